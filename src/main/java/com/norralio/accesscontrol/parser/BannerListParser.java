/*
 * Turns a banner reply into a list of MessageInfo items. Each object in the "urls" array gives its
 * "url" string as the item's text, which is the shape MainFragment.addBannerUrls reads.
 */
package com.norralio.accesscontrol.parser;

import com.app.engine.parser.JsonData;
import com.norralio.accesscontrol.helper.VersionUtils;
import com.norralio.accesscontrol.model.MessageInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerListParser implements JsonData {

	public ArrayList banners;
	
	@Override
	public Object load(String jsonData) {
		// For blank input, banners keeps its earlier value, which is null on a new parser. If a
		// parse error happens partway through, the items added before it are returned.
		if (!VersionUtils.getInstance().isBlank(jsonData)){
			banners = new ArrayList();
			try {
				JSONObject jsonObj = new JSONObject(jsonData);
				JSONArray array = jsonObj.optJSONArray("urls");
				
				if (array != null) {
					for (int i=0; i<array.length(); i++) {
						MessageInfo bean = new MessageInfo();
						JSONObject jobj = (JSONObject) array.get(i);
						
						bean.text = jobj.optString("url");
						
						banners.add(bean);
					}
				}
				
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return banners;
	}
	
}
