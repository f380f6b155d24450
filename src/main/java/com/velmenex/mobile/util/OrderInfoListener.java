package com.velmenex.mobile.util;

public interface OrderInfoListener {
	/** orderInfo is null when the order failed. */
	void onGotOrderInfo(OrderInfo orderInfo);
}
