package com.velmenex.mobile;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * A social platform's sharing service. Each share returns an id, or -1 when it could not start;
 * its outcome reaches the Listener with that id.
 */
public interface ShareManager {
	interface Listener {
		void onShareComplete(Activity activity, ShareManager shareManager, int id);

		void onShareError(Activity activity, ShareManager shareManager, int id);
	}

	class Post {
		public String title;
		public String content;
		public String targetURL;
		public String image;
		public int features;
	}

	String getName();

	int getFeatures();

	int share(String content, Bitmap bitmap);

	int share(String content, String bitmapPath);

	int share(Post post);

	void onStart();

	void onPause();

	void onResume();

	void onStop();

	void onDestroy();

	void setAppName(int id);

	void setAppIcon(int id);

	void setListener(Listener listener);
}
