/*
 * Process-wide gate for network requests. request first checks connectivity, then gets a wrapper
 * from a fresh WrapperFactory and runs it on the calling thread, blocking until the body returns.
 * The wrapper is kept in a field so disconnect can stop it, which means only the most recent
 * request is reachable when several run at once.
 */
package com.a.a.network;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.a.a.error.UnknownRequestException;
import com.framework.core.error.NetworkUnavailableException;

import java.util.HashMap;

/**
 * Process-wide singleton. The first caller's application context is kept for all later calls.
 */
public class NetworkManager {
  private static NetworkManager instance                = null;
  private ConnectivityManager   connectivityManager     = null;
  private NetworkWrapper        networkWrapper          = null;
  private Context               context                 = null;

  private NetworkManager(Context context) {
    this.context = context.getApplicationContext();
  }

  public static synchronized NetworkManager getInstance(Context context) {
    if (instance == null) {
      instance = new NetworkManager(context);
    }

    return instance;
  }

  /**
   * @param type 3：NullNetworkWrapper，其他：ApacheNetworkWrapper
   * @param method 请求方式，1：GET，其他：POST
   * @throws NetworkUnavailableException 无可用网络时
   */
  public String request(int type, int method, HashMap params, String url, Activity activity,
      RequestHandler handler) throws NetworkUnavailableException, UnknownRequestException {
    if (!isNetworkAvailable()) {
      throw new NetworkUnavailableException("There is no available network !");
    }

    // Replaces the stored wrapper on every call; method is passed through, so any value other than
    // 1 ends up as a POST.
    this.networkWrapper = new WrapperFactory(method, activity, handler).createWrapper(type);

    return this.networkWrapper.request(url, params);
  }

  public void disconnect() {
    if (null != networkWrapper) {
      networkWrapper.disconnect();
    }
  }

  // 判断网络是否可用
  public boolean isNetworkAvailable() {
    // Fetched on first use and reused afterwards.
    if (connectivityManager == null) {
      connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    // False when there is no active network or when the active one reports itself unavailable.
    return (connectivityManager.getActiveNetworkInfo() != null)
        && connectivityManager.getActiveNetworkInfo().isAvailable();
  }
}
