/*
 * Chooses the transport for NetworkManager: type 3 gives a NullNetworkWrapper and any other type
 * an ApacheNetworkWrapper, each built with the stored method and activity.
 */
package com.a.a.network;

import android.app.Activity;

public class WrapperFactory {
  private NetworkWrapper wrapper;
  private Activity activity;
  private int method;
  private RequestHandler handler;

  public WrapperFactory(int method, Activity activity, RequestHandler handler) {
    // 1 is GET, anything else is POST.
    this.method = method;
    this.activity = activity;
    this.handler = handler;
  }

  /**
   * @param type 3：NullNetworkWrapper，其他：ApacheNetworkWrapper
   */
  public NetworkWrapper createWrapper(int type) {
    if (wrapper != null) {
      return wrapper; 
    } else if (type == 3) {
      return new NullNetworkWrapper(method, activity);
    } else {
      // Only ApacheNetworkWrapper receives the handler; it reads the request headers from it and
      // stores the response headers on it.
      return new ApacheNetworkWrapper(method, activity, handler);
    }
  }
}
