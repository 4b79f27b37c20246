/*
 * OK-button listener for the network-error dialog (code 1): when debugging is enabled and the
 * activity is a live BaseActivity, it dismisses that activity's loading dialog.
 */
package com.a.a.network;

import android.content.DialogInterface;

import com.qualeria.base.AppConfig;
import com.qualeria.base.BaseActivity;

class RetryClickListener implements DialogInterface.OnClickListener {
  final RequestHandler     handler;

  RetryClickListener(RequestHandler requestHandler) {
    handler = requestHandler;
  }

  public void onClick(DialogInterface dialog, int w) {
    if (!handler.activity.isFinishing()) {
      if (AppConfig.debugEnabled && (handler.activity instanceof BaseActivity)) {
        ((BaseActivity) handler.activity).dismissLoadingDialog();
      }
    }
  }
}
