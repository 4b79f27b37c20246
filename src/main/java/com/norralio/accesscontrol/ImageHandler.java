/*
 * Finishes the avatar load that LoadImageTask starts. On what 0 it shows a default face when
 * avatarBitmap is null; otherwise it crops the bitmap square, keeps the crop in avatarBitmap and
 * shows it.
 */
package com.norralio.accesscontrol;

import android.os.Handler;
import android.os.Message;

import com.norralio.accesscontrol.helper.CommonUtils;

class ImageHandler extends Handler {
    final ShowUserInfoActivity activity;

    ImageHandler(ShowUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (activity.avatarBitmap == null)
                    activity.avatarView.setImageResource(R.drawable.me_face);
                else {
                    activity.avatarBitmap = CommonUtils.getInstance().cropToSquare(activity.avatarBitmap);
                    activity.avatarView.setImageBitmap(activity.avatarBitmap);
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
