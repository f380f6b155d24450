/*
 * Posts order parameters over HTTP, optionally through a proxy, and hands the listener an
 * OrderInfo built from a JSON object reply plus the payment. doRequest keeps its HttpProxyTask in
 * mHttpTask so doCancel can stop it. Both the reply callback and doCancel clear that field. A
 * second doRequest replaces the reference, so only the newest request stays cancellable.
 */
package com.velmenex.mobile.util;

import android.content.Context;
import android.util.Log;

import com.velmenex.mobile.GameCenter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import com.velmenex.http.util.HttpProxyTask;

/**
 * OrderInfoProxyTask获取订单号，用于支付传递
 *
 */
public class OrderInfoProxyTask {

    private static final String TAG = "OrderInfoProxyTask";

    /**
     * Holds the request in flight. It is null before any request, after a reply and after a
     * cancel.
     */
    private HttpProxyTask mHttpTask;

    public OrderInfoProxyTask() {
    }

    public static OrderInfoProxyTask newInstance() {
        return new OrderInfoProxyTask();
    }

    /**
     * Posts params to url, through the HTTP proxy proxyUrl ("http://host:port") unless it is null.
     * A JSON object reply reaches l as an OrderInfo of its fields; anything else as null.
     */
    public void doRequest(final Context ctx, String url, Map<String, String> params, final GameCenter.Payment payment,
                          final OrderInfoListener l, String proxyUrl) {
        mHttpTask = new HttpProxyTask(new HttpProxyTask.Callback() {
            @Override
            public void onResult(String body) {
                // Cleared first so that doCancel after a reply returns false.
                mHttpTask = null;
                OrderInfo orderInfo = null;
                try {
                    JSONObject reply = new JSONObject(body);
                    Map<String, String> fields = new HashMap<String, String>();
                    for (Iterator<String> keys = reply.keys(); keys.hasNext();) {
                        String key = keys.next();
                        // getString turns numbers and booleans into text, so {"id":5} gives "5".
                        fields.put(key, reply.getString(key));
                    }
                    orderInfo = new OrderInfo(fields, payment);
                } catch (Exception e) {
                    // A body that is not a JSON object leaves orderInfo null, and the listener is
                    // still called.
                    Log.e(TAG, "Bad order reply: " + body);
                }
                l.onGotOrderInfo(orderInfo);
            }
        });
        mHttpTask.execute(url, params, proxyUrl);
    }

    /**
     * Returns false when no request was running.
     */
    public boolean doCancel() {
        if (mHttpTask == null) {
            return false;
        }
        mHttpTask.cancel();
        mHttpTask = null;
        return true;
    }
}
