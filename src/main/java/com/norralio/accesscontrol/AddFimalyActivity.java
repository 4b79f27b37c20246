/*
 * Collects a new family member's name, phone, optional password, optional photo and optional NFC
 * card, then submits them as an AddFamGroup request. Name and phone can be filled from the
 * contacts picker. Photo and card come from TakePhotoActivity and NFCActivity, and onResume reads
 * them from the shared Constants.photoUrl, Constants.photoFileName and Constants.nfcCardId each
 * time the screen returns. onAddFamilyResult closes the screen on success and clears the card id
 * either way, and onDestroy clears it too.
 */
package com.norralio.accesscontrol;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norralio.accesscontrol.base.BaseActivity;
import com.norralio.accesscontrol.config.Constants;
import com.norralio.accesscontrol.helper.ActivityStack;
import com.norralio.accesscontrol.helper.CommonUtils;
import com.norralio.accesscontrol.helper.DialogBuilder;
import com.norralio.accesscontrol.helper.NfcUtils;
import com.norralio.accesscontrol.helper.UserPrefs;
import com.norralio.accesscontrol.helper.VersionUtils;
import com.norralio.accesscontrol.model.BaseResponse;
import com.norralio.accesscontrol.model.UserProfile;
import com.norralio.accesscontrol.network.FamilyJoinRequest;
import com.norralio.accesscontrol.network.RequestParams;
import com.norralio.accesscontrol.view.CircularImage;

public class AddFimalyActivity extends BaseActivity implements View.OnClickListener{

    ImageView backButton;
    Button contactButton;
    EditText phoneEdit;
    EditText nameEdit;
    EditText passwordEdit;
    CircularImage photoImage;
    TextView roleLabel;
    TextView nfcLabel;
    Button submitButton;

    /**
     * Loaded from UserPrefs in initState; its uid goes into the request and its frole fills the
     * role label.
     */
    UserProfile currentUser;
    /**
     * Request code for the contacts picker; onActivityResult acts only on this code.
     */
    public final int CONTACT_REQUEST_CODE = 0;
    private String contactPhone;
    private String contactName;
    private String avatarUrl;
    private String avatarFileName;

    protected AddFamilyImageHandler handler = new AddFamilyImageHandler(this);
    protected Bitmap avatar;

    /**
     * Starts a new thread per call running AddFamilyLoadImageTask for the URL; onResume calls this
     * on every resume while Constants.photoUrl is not blank, so the download repeats each time the
     * screen returns.
     */
    private void downloadAvatar(String url){
        AddFamilyLoadImageTask thread = new AddFamilyLoadImageTask(this, url);
        new Thread(thread).start();
    }

    @Override
    protected void initState(Bundle savedInstanceState) {
        currentUser = UserPrefs.getInstance(this).getUser();
        // a new member starts without the photo of an earlier member or of the user's own face check
        Constants.photoFileName = "";
        Constants.photoUrl = "";
        // The role label shows the user's frole after CommonUtils formatting, followed by two
        // spaces.
        String role = CommonUtils.getInstance().formatVersion(currentUser.frole);
        roleLabel.setText(role + "  ");
        super.initState(savedInstanceState);
    }

    /**
     * Constants.nfcCardId is reset on both success and failure, so the next add starts with no
     * card read.
     */
    public void onAddFamilyResult(BaseResponse response){
        dismissLoadingDialog();
        if(response.success){
            Toast.makeText(this, getString(R.string.add_fimaly_success), Toast.LENGTH_SHORT).show();
            ActivityStack.getInstance().finishActivity(this);
        }else{
            Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show();
        }
        Constants.nfcCardId = "";
    }
    @Override
    protected void initViews() {
        submitButton = (Button) findViewById(R.id.submit_button);
        backButton = (ImageView) findViewById(R.id.add_family_back_button);
        contactButton = (Button) findViewById(R.id.contact_button2);
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        nameEdit = (EditText) findViewById(R.id.familyname_edit);
        passwordEdit = (EditText) findViewById(R.id.pass_edit);
        photoImage = (CircularImage) findViewById(R.id.avatar_image);
        roleLabel = (TextView) findViewById(R.id.family_role_label);
        nfcLabel = (TextView) findViewById(R.id.nfc_label);
        super.initViews();
    }

    @Override
    protected void initListeners() {
        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        contactButton.setOnClickListener(this);
        photoImage.setOnClickListener(this);
        nfcLabel.setOnClickListener(this);
        super.initListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_family;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked; the only guards are the request code and a non-null data
        // intent.
        if (requestCode == CONTACT_REQUEST_CODE) {
            if (data != null) {
                ContentResolver contentResolver = getContentResolver();
                Uri contactData = data.getData();
                // managedQuery leaves this cursor's lifetime to the activity, while the phone
                // cursor below is closed by hand.
                Cursor cursor = managedQuery(contactData, null, null, null,
                        null);
                cursor.moveToFirst();
                contactName = cursor.getString(cursor
                        .getColumnIndex(Phone.DISPLAY_NAME));
                // The _ID of the picked contact row is used as CONTACT_ID in the phone lookup.
                String contactId = cursor.getString(cursor
                        .getColumnIndex(Phone._ID));
                Cursor phone = contentResolver.query(Phone.CONTENT_URI,
                        null, Phone.CONTACT_ID + " = " + contactId, null, null);
                // Every phone row overwrites both fields, so a contact with several numbers leaves
                // the last one; a contact with no number leaves both fields unchanged.
                while (phone.moveToNext()) {
                    contactPhone = phone.getString(phone
                            .getColumnIndex(Phone.DATA1));
                    nameEdit.setText(contactName);
                    phoneEdit.setText(contactPhone);
                }
                phone.close();
            }
        }

    }

    @Override
    public void onClick(View v) {

        switch(v.getId()){

            case R.id.avatar_image:
                Intent takePhoto = new Intent(this, TakePhotoActivity.class);
                // TakePhotoActivity gets the addFimalyActivity tag in the activity extra; the
                // chosen photo is picked up in onResume through Constants.
                takePhoto.putExtra("activity","addFimalyActivity");
                startActivity(takePhoto);
                break;

            case R.id.add_family_back_button:
                ActivityStack.getInstance().finishActivity(this);
                break;

            case R.id.contact_button2:
                Intent pickContact = new Intent(Intent.ACTION_PICK, Contacts.CONTENT_URI);
                startActivityForResult(pickContact, CONTACT_REQUEST_CODE);
                break;

            case R.id.nfc_label:
                NfcUtils nfc = NfcUtils.getInstance(this);
                int status = nfc.getNfcState();
                // State 0 shows the no-NFC dialog, 1 opens NFCActivity to read a card, and any
                // other value shows a dialog whose button uses AddFamilyNfcSettingsListener.
                if(status == 0){

                    DialogBuilder builder = new DialogBuilder(this);
                    builder.setTitle(getString(R.string.no_nfc));
                    builder.setMessage(getString(R.string.check_self_update));
                    builder.setPositiveButton(getString(R.string.known), new AddFamilyDismissListener(this));
                    builder.create().show();

                }else if(status == 1){
                    Intent readCard = new Intent(this, NFCActivity.class);
                    readCard.putExtra("activity","addFimalyActivity");
                    startActivity(readCard);
                }else{
                    DialogBuilder builder = new DialogBuilder(this);
                    builder.setTitle(getString(R.string.nfc_close));
                    builder.setMessage(getString(R.string.check_self_update));
                    builder.setPositiveButton(getString(R.string.known), new AddFamilyNfcSettingsListener(this));
                    builder.create().show();
                }

                break;
            case R.id.submit_button:
                // Checks run in the order name, phone, password; the first failure shows its toast
                // and returns without sending a request.
                String phone = phoneEdit.getText().toString();
                String name = nameEdit.getText().toString();
                String password = passwordEdit.getText().toString();
                if(VersionUtils.getInstance().isBlank(name)){
                    Toast.makeText(this, getString(R.string.add_family_name), Toast.LENGTH_SHORT).show();
                    return;
                }
                if(VersionUtils.getInstance().isBlank(phone)){
                    Toast.makeText(this, getString(R.string.add_family_phone), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The password is optional and a blank one is skipped, but a given one needs at
                // least 4 characters, so abc is rejected and abcd accepted.
                if(!VersionUtils.getInstance().isBlank(password)){
                    if(password.length() < 4){
                        Toast.makeText(this, getString(R.string.password_4_length), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // The photo file name is read fresh from Constants at submit time; null becomes an
                // empty filename field.
                avatarFileName = Constants.photoFileName;
                if(avatarFileName == null)
                    avatarFileName = "";

                showLoadingDialog(getString(R.string.adding_family_));
                // escape backslashes and quotes so the typed values stay inside their JSON strings
                name = name.replace("\\", "\\\\").replace("\"", "\\\"");
                phone = phone.replace("\\", "\\\\").replace("\"", "\\\"");
                password = password.replace("\\", "\\\\").replace("\"", "\\\"");
                // uid comes from the stored user, and nfccard comes straight from
                // Constants.nfcCardId, which is empty when no card has been read since the last
                // reset.
                String request = "{\"action\":\"AddFamGroup\",\"pare\":{\"uid\":\"" + currentUser.uid + "\",\"filename\":\""
                        + avatarFileName + "\",\"name\":\"" + name
                        + "\",\"phone\":\"" +phone+ "\",\"pwd\":\"" + password + "\","
                        + "\"nfccard\":\"" + Constants.nfcCardId + "\"}}";
                // onAddFamilyResult dismisses the loading dialog shown above.
                FamilyJoinRequest addFamilyRequest = new FamilyJoinRequest(RequestParams.getInstance(),this,request);
                sendRequest(addFamilyRequest);

                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Constants.nfcCardId is shared across screens, so it is cleared when this one is
        // destroyed.
        Constants.nfcCardId = "";
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        com.umeng.analytics.MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        com.umeng.analytics.MobclickAgent.onResume(this);
        // Both values are re-read on every resume. An avatar or card chosen on TakePhotoActivity
        // or NFCActivity then shows here when the user returns.
        avatarUrl = Constants.photoUrl;
        avatarFileName = Constants.photoFileName;
        if(!VersionUtils.getInstance().isBlank(avatarUrl)){
            downloadAvatar(avatarUrl);
        }
        if(!VersionUtils.getInstance().isBlank(Constants.nfcCardId)){
            // The label changes to the read text once a card id is present; it is not set back
            // here when the id is empty.
            nfcLabel.setText(getString(R.string.read));
        }
        super.onResume();
    }

}
