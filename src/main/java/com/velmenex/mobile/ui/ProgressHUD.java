package com.velmenex.mobile.ui;

import android.app.Dialog;
import android.content.Context;

import com.velmenex.mobile.util.R;

/**
 * A small dialog with a spinner and a message. The back key cancels it.
 */
public class ProgressHUD extends Dialog {
	public ProgressHUD(Context context) {
		super(context, R.style.mobilesdk_progress_hud);
		setContentView(R.layout.mobilesdk_progress_hud);
	}
}
