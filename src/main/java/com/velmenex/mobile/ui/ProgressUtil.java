/*
 * Builds, labels and shows a ProgressHUD in one call, and returns it so the caller can dismiss it.
 */
package com.velmenex.mobile.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.velmenex.mobile.util.R;

public class ProgressUtil {
	/**
	 * Shows a ProgressHUD with the message; cancelling it calls cancelListener.
	 */
	public static ProgressHUD show(Context context, int messageId, boolean cancelOnTouchOutside,
			DialogInterface.OnCancelListener cancelListener) {
		ProgressHUD hud = new ProgressHUD(context);
		((TextView) hud.findViewById(R.id.message)).setText(messageId);
		// When false, only the back key can cancel the HUD and so reach cancelListener.
		hud.setCanceledOnTouchOutside(cancelOnTouchOutside);
		hud.setOnCancelListener(cancelListener);
		hud.show();
		return hud;
	}
}
