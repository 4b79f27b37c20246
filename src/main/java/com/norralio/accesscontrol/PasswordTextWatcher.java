/*
 * Shows the password screen's clear button once the field differs from a stored, non-blank
 * password. Only beforeTextChanged acts, and nothing here hides the button again.
 */
package com.norralio.accesscontrol;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.norralio.accesscontrol.helper.VersionUtils;

class PasswordTextWatcher implements TextWatcher {
    final SetPassWordActivity activity;

    PasswordTextWatcher(SetPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Read before the edit applies, so this compares the previous text, not the new one.
        String password = activity.passwordEdit.getText().toString();
        if (!VersionUtils.getInstance().isBlank(activity.storedPassword) && !password.equals(activity.storedPassword))
            activity.clearButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
