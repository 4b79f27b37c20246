/*
 * Feedback screen: submit sends the typed text with the stored user's uid as a FeedBack request,
 * and onFeedbackResult shows a success toast and closes the screen when the response reports
 * success. Blank input only shows a toast, and the back button closes the screen.
 */
package com.norralio.accesscontrol;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.norralio.accesscontrol.base.BaseActivity;
import com.norralio.accesscontrol.helper.ActivityStack;
import com.norralio.accesscontrol.helper.UserPrefs;
import com.norralio.accesscontrol.helper.VersionUtils;
import com.norralio.accesscontrol.model.BaseResponse;
import com.norralio.accesscontrol.model.UserProfile;
import com.norralio.accesscontrol.network.RequestParams;
import com.norralio.accesscontrol.network.UserBackRequest;

/**
 * 反馈
 * 
 */
public class UserBackActivity extends BaseActivity implements View.OnClickListener {
	EditText feedbackInput;

	Button submitButton;

	/** 返回 */
	ImageView backButton;

	@Override
	protected void initState(Bundle savedInstanceState) {
		super.initState(savedInstanceState);
	}

	/**
	 * 意见回调
	 * 
	 * @param response
	 */
	public void onFeedbackResult(BaseResponse response) {
		// A null or unsuccessful response does nothing, leaving the screen open with the input
		// intact.
		if (response != null && response.success) {
			Toast.makeText(UserBackActivity.this, getString(R.string.string_submit_feedback_success),
					Toast.LENGTH_SHORT).show();
			ActivityStack.getInstance().finishActivity(this);
		}
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.feedback_back_button);
		feedbackInput = (EditText) findViewById(R.id.feedback_edit_text);
		submitButton = (Button) findViewById(R.id.submit_button);
	}

	@Override
	protected void initListeners() {
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.user_feedback_activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feedback_back_button:
			ActivityStack.getInstance().finishActivity(this);
			break;
		case R.id.submit_button:
			String content = feedbackInput.getText().toString();
			// Blank input is rejected with a toast and no request is sent.
			if (VersionUtils.getInstance().isBlank(content)) {
				Toast.makeText(this, getString(R.string.string_feedback_content_empty),
						Toast.LENGTH_SHORT).show();
			} else {
				UserProfile user = UserPrefs.getInstance(this).getUser();
				// 转义内容中的反斜杠和单引号
				String pare = "{'action':'FeedBack','pare':{'uid':'" + user.uid + "','content':'"
						+ content.replace("\\", "\\\\").replace("'", "\\'") + "'}}";
				sendRequest(new UserBackRequest(RequestParams.getInstance(), this, pare));
				break;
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
