/*
 * Stand-in for the JPush client, which no registry serves. A plain local push service: it keeps
 * its settings and the resumed activity, clears the app's notifications through Android, and
 * answers alias and tag requests at once with code 0 and what it was given.
 */
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
	public static int mInitCount = 0;
	public static boolean mDebugMode = false;
	/** The activity between onResume and onPause, else null. */
	public static Context mResumed;

	public static void init(Context context) {
		mInitCount++;
	}

	public static void setDebugMode(boolean debugMode) {
		mDebugMode = debugMode;
	}

	public static void clearAllNotifications(Context context) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
	}

	public static void requestPermission(Context context) {
	}

	public static void onResume(Context context) {
		mResumed = context;
	}

	public static void onPause(Context context) {
		mResumed = null;
	}

	/** Keeps the tags of 1 to 40 letters, digits or '_'. */
	public static Set<String> filterValidTags(Set<String> tags) {
		Set<String> valid = new LinkedHashSet<String>();
		for (String tag : tags) {
			if (tag != null && tag.matches("[\\p{L}\\p{N}_]{1,40}")) {
				valid.add(tag);
			}
		}
		return valid;
	}

	public static void setAlias(Context context, String alias, TagAliasCallback callback) {
		callback.gotResult(0, alias, null);
	}

	public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
		callback.gotResult(0, null, tags);
	}
}
