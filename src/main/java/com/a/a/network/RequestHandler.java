/*
 * Per-request settings and error UI shared by NetworkTask and ApacheNetworkWrapper. The
 * constructor builds paramMap once from a ParamsProvider, and that map becomes the outgoing HTTP
 * headers. limit, saveToFile, fileName and getUrl steer parsing, saving and asset reading in
 * NetworkTask. Subclasses supply the ResponseCallback methods, including onSuccess. showError
 * turns an ErrorInfo code into an alert dialog, so it needs a live activity and the UI thread.
 */
package com.a.a.network;

import android.app.Activity;
import android.app.AlertDialog;

import com.britenix.android.R;

import java.util.HashMap;

import org.apache.http.Header;

public abstract class RequestHandler implements ResponseCallback {
  protected HashMap paramMap           = null;
  private int       type               = 2;     //请求类型
  /**
   * Returned by getLimit; NetworkTask passes it to the parser factory when no binding model is
   * given.
   */
  private int       limit              = 100;
  protected boolean saveToFile         = false;
  protected String  fileName           = "";
  protected Object  resultObject;
  /**
   * Filled by ApacheNetworkWrapper from the last response: on every GET, but on a POST only for
   * status 200.
   */
  protected Header[] headers;
  protected Activity activity;

  public RequestHandler(ParamsProvider p, Activity activity) {
    paramMap = p.buildParams(activity);
    this.activity = activity;
  }

  public HashMap getParams() {
    return paramMap;
  }

  public void showError(ErrorInfo errorInfo) {
    AlertDialog.Builder builder = null;

    switch (errorInfo.code) {
    case 1: // 网络异常
      builder = new AlertDialog.Builder(activity).setTitle(R.string.networking_wonky)
        .setMessage(R.string.networking_wonky_and_check_your_mobile_networking)
        .setPositiveButton(R.string.OK, new RetryClickListener(this));
      builder.show();
      break;

    case 2: // 解析错误
      builder = new AlertDialog.Builder(activity).setTitle(R.string.Parse_error_title)
          .setMessage(R.string.Parse_error_con)
          .setPositiveButton(R.string.OK, new ParseErrorClickListener(this));
      builder.show();
      break;

    case 3: // 网络不可用
      builder = new AlertDialog.Builder(activity).setTitle(R.string.networking_unavailable)
          .setMessage(R.string.check_your_mobile_networking)
          .setPositiveButton(R.string.OK, new NoOpClickListener(this));
      builder.show();
      break;

    case 4: // 未知请求
      builder = new AlertDialog.Builder(activity).setTitle(R.string.Unknown_request_title)
          .setMessage(R.string.Unknown_request_con)
          .setPositiveButton(R.string.OK, new UnknownRequestClickListener(this));
      builder.show();
      break;

    case 5: // 系统错误
      builder = new AlertDialog.Builder(activity).setTitle(R.string.system_error_title)
          .setMessage(R.string.system_error_con)
          .setPositiveButton(R.string.OK, new FinishClickListener(this));
      builder.show();
      break;

    case 6: // HTTP协议异常
      builder = new AlertDialog.Builder(activity).setTitle(R.string.Http_protocol_exception_title)
        .setMessage(R.string.Http_protocol_exception_con)
        .setPositiveButton(R.string.OK, new SystemErrorClickListener(this));
      builder.show();
      break;
    // Code 7 shows errorInfo.message as the body; with a null listener the button simply closes
    // the dialog.
    case 7: // 提示信息
    	builder = new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.tip_title1)).setMessage(errorInfo.message).setPositiveButton(activity.getString(R.string.OK), null);
    	builder.create().show();
    	break;
    // Any other code reuses the network-error text of code 1 but attaches ReconnectClickListener.
    default:
      builder = new AlertDialog.Builder(activity).setTitle(R.string.networking_wonky)
        .setMessage(R.string.networking_wonky_and_check_your_mobile_networking)
        .setPositiveButton(R.string.OK, new ReconnectClickListener(this));
      builder.show();
    }
  }

  public void setResponseHeaders(Header[] headers) {
    this.headers = headers;
  }

  public int getLimit() {
    return limit;
  }

  /**
   * NetworkTask opens this as an asset path when AppConfig.exitPending is set; the base class
   * returns null.
   */
  public String getUrl(){
	  return null;
  }

  public Object getResult() {
    return this.resultObject;
  }
}
