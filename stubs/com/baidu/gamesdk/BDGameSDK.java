/*
 * Stand-in for the Baidu game SDK (a sign-in and billing service), so that the game center runs
 * without it. Not the SDK: it keeps one local account and shows no screen. Login answers on the
 * main looper, as after the SDK's login screen; the rest answers at once.
 * Tests set mLoginCode and mPayCode, read mLastPayOrderInfo, and fire the two listeners the game
 * center registers, as the SDK's float window would.
 */
package com.baidu.gamesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

public class BDGameSDK {
	/** The answer to the next login; 0 signs in, -20 is a cancel. */
	public static int mLoginCode = 0;
	/** The answer to pay; unpaid (-30) unless a test sets it. */
	public static int mPayCode = -30;
	public static PayOrderInfo mLastPayOrderInfo;
	public static IResponse<Void> mSessionInvalidListener;
	public static IResponse<Void> mChangeAccountListener;
	public static boolean mFloatViewShown = false;

	private static String mUid = "";
	private static String mAccessToken = "";

	public static void init(Context context, BDGameSDKSetting setting, IResponse<Void> response) {
		response.onResponse(0, "init", null);
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		mSessionInvalidListener = listener;
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
		mChangeAccountListener = listener;
	}

	public static boolean isLogined() {
		return !mUid.isEmpty();
	}

	public static void login(final IResponse<Void> response) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (mLoginCode == 0) {
					mUid = String.valueOf(UUID.randomUUID().getMostSignificantBits() >>> 1);
					mAccessToken = UUID.randomUUID().toString();
				}
				response.onResponse(mLoginCode, "login", null);
			}
		});
	}

	public static void logout() {
		mUid = "";
		mAccessToken = "";
		mFloatViewShown = false;
	}

	public static String getLoginUid() {
		return mUid;
	}

	public static String getLoginAccessToken() {
		return mAccessToken;
	}

	public static void showFloatView(Context context) {
		mFloatViewShown = true;
	}

	public static void closeFloatView(Context context) {
		mFloatViewShown = false;
	}

	public static void getAnnouncementInfo(Context context) {
	}

	public static void gameExit(Context context, OnGameExitListener listener) {
		listener.onGameExit();
	}

	public static void pay(PayOrderInfo info, String notifyUrl, IResponse<PayOrderInfo> response) {
		mLastPayOrderInfo = info;
		response.onResponse(mPayCode, "pay", info);
	}

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void destroy() {
	}
}
