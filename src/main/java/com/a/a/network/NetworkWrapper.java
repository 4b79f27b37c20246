/*
 * Base for request transports; subclasses send one request per request call and stop it in
 * disconnect.
 */
package com.a.a.network;

import java.util.HashMap;

public abstract class NetworkWrapper {
  /**
   * Milliseconds, shared by every wrapper because it is static.
   */
  public static int timeout = 30000;
  protected int      method = 0;

  /**
   * @param method 1：get 2：post
   */
  public NetworkWrapper(int method) {
    this.method = method;
  }

  public abstract String request(String url, HashMap paramMap);

  public abstract void disconnect();
}
