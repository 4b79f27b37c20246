/*
 * Runs a SAX parse over an XML string and feeds its events into the handler passed as the second
 * argument. It returns that same handler so the caller can read the state it collected. A null
 * handler, a null string, or a handler that is not a DefaultHandler gives null. Parse errors are
 * only printed, and the handler is still returned holding whatever it gathered before the failure.
 */
package com.app.engine.parser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import com.qualeria.util.AppLog;

/**
 * 
 * xml解析器
 *
 */
public class XmlHandlerParser implements DataParser {
	@Override
	public Object parse(String json,Object arg1) {
		
		if (arg1 == null) {
			AppLog.logError("传入的字符串流未获取到，请检查是否接口请求参数错误或是解析方法不正确");
		}else if(json == null){
			AppLog.logError("传入的handler解析类不符合要求，需实现引擎库中的DefaultHandler！");
			arg1 = null;
		}else if(arg1 instanceof DefaultHandler){
			// 解析xml格式的字符串
			// 将字符串转为字节数组，以便用字节数组流解析
			byte[] jsonBytes = json.getBytes();
			ByteArrayInputStream bais = new ByteArrayInputStream(jsonBytes);

			SAXParserFactory spf = SAXParserFactory.newInstance();
			try {
				SAXParser parser = spf.newSAXParser();
				XMLReader xmlreader = parser.getXMLReader();
				// 禁止解析外部实体
				try {
					xmlreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xmlreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (SAXException e) {
					// If the reader rejects these features, the parse still goes ahead with the
					// reader's defaults.
					e.printStackTrace();
				}
				ContentHandler handler = (ContentHandler) arg1;
				xmlreader.setContentHandler(handler);

				InputStreamReader isr = new InputStreamReader(bais);

				xmlreader.parse(new InputSource(isr));

			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else {
			arg1 = null;
			//未实现该接口
		}
		return arg1;
	}
}
