package com.velmenex.mobile;

import android.app.Activity;

/**
 * A push notification service. The setters return false when the service is not set up.
 */
public interface NotificationManager {
	String getName();

	int getFeatures();

	void cancelAllNotifications();

	void registerActivity(Activity activity);

	void unregisterActivity(Activity activity);

	void onStart();

	void onPause();

	void onResume();

	void onStop();

	void onDestroy();

	boolean setAlias(String alias);

	boolean setTags(String tags);
}
