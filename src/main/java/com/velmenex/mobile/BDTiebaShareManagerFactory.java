/*
 * Creates a BDTiebaShareManager bound to the given activity.
 */
package com.velmenex.mobile;

import android.app.Activity;

public class BDTiebaShareManagerFactory extends ShareManagerFactory {

	@Override
	public ShareManager create(Activity activity) {
		return new BDTiebaShareManager(activity);
	}

}
