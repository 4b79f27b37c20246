/*
 * Result status: code 0 is success, and RequestHandler.showError turns codes 1 to 7 into dialogs,
 * using message only for code 7.
 */
package com.a.a.network;

public class ErrorInfo {
  public int    code    = 0;
  public String message = "";

  public ErrorInfo(int code) {
    this.code = code;
  }
}
