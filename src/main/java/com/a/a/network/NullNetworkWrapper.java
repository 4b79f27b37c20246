/*
 * Transport chosen for type 3: request returns null without touching the network, and disconnect
 * does nothing.
 */
package com.a.a.network;

import android.app.Activity;

import java.util.HashMap;

public class NullNetworkWrapper extends NetworkWrapper {
  Activity activity;

  public NullNetworkWrapper(int method, Activity activity) {
    super(method);
    this.activity = activity;
  }

  @Override
  public void disconnect() {
  }

  @Override
  public String request(String url, HashMap hashmap) {
    return null;
  }
}
