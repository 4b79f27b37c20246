/*
 * Handles the photo screen's result messages. What 1 finishes a profile photo, what 3 hands a
 * photo back to the caller through Constants, and both fall back to the same reset when photoValid
 * is false; what 2 only re-enables the shoot button. Returning false lets the owning Handler's own
 * handleMessage run as well.
 */
package com.norralio.accesscontrol;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.norralio.accesscontrol.config.Constants;
import com.norralio.accesscontrol.helper.ActivityStack;
import com.norralio.accesscontrol.helper.UserPrefs;

class TakePhotoCallback implements Handler.Callback {
    final TakePhotoActivity activity;

    TakePhotoCallback(TakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (activity.photoValid) {
                    // The url must be set on userInfo before saveUser so the saved user carries
                    // the new photo path.
                    TakePhotoActivity.userInfo.avatarUrl = activity.uploadedUrl;   //保存图片路径
                    UserPrefs.getInstance(activity).saveUser(TakePhotoActivity.userInfo);			//保存对应用户信息

                    Intent intent = new Intent();							//发送广播，更新界面
                    intent.setAction("com.norralio.accesscontrol.updateMainImage");
                    // Sent with the updateMainImage action for any receiver registered for it.
                    activity.sendBroadcast(intent);

                    Toast.makeText(activity, activity.getString(R.string.submit_success), Toast.LENGTH_SHORT).show();
                    Intent editProfile = new Intent(activity, EditUserInfoActivity.class);
                    activity.startActivity(editProfile);

                } else {
                    // Failure restores clickable, a separate view flag from the enabled state that
                    // what 2 restores.
                    activity.takePhotoButton.setClickable(true);
                    Toast.makeText(activity, activity.getString(R.string.take_photo_faild), Toast.LENGTH_SHORT).show();

                    // Clears the failed upload url and sets firstResult again before the next
                    // attempt.
                    activity.uploadedUrl = "";

                    activity.firstResult = true;
                }
                break;
            case 2:
                activity.takePhotoButton.setEnabled(true);
                break;
            case 3:
            {
                if (activity.photoValid) {
                    Toast.makeText(activity, R.string.submit_success, Toast.LENGTH_SHORT).show();
                    // Static fields carry the file name and url to whichever screen reads them
                    // after this one finishes.
                    Constants.photoFileName = activity.photoFileName;
                    Constants.photoUrl = activity.uploadedUrl;
                    ActivityStack.getInstance().finishActivity(activity);

                } else {
                    activity.takePhotoButton.setClickable(true);
                    Toast.makeText(activity, R.string.take_photo_faild, Toast.LENGTH_SHORT).show();

                    activity.uploadedUrl = "";

                    activity.firstResult = true;
                }
                break;
            }
            default:
                break;
        }

        return false;
    }
}
