package com.velmenex.mobile.util;

import com.velmenex.mobile.GameCenter;

import java.util.Map;

/**
 * The order server's reply (its fields by name) and the payment it was made for.
 */
public class OrderInfo {
	private Map<String, String> mParams;
	private GameCenter.Payment mPayment;

	public OrderInfo(Map<String, String> params, GameCenter.Payment payment) {
		mParams = params;
		mPayment = payment;
	}

	public Map<String, String> getParams() {
		return mParams;
	}

	public GameCenter.Payment getPayment() {
		return mPayment;
	}
}
