/*
 * Shows the stored user's avatar, name, formatted phone, sex and birthday, and sends an UpUserInfo
 * request whenever the sex radio or the birthday picker changes. Each change is written into
 * currentUser first, and requestUpdate then sends the whole profile. onUpdateResult saves
 * currentUser to UserPrefs only when the server reports success. The avatar loads on a background
 * thread, and tapping it closes this screen and opens CameraActivity.
 */
package com.norralio.accesscontrol;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.norralio.accesscontrol.base.BaseActivity;
import com.norralio.accesscontrol.helper.ActivityStack;
import com.norralio.accesscontrol.helper.CommonUtils;
import com.norralio.accesscontrol.helper.UserPrefs;
import com.norralio.accesscontrol.helper.VersionUtils;
import com.norralio.accesscontrol.model.UserProfile;
import com.norralio.accesscontrol.network.RequestParams;
import com.norralio.accesscontrol.network.UserUpdateRequest;
import com.norralio.accesscontrol.view.CircularImage;

public class EditUserInfoActivity extends BaseActivity implements View.OnClickListener{

	TextView nameLabel;
	TextView phoneLabel;
	CircularImage avatarImage;
	RadioButton maleRadio;
	RadioButton femaleRadio;
	TextView birthdayLabel;
	ImageView backButton;
	/**
	 * Last picked date with a one-based month; year, month and day below hold today's date, where
	 * the picker starts.
	 */
	int selectedYear;
	int selectedMonth;
	int selectedDay;
	int year;
    int month;
    private int day;
    UserProfile currentUser;
    Bitmap avatar;
    boolean birthdaySet = false;
    EditUserInfoImageHandler avatarHandler = new EditUserInfoImageHandler(this);
    private TextWatcher birthdayTextWatcher = new TextWatcher(){

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {}

		@Override
		public void afterTextChanged(Editable s) {}
	};
    public String TAG = "EditUserInfoActivity";

	private DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {

	        @Override
	        public void onDateSet(DatePicker view, int year, int month, int day) {
	            // the picker's month is zero-based
	            birthdayLabel.setText(new StringBuilder().append(year).append(" 年 ").append(month + 1).append(" 月 ")
	                    .append(day).append(" 日 "));
	            selectedYear = year;
				selectedMonth = month + 1;
				selectedDay = day;
				// Stored as year/month/day with no zero padding, for example 1990/5/3, the same
				// form initState splits on slashes.
				currentUser.birthday = selectedYear+"/"+selectedMonth+"/"+selectedDay;
				birthdaySet = true;
				// A picked date is sent at once; there is no separate save step.
				requestUpdate(currentUser);
	        }
	    };

	/**
	 * Runs EditUserInfoLoadImageTask on a new thread; initState starts it only when avatarUrl is
	 * not blank.
	 */
	private void loadAvatar(){
		new Thread(new EditUserInfoLoadImageTask(this)).start();
	}
	
	@Override
	protected void initState(Bundle savedInstanceState) {
		
		super.initState(savedInstanceState);
		
		// getCurrentDate is split on slashes into year, month and day; month stays one-based, and
		// onClick subtracts one for the picker.
		String currentDate = CommonUtils.getInstance().getCurrentDate();
		String[] split = currentDate.split("/");
        year = Integer.parseInt(split[0]);
        month = Integer.parseInt(split[1]);
        day = Integer.parseInt(split[2]);

		currentUser = UserPrefs.getInstance(this).getUser();
		if(!VersionUtils.getInstance().isBlank(currentUser.avatarUrl))
			loadAvatar();
		
		nameLabel.setText(currentUser.name);
		if(!VersionUtils.getInstance().isBlank(currentUser.sex)){
			if(currentUser.sex.equals(getString(R.string.male))){
				maleRadio.setChecked(true);
			}else{
				femaleRadio.setChecked(true);
			}
		}
		String phone = currentUser.phone;
		if(phone != null && !"".equals(phone)){
			StringBuffer buf = new StringBuffer();
			// Groups the phone as 3-4-rest, so 12345678901 becomes 123-4567-8901; a number shorter
			// than 7 characters makes substring throw StringIndexOutOfBoundsException.
			buf.append(phone.substring(0,3));
			buf.append("-");
			buf.append(phone.substring(3,7));
			buf.append("-");
			buf.append(phone.substring(7));
			phoneLabel.setText(buf.toString());
		}
		
		String birthday = currentUser.birthday;
		if(!VersionUtils.getInstance().isBlank(birthday)){
			// Expects year/month/day; fewer than three parts makes array[2] throw
			// ArrayIndexOutOfBoundsException.
			String array[] = birthday.split("/");
			birthdaySet = true;
			birthdayLabel.setText(array[0] + getString(R.string.year) 
									+ array[1] + getString(R.string.month) 
										+ array[2] + getString(R.string.day));
		}else {
			birthdaySet = true;
			birthdayLabel.setText(getString(R.string.please_set_birthday));
		}
		
	}
	
	public void requestUpdate(UserProfile user) {
		
		showLoadingDialog(getString(R.string.update_info_));

		String avatarUrl = user.avatarUrl;
		// Sends only the part after the last slash, so img/a.jpg gives a.jpg; with no slash,
		// lastIndexOf returns -1 and the whole string is sent. avatarUrl must not be null.
		String fileName = avatarUrl.substring(avatarUrl.lastIndexOf("/")+1);
		
		StringBuffer buf = new StringBuffer();
		// The body uses single quotes, and the role entry is a fixed literal rather than a value
		// read from the user.
		buf.append("{'action':'UpUserInfo','pare':{");
		buf.append("'uid':'").append(user.uid).append("',");
		buf.append("'pwd':'").append(user.password).append("',");
		buf.append("'url':'").append(fileName).append("',");
		buf.append("'birthday':'").append(user.birthday).append("',");
		buf.append("'sex':'").append(user.sex).append("',");
		buf.append("'nfccard':'").append(user.nfcCard).append("',");
		buf.append("'role':'老公'}}");
		
		String request = buf.toString();
		UserUpdateRequest updateRequest = new UserUpdateRequest(RequestParams.getInstance(),this,request);
		sendRequest(updateRequest);
	}

	public void onUpdateResult(UserProfile user){
		dismissLoadingDialog();
		// A null result only closes the loading dialog; otherwise the message toast shows on
		// success and on failure alike.
		if(user != null){
			if(user.success){
				// Saves the locally edited currentUser, not the returned profile; on failure the
				// edit stays in memory but the stored user is unchanged.
				UserPrefs.getInstance(this).saveUser(currentUser);
			}
			Toast.makeText(this, user.message, Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected void initViews() {
		
		backButton = (ImageView) findViewById(R.id.user_info_back_button);
		avatarImage = (CircularImage) findViewById(R.id.avatar_image);
		nameLabel = (TextView) findViewById(R.id.name_label);
		maleRadio = (RadioButton) findViewById(R.id.male_radio);
		femaleRadio = (RadioButton) findViewById(R.id.female_radio);
		phoneLabel = (TextView) findViewById(R.id.phone_label);
		birthdayLabel = (TextView) findViewById(R.id.birthday_label);
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		maleRadio.setOnClickListener(this);
		femaleRadio.setOnClickListener(this);
		avatarImage.setOnClickListener(this);
		birthdayLabel.setOnClickListener(this);
		birthdayLabel.addTextChangedListener(birthdayTextWatcher);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_user_info;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.user_info_back_button:
			ActivityStack.getInstance().finishActivity(this);
			break;
	
		case R.id.avatar_image:
			// Closes this screen before opening CameraActivity and starts it without an activity
			// extra.
			ActivityStack.getInstance().finishActivity(this);
			startActivity(new Intent(this, CameraActivity.class));
			break;
	
		case R.id.male_radio:
			// Each radio tap sends the full profile at once with the new sex.
			currentUser.sex = getString(R.string.male);
			requestUpdate(currentUser);
			break;
		case R.id.female_radio:
			currentUser.sex = getString(R.string.female);
			requestUpdate(currentUser);
			break;

		case R.id.birthday_label:
			// month was read one-based, so month - 1 gives the picker's zero-based month; for
			// example, 6 opens the picker on June.
			DatePickerDialog dialog = new DatePickerDialog(this, dateListener, year, month - 1, day);
            dialog.show();
			break;
		}

	}
	
	
	/* ********************************************************
	 *  生命周期函数
	 * ********************************************************/

	@Override
	protected void onPause() {
		com.umeng.analytics.MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		com.umeng.analytics.MobclickAgent.onResume(this);
		super.onResume();
	}
}
