/*
 * Runs one request on an AsyncTask. onPreExecute resets errorInfo to code 0 and gets the
 * NetworkManager. doInBackground sends the request, or reads a bundled asset, then parses the text
 * and can save it to a file. onPostExecute then either hands the parsed object to
 * handler.onSuccess or shows the dialog for errorInfo's code. Exceptions from the request and the
 * parse are caught, and each caught type sets its own error code.
 */
package com.a.a.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.AssetManager;
import android.os.AsyncTask;

import com.qualeria.base.AppConfig;
import com.framework.core.error.NetworkUnavailableException;
import com.a.a.error.UnknownRequestException;
import com.app.engine.parser.DefaultParserFactory;
import com.app.engine.parser.ParserFactory;
import com.qualeria.util.AppLog;
import com.qualeria.util.FileUtils;
import com.framework.core.util.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class NetworkTask extends AsyncTask {
  protected Activity activity       = null;
  protected NetworkManager networkManager = null;
  protected ErrorInfo errorInfo    = null;
  protected String tag          = "";
  RequestHandler handler = null;
  
  protected ProgressDialog progressDialog = null;

  public NetworkTask(Activity activity, RequestHandler handler) {
    this.activity = activity;
    this.handler = handler;
  }

  /* 关闭对话框 */
  public void dismissProgress() {
    if (null != progressDialog) {
      progressDialog.dismiss();
    }
  }

  /**
   * params must hold at least five entries: [0] Integer API type, [1] Map of request parameters,
   * [2] parse target, [3] URL String, [4] optional binding model. Fewer entries throw
   * ArrayIndexOutOfBoundsException before the try block.
   */
  @Override
  protected Object doInBackground(Object... params) {
	  int apiType = 0;
    String url = "";
    if (params[0] != null && (params[0] instanceof Integer)) {

      apiType = ((Integer) params[0]).intValue();
    } else {
      AppLog.logError("请传入网络请求类型参数，例如API_TYPE_JAVA、API_TYPE_APACHE");
    }

    HashMap hashMap = null;

    if (params[1] != null && (params[1] instanceof Map)) {

      // Copied, so later changes to the caller's map do not affect this request.
      hashMap = new HashMap((Map) params[1]);
    } else {
      AppLog.logError("请传入网络请求参数hashMap键值对");
    }

    Object domain = null;

    if (params[2] != null && (params[2] instanceof Object)) {
      domain = params[2];
    } else {
      AppLog.logError("请传入接口解析对象");
    }
    
    if (params[3] != null) {
	      url = (String) params[3];
	    } else {
	      AppLog.logError("传入接口URL地址");
	    }
    
    Object bindingModel = null;

    if (params[4] != null ) {
      bindingModel = params[4];
    } 

    Object responseData = null;

    try {
      String requestData;

      if (!AppConfig.exitPending) {
        // Method 0 is sent as POST by ApacheNetworkWrapper.
        requestData = this.networkManager.request(apiType, 0, hashMap, url, activity, handler);

        AppLog.logError("requestData", requestData);
      } else {
        AssetManager assetManager = activity.getAssets();
        // handler.getUrl names the asset file; the base RequestHandler returns null.
        InputStream inputStream = assetManager.open(handler.getUrl());

        requestData = StreamUtils.readStream(inputStream);
      }

      ParserFactory parserFactory = new DefaultParserFactory();
      // Without a binding model, the handler's limit (100 by default) picks the parser and domain
      // is the target; with one, parser 102 fills the binding model.
      if (bindingModel == null){
          responseData   =  parserFactory.parserFor(handler.getLimit()).parse(requestData, domain);
      }else {
    	  responseData   =  parserFactory.parserFor(102).parse(requestData, bindingModel);
      }
      if (handler.saveToFile) {
        // The raw response text, not the parsed object, is written as GBK bytes to
        // AppConfig.dataDir plus fileName.
        InputStream inputStream = new ByteArrayInputStream(requestData.getBytes("GBK"));
        File file = new File(AppConfig.dataDir + handler.fileName);
        FileUtils.writeStreamToFile(inputStream, file);
      }
    } catch (NetworkUnavailableException exception) {
        exception.printStackTrace();

        this.errorInfo = new ErrorInfo(3);
    }catch (UnknownRequestException exception) {
      exception.printStackTrace();

      this.errorInfo = new ErrorInfo(4);
    } catch (IOException exception) {
      exception.printStackTrace();

      this.errorInfo = new ErrorInfo(1);
    } catch (Exception exception) {
      exception.printStackTrace();

      AppLog.logError("e = " + exception.toString());
      this.errorInfo = new ErrorInfo(5);
    }

    return responseData;
  }

  @Override
  protected void onCancelled() {
    AppLog.logError("Cancelled");
    if (null != networkManager) {
      networkManager.disconnect();
    }
  }

  @Override
  protected void onPostExecute(Object result) {
    // The dialog is dismissed only while the activity is alive, but the callbacks below run either
    // way.
    if (activity != null && !activity.isFinishing()) {
      dismissProgress();
    }

    if (errorInfo.code == 0) {
    	
    	
      // A null result or a cancelled task skips onSuccess and is only logged.
      if (result != null && !this.isCancelled()) {
        AppLog.logError("request Success", result + "");
        handler.onSuccess(result);
      } else {
        AppLog.logError("Request",
            "请检查是否在ConnectNetHelper类中设置了解析方式，默认是json解析，如果不重新设置则有可能出现解析后的数据为nulll");
      }

    } else {
      AppLog.logError("request faild", result + "");

      // Exceptions from building or showing the dialog are printed rather than thrown on the UI
      // thread.
      try {
        handler.showError(errorInfo);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  protected void onPreExecute() {
    // onPostExecute reads errorInfo.code with no null check, and doInBackground overwrites
    // errorInfo only on failure, so it must be set here.
    this.errorInfo = new ErrorInfo(0);
    this.networkManager = NetworkManager.getInstance(activity);
  }
}
