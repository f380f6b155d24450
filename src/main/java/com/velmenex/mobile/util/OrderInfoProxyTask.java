package com.velmenex.mobile.util;

import android.content.Context;

import com.velmenex.mobile.GameCenter;

import java.util.Map;

import unnamed.HttpProxyTask;

/**
 * OrderInfoProxyTask获取订单号，用于支付传递
 *
 */
public class OrderInfoProxyTask {

    private static final String TAG = "OrderInfoProxyTask";

    private HttpProxyTask mHttpTask;

    public OrderInfoProxyTask() {
        throw new Error("Unresolved compilation problems: \n\tThe import com.velmenex.http.util.HttpProxyTask cannot be resolved\n\tHttpProxyTask cannot be resolved to a type\n\tHttpProxyTask cannot be resolved to a type\n\tHttpProxyTask cannot be resolved to a type\n\tHttpProxyTask cannot be resolved to a type\n\tHttpProxyTask cannot be resolved to a type\n\tHttpProxyTask cannot be resolved to a type\n\tHttpProxyTask cannot be resolved to a type\n\tHttpProxyTask cannot be resolved to a type\n\tHttpProxyTask cannot be resolved to a type\n\tHttpProxyTask cannot be resolved to a type\n");
    }

    public static OrderInfoProxyTask newInstance() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void doRequest(final Context ctx, String url, Map<String, String> params, final GameCenter.Payment payment,
                          final OrderInfoListener l, String proxyUrl) {
        throw new Error("Unresolved compilation problems: \n\tHttpProxyTask cannot be resolved to a type\n\tHttpProxyTask cannot be resolved to a type\n\tHttpProxyTask cannot be resolved to a type\n\tHttpProxyTask cannot be resolved to a type\n\tHttpProxyTask cannot be resolved to a type\n\tHttpProxyTask cannot be resolved to a type\n\tHttpProxyTask cannot be resolved to a type\n");
    }

    public boolean doCancel() {
        throw new Error("Unresolved compilation problems: \n\tHttpProxyTask cannot be resolved to a type\n\tHttpProxyTask cannot be resolved to a type\n");
    }
}
