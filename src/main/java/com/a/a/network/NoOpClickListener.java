/*
 * OK-button listener for the network-unavailable dialog (code 3) that RequestHandler.showError
 * builds; it stores the handler it is given.
 */
package com.a.a.network;

import android.content.DialogInterface;

import com.qualeria.base.AppConfig;

class NoOpClickListener implements DialogInterface.OnClickListener {
  final RequestHandler     handler;

  NoOpClickListener(RequestHandler requestHandler) {
    handler = requestHandler;
  }

  public void onClick(DialogInterface dialog, int w) {
    if (AppConfig.debugEnabled) {
      ;
    }
  }
}
