/*
 * Adds a five-argument doRequest that forwards to the inherited six-argument one with null as the
 * last argument, and a factory that returns this subclass.
 */
package com.velmenex.mobile.util;

import android.content.Context;

import com.velmenex.mobile.GameCenter;

import java.util.Map;

/**
 * The order request sent straight to the order server.
 */
public class OrderInfoTask extends OrderInfoProxyTask {
	public static OrderInfoTask newInstance() {
		return new OrderInfoTask();
	}

	public void doRequest(Context ctx, String url, Map<String, String> params, GameCenter.Payment payment,
			OrderInfoListener l) {
		doRequest(ctx, url, params, payment, l, null);
	}
}
