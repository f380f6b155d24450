package com.velmenex.mobile;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MetadataHelper {
	/**
	 * The application's meta-data value as text, whatever type it was stored as ("10001" is kept as
	 * an Integer), or def when it is not set.
	 */
	public static String getAppMetaData(Context context, String name, String def) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			Object value = metaData == null ? null : metaData.get(name);
			return value == null ? def : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			return def;
		}
	}
}
