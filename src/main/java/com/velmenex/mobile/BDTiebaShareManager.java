/*
 * Shares posts to the Tieba app by launching an intent with the SHARETOTB action, filled from the
 * post and from three app meta-data values read at construction. Each successful launch increments
 * mNextId and returns it as the share id. The host activity later passes the result back through
 * onActivityResult, which reports completion or error to the listener under that same latest id. A
 * failed launch shows a toast and returns -1.
 */
package com.velmenex.mobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

public class BDTiebaShareManager implements ShareManager, ActivityResultListener {
	private static final String TAG = "TiebaShareManager";
	/**
	 * Used both to start the share activity and to recognise its result in onActivityResult.
	 */
	private static final int REQUEST_CODE = Quark.from(BDTiebaShareManager.class.getName());
	private NativeActivity mActivity;
	private ShareManager.Listener mListener;
	private String mAppKey;
	private String mDefaultURL;
	private String mBarName;
	/**
	 * Incremented just before each successful share returns, so the first share id is 0x1001;
	 * failed launches leave it unchanged.
	 */
	private int mNextId = 0x1000;

	/**
	 * The activity must be a NativeActivity because it is cast; it is registered for results, then
	 * each meta-data key is read with an empty-string default.
	 */
	public BDTiebaShareManager(Activity activity) {
		mActivity = (NativeActivity) activity;
		mActivity.addActivityResultListener(this);
		mAppKey = MetadataHelper.getAppMetaData(mActivity, "BDAPPKEY", "");
		mBarName = MetadataHelper.getAppMetaData(mActivity, "BDTBNAME", "");
		mDefaultURL = MetadataHelper.getAppMetaData(mActivity, "BDTBURL", "");
	}

	@Override
	public String getName() {
		return TAG;
	}

	@Override
	public int getFeatures() {
		return 7;
	}

	@Override
	public int share(String content, Bitmap bitmap) {
		// Bitmap objects are not sent; this returns -1, the same value share(Post) uses for a
		// failed launch.
		return -1;
	}

	@Override
	public int share(String content, String bitmapPath) {
		Post post = new Post();
		if (!TextUtils.isEmpty(bitmapPath)) {
			// Features 2 lacks the 4 bit, so share(Post) turns this path into a file URI rather
			// than parsing it.
			post.features = 2;
			post.image = bitmapPath;
		}
		post.content = content;
		return share(post);
	}

	@Override
	public int share(Post post) {
		Log.i(TAG, "share: " + post.content);
		String targetURL = post.targetURL;
		// A null or empty post URL falls back to the BDTBURL meta-data value.
		if (TextUtils.isEmpty(targetURL)) {
			targetURL = mDefaultURL;
		}
		Intent intent = new Intent();
		intent.setAction("com.baidu.tieba.shareSDK.SHARETOTB");
		// text title
		intent.putExtra("ShareTitle", post.title);
		// text content
		intent.putExtra("ShareContent", post.content);
		// link url
		intent.putExtra("ShareUrl", targetURL);
		if (!TextUtils.isEmpty(post.image)) {
			Uri uri;
			// flag 4: the image is already a URI rather than a file path
			if ((post.features & 4) == 4) {
				uri = Uri.parse(post.image);
			} else {
				uri = Uri.fromFile(new File(post.image));
			}
			Log.i(TAG, "Image uri: " + uri.toString());
			intent.putExtra("ShareImageUrl", uri.toString());
		}
		intent.putExtra("appKey", mAppKey);
		intent.putExtra("ShareTargetBaName", mBarName);
		intent.putExtra("ShareType", 1);
		// If the launch throws, for example because no app handles the action, a not-installed
		// toast is shown and -1 is returned without consuming an id.
		try {
			mActivity.startActivityForResult(intent, REQUEST_CODE);
		} catch (Exception e) {
			Toast.makeText(mActivity, com.velmenex.mobile.dk.base.R.string.tieba_not_installed, Toast.LENGTH_SHORT).show();
		    return -1;
		}
		return ++mNextId;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void setAppName(int id) {
	}

	@Override
	public void setAppIcon(int id) {
	}

	@Override
	public void setListener(Listener listener) {
		mListener = listener;
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		boolean ret = false;
		// Only this class's request code is claimed; any other returns false. Any result other
		// than RESULT_OK, including a cancel, is reported as an error, and both paths report
		// mNextId, the id from the latest successful share.
		if (requestCode == REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				if (mListener != null) {
					mListener.onShareComplete(mActivity, this, mNextId);
				}
			} else {
				if (mListener != null) {
					mListener.onShareError(mActivity, this, mNextId);
				}
			}
			ret = true;
		}
		return ret;
	}

}
