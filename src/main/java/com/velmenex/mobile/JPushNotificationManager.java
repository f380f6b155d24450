/*
 * Wraps the JPush SDK as a notification manager. Initialisation runs once per process, and only
 * succeeds when a JPUSH_APPKEY meta-data value is present and init does not throw. The static mOk
 * flag records that success, and every SDK call below is skipped while it is false. An activity,
 * given at construction or through registerActivity, is needed for permission requests and for
 * pause/resume forwarding. Alias and tag calls use the application context and only log their
 * asynchronous results.
 */
package com.velmenex.mobile;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class JPushNotificationManager implements NotificationManager {
	private static String TAG = "JPushNotificationManager";
	/**
	 * Static so that later instances skip init; it is set before the attempt, so a failed init is
	 * never retried.
	 */
	static boolean mInited = false;
	static boolean mOk = false;
	Context mContext;
	Activity mActivity;

	public JPushNotificationManager(Context context) {
		if (context instanceof Activity) {
			mActivity = (Activity) context;
		}
		mContext = context;
		if (!mInited) {
			mInited = true;
			try {
				String appKey = MetadataHelper.getAppMetaData(context, "JPUSH_APPKEY", "");
				if (!TextUtils.isEmpty(appKey)) {
					JPushInterface.init(context.getApplicationContext());
					JPushInterface.setDebugMode(isDebugMode());
					mOk = true;
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	// Debug mode is enabled by a ".jpushdebug" marker file in the external or internal files dir
	private boolean isDebugMode() {
		boolean jpushdbg = false;
		if (mContext != null) {
			// The external files dir is checked first; the internal files dir is only consulted
			// when the external one is missing or lacks the marker.
			File dir = mContext.getExternalFilesDir(null);
			if (dir != null) {
				File file = new File(dir, ".jpushdebug");
				if (file.exists()) {
					jpushdbg = true;
				}
			}
			if (!jpushdbg) {
				dir = mContext.getFilesDir();
				if (dir != null) {
					File file = new File(dir, ".jpushdebug");
					if (file.exists()) {
						jpushdbg = true;
					}
				}
			}
		}
		return jpushdbg;
	}

	@Override
	public String getName() {
		return "JPush";
	}

	@Override
	public int getFeatures() {
		return 3;
	}

	@Override
	public void cancelAllNotifications() {
		if (mOk) {
			JPushInterface.clearAllNotifications(mContext.getApplicationContext());
		}
	}

	@Override
	public void registerActivity(Activity activity) {
		mActivity = activity;
		if (mActivity != null && mOk) {
			JPushInterface.requestPermission(mActivity);
		}
	}

	@Override
	public void unregisterActivity(Activity activity) {
		// Clears the activity whichever one is passed, so pause/resume forwarding stops until
		// another is registered.
		mActivity = null;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onPause() {
		if (mActivity != null && mOk) {
			JPushInterface.onPause(mActivity);
		}
	}

	@Override
	public void onResume() {
		if (mActivity != null && mOk) {
			JPushInterface.onResume(mActivity);
		}
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public boolean setAlias(String alias) {
		Log.i(TAG, "setAlias: " + alias);
		if (!mOk) {
			return false;
		}
		JPushInterface.setAlias(mContext.getApplicationContext(), alias, new TagAliasCallback() {
			@Override
			public void gotResult(int code, String alias, Set<String> tags) {
				Log.i(TAG, "setAlias result: " + code + " alias: " + alias);
			}
		});
		// True means only that the request was submitted; the SDK's result code is just logged.
		return true;
	}

	@Override
	public boolean setTags(String tags) {
		Log.i(TAG, "setTags: " + tags);
		boolean ret = mOk;
		if (ret) {
			Set<String> sets = new HashSet<String>();
			// Tags are comma-separated, and duplicates collapse in the set, so "a,b,a" becomes {a,
			// b} before invalid tags are filtered out.
			for (String tag : tags.split(",")) {
				sets.add(tag);
			}
			sets = JPushInterface.filterValidTags(sets);
			JPushInterface.setTags(mContext.getApplicationContext(), sets, new TagAliasCallback() {

				@Override
				public void gotResult(int code, String alias, Set<String> tags) {
					Log.i(TAG, "setTags result: " + code + " tags: " + tags);
				}
			});
		}
		return ret;
	}

}
