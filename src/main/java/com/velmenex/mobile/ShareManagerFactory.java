/*
 * Abstract factory that builds the ShareManager for an activity.
 */
package com.velmenex.mobile;

import android.app.Activity;

public abstract class ShareManagerFactory {
	public abstract ShareManager create(Activity activity);
}
