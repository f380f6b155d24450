/*
 * Hosts the game and owns the three platform adapters created in onCreate. Each lifecycle callback
 * calls super, then the same method on the game center, share manager and notification manager, in
 * that order; onDestroy alone calls the adapters before super. Activity results go to every
 * listener added, and their return values are ignored, so each one sees each result.
 */
package com.velmenex.mobile;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;

/**
 * The game's activity. It creates the platform adapters, forwards its life to them and hands
 * activity results to the listeners added with addActivityResultListener.
 */
public class NativeActivity extends Activity {
	private GameCenter mGameCenter;
	private ShareManager mShareManager;
	private NotificationManager mNotificationManager;
	/**
	 * Listeners are only ever added, never removed, and live as long as the activity.
	 */
	private ArrayList<ActivityResultListener> mActivityResultListeners = new ArrayList<ActivityResultListener>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The concrete adapters are fixed here; using another platform means changing these
		// constructors.
		mGameCenter = new BDGameCenterFactory().create(this);
		mShareManager = new BDTiebaShareManagerFactory().create(this);
		mNotificationManager = new JPushNotificationManager(this);
		mNotificationManager.registerActivity(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		mGameCenter.onStart();
		mShareManager.onStart();
		mNotificationManager.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mGameCenter.onPause();
		mShareManager.onPause();
		mNotificationManager.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGameCenter.onResume();
		mShareManager.onResume();
		mNotificationManager.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mGameCenter.onStop();
		mShareManager.onStop();
		mNotificationManager.onStop();
	}

	@Override
	protected void onDestroy() {
		mGameCenter.onDestroy();
		mShareManager.onDestroy();
		mNotificationManager.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		for (ActivityResultListener listener : mActivityResultListeners) {
			listener.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void addActivityResultListener(ActivityResultListener listener) {
		mActivityResultListeners.add(listener);
	}

	public GameCenter getGameCenter() {
		return mGameCenter;
	}

	public ShareManager getShareManager() {
		return mShareManager;
	}

	public NotificationManager getNotificationManager() {
		return mNotificationManager;
	}

	public String getAppMetaData(String name, String def) {
		return MetadataHelper.getAppMetaData(this, name, def);
	}

	/**
	 * The value is read as text and parsed: "10001" gives 10001, while "abc" or a missing entry
	 * gives def.
	 */
	public int getAppMetaData(String name, int def) {
		try {
			return Integer.parseInt(getAppMetaData(name, String.valueOf(def)));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public String getDeviceId_2() {
		return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public String getVersionName() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Reached only when the app's own package cannot be found; the caller gets "" rather
			// than an exception.
			return "";
		}
	}
}
