package com.velmenex.mobile;

import android.content.Intent;

public interface ActivityResultListener {
	/** Returns true when the result was for this listener. */
	boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
