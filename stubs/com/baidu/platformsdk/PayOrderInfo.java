/* Stand-in for the Baidu game SDK's payment order (see com.baidu.gamesdk.BDGameSDK). */
package com.baidu.platformsdk;

/**
 * Plain holder of an order's serial, product name, price in cents and extra info, read back by
 * tests.
 */
public class PayOrderInfo {
	private String mCooperatorOrderSerial;
	private String mProductName;
	private long mTotalPriceCent;
	private String mExtInfo;

	public void setCooperatorOrderSerial(String serial) {
		mCooperatorOrderSerial = serial;
	}

	public String getCooperatorOrderSerial() {
		return mCooperatorOrderSerial;
	}

	public void setProductName(String productName) {
		mProductName = productName;
	}

	public String getProductName() {
		return mProductName;
	}

	public void setTotalPriceCent(long totalPriceCent) {
		mTotalPriceCent = totalPriceCent;
	}

	public long getTotalPriceCent() {
		return mTotalPriceCent;
	}

	public void setRatio(int ratio) {
	}

	public void setExtInfo(String extInfo) {
		mExtInfo = extInfo;
	}

	public String getExtInfo() {
		return mExtInfo;
	}
}
