/*
 * Callbacks that RequestHandler subclasses must supply; NetworkTask calls onSuccess with the
 * parsed response.
 */
package com.a.a.network;

import java.util.HashMap;

public interface ResponseCallback {
  public void onSuccess(Object obj);
  
  public HashMap getParamMap();
  
  public Object  getResultObject();

  public String getFileName();
}
