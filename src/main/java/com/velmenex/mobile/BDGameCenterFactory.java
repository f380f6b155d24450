/*
 * Creates a BDGameCenter bound to the given activity.
 */
package com.velmenex.mobile;

import android.app.Activity;

public class BDGameCenterFactory extends GameCenterFactory {
	@Override
	public GameCenter create(Activity activity) {
		return new BDGameCenter(activity);
	}
}
