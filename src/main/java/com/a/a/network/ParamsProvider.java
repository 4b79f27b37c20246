/*
 * Builds the map that a RequestHandler stores once at construction and that ApacheNetworkWrapper
 * sends as HTTP headers.
 */
package com.a.a.network;

import android.app.Activity;

import java.util.HashMap;

public interface ParamsProvider {
  public HashMap buildParams(Activity activity);
}
