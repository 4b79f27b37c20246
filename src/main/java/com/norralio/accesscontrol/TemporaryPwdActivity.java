/*
 * Screen that fetches a temporary password for the stored user and lets the user share it.
 * initState loads the user, shows a loading dialog, sends a GetTemporaryPwd request with the uid
 * and registers with the WeChat SDK; showPassword hides that dialog and fills the password view.
 * The SMS and WeChat buttons both wrap the shown text between two string resources and send it,
 * through the system SMS composer or as a WeChat chat message.
 */
package com.norralio.accesscontrol;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.norralio.accesscontrol.base.BaseActivity;
import com.norralio.accesscontrol.helper.ActivityStack;
import com.norralio.accesscontrol.helper.CommonUtils;
import com.norralio.accesscontrol.helper.UserPrefs;
import com.norralio.accesscontrol.model.UserProfile;
import com.norralio.accesscontrol.network.RequestParams;
import com.norralio.accesscontrol.network.TemporaryPwdRequest;

public class TemporaryPwdActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;

	private ImageView smsButton;

	private ImageView wechatButton;

	TextView pwdText;

	UserProfile userInfo;

	/**
	 * Created and registered in initState; used only by the WeChat share button.
	 */
	private IWXAPI wxApi;

	/**
	 * 注册微信到应用
	 */
	private void registerWechat() {
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		// 将应用的appId注册到微信
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	@Override
	protected void initState(Bundle savedInstanceState) {
		userInfo = UserPrefs.getInstance(this).getUser();
		// Example: uid 12 gives {"action":"GetTemporaryPwd","pare":{"uid":"12"}}.
		String pare = "{\"action\":\"GetTemporaryPwd\",\"pare\":{" + "\"uid\":\""
				+ userInfo.uid + "\"}}";
		showLoadingDialog(getString(R.string.string_temporary_password));
		sendRequest(new TemporaryPwdRequest(RequestParams.getInstance(), this, pare));

		registerWechat();
		super.initState(savedInstanceState);
	}

	/**
	 * Dismisses the dialog shown in initState and displays the password; both share buttons read
	 * it back from pwdText.
	 */
	public void showPassword(String password) {
		dismissLoadingDialog();
		pwdText.setText(password);
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.back_button);
		smsButton = (ImageView) findViewById(R.id.sms_button);
		wechatButton = (ImageView) findViewById(R.id.wechat_button);
		pwdText = (TextView) findViewById(R.id.password_text_view);
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		smsButton.setOnClickListener(this);
		wechatButton.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.temporary_password_activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			ActivityStack.getInstance().finishActivity(this);
			break;
		case R.id.sms_button:
			// Message is the prefix resource, then whatever pwdText currently shows, then the
			// validity resource.
			String content = getString(R.string.tip_tem_password) + pwdText.getText().toString()
					+ getString(R.string.tip_tem_password_vaild);
			// 发送短信
			Uri uri = Uri.parse("smsto:");// 设置地址为空
			// ACTION_SENDTO with a bare smsto: Uri opens an SMS composer with no recipient,
			// prefilled through the sms_body extra.
			Intent smsIntent = new Intent(android.content.Intent.ACTION_SENDTO, uri);
			smsIntent.putExtra("sms_body", content);
			startActivity(smsIntent);
			break;

		case R.id.wechat_button:
			// Without WeChat installed only a toast is shown and nothing is sent.
			if (CommonUtils.isWeChatInstalled(this)) {
				// 微信分享
				String text = getString(R.string.tip_tem_password) + pwdText.getText().toString()
						+ getString(R.string.tip_tem_password_vaild);
				// 初始化一个WXTextObject对象
				WXTextObject textObj = new WXTextObject();
				textObj.text = text;

				// 用WXTextObject对象初始化一个WXMediaMessage对象
				WXMediaMessage msg = new WXMediaMessage();
				msg.mediaObject = textObj;
				msg.description = text;

				// 构造一个Req
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				// Current time in milliseconds serves as the request's transaction id.
				req.transaction = String.valueOf(System.currentTimeMillis());
				req.message = msg;
				// WXSceneSession sends the text to a WeChat chat rather than the timeline.
				req.scene = SendMessageToWX.Req.WXSceneSession;

				// 调用api接口发送数据到微信
				wxApi.sendReq(req);
			} else {
				Toast.makeText(this, getString(R.string.tip_wechat_not_installed),
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}
}
