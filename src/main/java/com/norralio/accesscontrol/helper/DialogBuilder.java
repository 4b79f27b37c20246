/*
 * Collects a title, a message and up to two button labels and listeners through chained setters.
 * create then builds a CustomDialog from layout_custom_dialog with these values. Button clicks go
 * through PositiveClickListener and NegativeClickListener, which read this builder's listener
 * fields when clicked.
 */
package com.norralio.accesscontrol.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norralio.accesscontrol.R;

/**
 * Dialog封装类
 * 
 */
public class DialogBuilder {
	private Context context;
	private String title;
	private String message;
	private String negativeText;
	private String positiveText;
	/**
	 * Package-visible so the click listener classes can read them when a button is pressed.
	 */
	DialogInterface.OnClickListener negativeListener;
	DialogInterface.OnClickListener positiveListener;

	public DialogBuilder(Context context) {
		this.context = context;
	}

	public CustomDialog create() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final CustomDialog dialog = new CustomDialog(context, R.style.CustomDialog);
		dialog.setCanceledOnTouchOutside(false);//设置为false，点击不会消失
		
		// The layout is inflated without a parent, so its size comes from the LayoutParams given
		// when it is added.
		View layout = inflater.inflate(R.layout.layout_custom_dialog, null);
		dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		((TextView) layout.findViewById(R.id.tv_message)).setText(message);
		// A button with text but no listener is still shown, but this builder gives it no click
		// handler.
		if (positiveText != null) {
			((TextView) layout.findViewById(R.id.btn_confirm))
					.setText(positiveText);
			if (positiveListener != null) {
				((TextView) layout.findViewById(R.id.btn_confirm))
						.setOnClickListener(new PositiveClickListener(this, dialog));
			}
		} else {
			// if no confirm button just set the visibility to GONE
			layout.findViewById(R.id.btn_confirm).setVisibility(View.GONE);
		}

		if (negativeText != null) {
			((TextView) layout.findViewById(R.id.btn_cancel))
					.setText(negativeText);
			if (negativeListener != null) {
				((TextView) layout.findViewById(R.id.btn_cancel))
						.setOnClickListener(new NegativeClickListener(this, dialog));
			}
		} else {
			// Without text the cancel button is hidden, the same as the confirm button above.
			layout.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
		}

		// With no title, the layout's own title text stays as it is.
		if (title != null) {
			((TextView) layout.findViewById(R.id.title)).setText(title);
		}
		dialog.setContentView(layout);
		return dialog;
	}

	/**
	 * Setters only store values, and nothing reaches a dialog until create runs. Each call to
	 * create builds a new dialog from the current values.
	 */
	public DialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	public DialogBuilder setPositiveButton(final String text,
			DialogInterface.OnClickListener listener) {
		this.positiveText = text;
		this.positiveListener = listener;
		return this;
	}

	public DialogBuilder setMessage(String message) {
		this.message = message;
		return this;
	}
	

	public DialogBuilder setNegativeButton(String text,
			final DialogInterface.OnClickListener listener) {
		this.negativeText = text;
		this.negativeListener = listener;
		return this;
	}
	
	
}
