/* Stand-in for Baidu's auto update callback (see BDAutoUpdateSDK). */
package com.baidu.autoupdatesdk;

public interface UICheckUpdateCallback {
	void onCheckComplete();
}
