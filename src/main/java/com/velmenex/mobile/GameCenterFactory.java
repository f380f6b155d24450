/*
 * Abstract factory that builds the GameCenter for an activity.
 */
package com.velmenex.mobile;

import android.app.Activity;

public abstract class GameCenterFactory {
	public abstract GameCenter create(Activity activity);
}
