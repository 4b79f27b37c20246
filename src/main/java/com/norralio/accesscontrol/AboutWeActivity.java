/*
 * Shows the about screen: the installed version, buttons that open the company profile, function
 * settings and feedback screens, a dial action and a version check. A tap on the update button
 * shows a loading dialog and sends a GetVersion request. onVersionResult then hides that dialog
 * and compares the returned version with Constants.version through isNewerVersion. It either
 * offers an update dialog or shows a toast. Pause and resume are reported to MobclickAgent.
 */
package com.norralio.accesscontrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norralio.accesscontrol.base.BaseActivity;
import com.norralio.accesscontrol.config.Constants;
import com.norralio.accesscontrol.helper.ActivityStack;
import com.norralio.accesscontrol.helper.CommonUtils;
import com.norralio.accesscontrol.helper.CustomDialog;
import com.norralio.accesscontrol.helper.DialogBuilder;
import com.norralio.accesscontrol.model.Session;
import com.norralio.accesscontrol.network.RequestParams;
import com.norralio.accesscontrol.network.VersionRequest;

public class AboutWeActivity extends BaseActivity implements View.OnClickListener {

    TextView versionLabel;
    TextView shareButton;
    TextView checkUpdateButton;
    TextView feedbackButton;
    TextView companyButton;
    ImageView backButton;
    LinearLayout functionSetButton;

    /**
     * Holds the most recent update dialog; each newer-version result replaces it with a new one.
     */
    private CustomDialog updateDialog;

    /**
     * The loading dialog shown here stays up until onVersionResult dismisses it; the request body
     * carries only the action name.
     */
    private void checkVersion(){
        showLoadingDialog(getString(R.string.hint_loading));

        String request = "{\"action\":\"GetVersion\"}";
        VersionRequest versionRequest = new VersionRequest(RequestParams.getInstance(),this,request);
        sendRequest(versionRequest);
    }

    @Override
    protected void initState(Bundle savedInstanceState) {
        // Uses versionLabel, so initViews must have run first; the label is the version prefix
        // string followed by Constants.version.
        versionLabel.setText(getString(R.string.version) + Constants.version);
        super.initState(savedInstanceState);
    }

    public void onVersionResult(Session newer){
        dismissLoadingDialog();
        // The returned Session carries the server's version string in sessionId and the download
        // address in code.
        String number = newer.sessionId;
        String url = newer.code;
        // Only a strictly higher number offers the update; an equal version counts as latest and
        // shows the toast.
        if(isNewerVersion(number)){

            DialogBuilder builder = new DialogBuilder(this);
            builder.setTitle(getString(R.string.have_new_version));
            builder.setMessage(getString(R.string.check_self_update));
            // Both button listeners dismiss the dialog they are handed.
            builder.setPositiveButton(getString(R.string.udpate), new SoftwareDownloadListener(this, url));

            builder.setNegativeButton(getString(R.string.not_update_now), new DismissClickListener(this));

            updateDialog = builder.create();
            updateDialog.show();
        }else{
            Toast.makeText(this, getString(R.string.already_latest_version), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the first three parts as three digits each and compares the whole integers. For
     * example, "1.2.10" becomes 1002010 and "1.3" becomes 1003000, so 1003000 counts as newer. Any
     * part that is not a number makes Integer.parseInt throw NumberFormatException.
     */
    boolean isNewerVersion(String newVersion){

        String[] versions = Constants.version.split("\\.");
        StringBuffer buf = new StringBuffer();
        for(int i=0; i<3; i++){
            buf.append(String.format("%03d", i < versions.length ? Integer.parseInt(versions[i]) : 0));
        }

        int currentVersion = Integer.parseInt(buf.toString());

        String[] newer = newVersion.split("\\.");
        StringBuffer newerBuf = new StringBuffer();
        for(int i=0; i<3; i++){
            newerBuf.append(String.format("%03d", i < newer.length ? Integer.parseInt(newer[i]) : 0));
        }

        int newerVersion = Integer.parseInt(newerBuf.toString());
        if(newerVersion > currentVersion)
            return true;

        return false;
    }

    @Override
    protected void initViews() {
        versionLabel = (TextView) findViewById(R.id.version_label);
        shareButton = (TextView) findViewById(R.id.share_button);
        checkUpdateButton = (TextView) findViewById(R.id.update_button);
        feedbackButton = (TextView) findViewById(R.id.feedback_button);
        companyButton = (TextView) findViewById(R.id.company_button);
        backButton = (ImageView) findViewById(R.id.back_button);
        functionSetButton = (LinearLayout) findViewById(R.id.function_set_button);
    }

    @Override
    protected void initListeners() {
        shareButton.setOnClickListener(this);
        checkUpdateButton.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        companyButton.setOnClickListener(this);
        functionSetButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aboutus;
    }

    @Override
    public void onClick(View v) {

        // Each listed id maps to one action; any other id does nothing.
        switch(v.getId()){
            case R.id.back_button:
                ActivityStack.getInstance().finishActivity(this);
                break;

            case R.id.company_button:
                startActivity(new Intent(this, CompanyProfileActivity.class));
                break;

            case R.id.share_button:
                // The share button starts a phone dial through CommonUtils.
                CommonUtils.getInstance().dialPhone(this);
                break;

            case R.id.function_set_button:
                // Logs the open_function_set event to MobclickAgent before opening the settings
                // screen.
                com.umeng.analytics.MobclickAgent.onEvent(this,"open_function_set");
                startActivity(new Intent(this, FunctionSetActivity.class));
                break;

            case R.id.feedback_button:
                startActivity(new Intent(this, UserBackActivity.class));
                break;

            case R.id.update_button:
                checkVersion();
                break;
        }

    }

    @Override
    protected void onPause() {
        // MobclickAgent pause and resume calls are paired so analytics can track time on this
        // screen.
        com.umeng.analytics.MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        com.umeng.analytics.MobclickAgent.onResume(this);
        super.onResume();
    }

}
