/*
 * Receives chat messages from the Hyphenate SDK for ControlService. For image messages, it stores
 * the sender, the full-size local path, the thumbnail path and the message itself in static
 * Constants fields for other code to read. Command, change and acknowledgement callbacks do
 * nothing.
 */
package com.norralio.accesscontrol.service;

import android.util.Log;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.norralio.accesscontrol.config.Constants;
import com.norralio.accesscontrol.helper.ActivityStack;
import com.norralio.accesscontrol.helper.CommonUtils;
import com.norralio.accesscontrol.helper.SettingsStore;
import com.norralio.accesscontrol.helper.chat.ChatImageUtils;

import java.util.List;

class ChatMessageListener implements EMMessageListener {

    final ControlService service;

    ChatMessageListener(ControlService controlService) {
        this.service = controlService;
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }

    @Override
    public void onMessageDeliveryAckReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageReadAckReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // Only index 0 is read, so in a batch of several messages the rest are skipped, and an
        // empty list would throw here.
        EMMessage message = messages.get(0);
        int networkType = CommonUtils.getNetworkType(ActivityStack.getInstance().peek());
        // The photo is dropped when the receive-visitor-photo setting is off and CommonUtils
        // reports network type 2 or 3. With the setting on, any network passes.
        if (!SettingsStore.getInstance(ActivityStack.getInstance().peek()).loadSettings().receiveVisitorPhoto && (networkType == 2 || networkType == 3))
            return;
        if (message.getType() != EMMessage.Type.IMAGE)
            return;

        // Each accepted image overwrites the previous Constants values, so only the latest is
        // kept.
        Constants.lastSender = message.getFrom();
        Log.d("easemobService", "发送人--->" + (message.getType()));
        EMImageMessageBody imageBody = (EMImageMessageBody) message.getBody();
        String filepath = imageBody.getLocalUrl();//原始图片（高清图片）
        String thumbPath = ChatImageUtils.getThumbnailPath(imageBody.getLocalUrl());//缩略图

        Constants.imagePath = filepath;
        Constants.thumbnailPath = thumbPath;
        Constants.currentMessage = message;
        Log.e("easemobService", "-----filepath:" + filepath + ",thumbPath:" + thumbPath);
    }
}
