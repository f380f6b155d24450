/*
 * Runs one HTTP request on a new thread and posts the outcome to the main looper. cancel only sets
 * mCancelled, which the posted runnable checks before calling the callback. The request therefore
 * still runs to its end, and a cancel made any time before that runnable runs drops the result.
 */
package com.velmenex.http.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

/**
 * One HTTP request on a worker thread, directly or through an HTTP proxy given as
 * "http://host:port". With form fields it is a POST (UTF-8), without a GET. The reply body, or
 * null on any failure or a non-2xx status, reaches the callback on the main looper unless the
 * task was cancelled.
 */
public class HttpProxyTask {
	private static final String TAG = "HttpProxyTask";

	public interface Callback {
		void onResult(String body);
	}

	private final Callback mCallback;
	private volatile boolean mCancelled = false;

	public HttpProxyTask(Callback callback) {
		mCallback = callback;
	}

	public void execute(final String url, final Map<String, String> params, final String proxyUrl) {
		// Bound to the main looper, so the callback runs on the main thread whichever thread calls
		// execute.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String body = request(url, params, proxyUrl);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (!mCancelled) {
							mCallback.onResult(body);
						}
					}
				});
			}
		}, TAG).start();
	}

	public void cancel() {
		mCancelled = true;
	}

	private static String request(String url, Map<String, String> params, String proxyUrl) {
		HttpURLConnection conn = null;
		try {
			Proxy proxy = Proxy.NO_PROXY;
			// Only host and port are used. A proxy URL without a port gives -1, which
			// InetSocketAddress rejects, so the request ends as null.
			if (proxyUrl != null && !proxyUrl.isEmpty()) {
				URL proxyAddress = new URL(proxyUrl);
				proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyAddress.getHost(), proxyAddress.getPort()));
			}
			conn = (HttpURLConnection) new URL(url).openConnection(proxy);
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			// Any non-null map, even an empty one, makes this a POST via setDoOutput; null means
			// GET.
			if (params != null) {
				StringBuilder form = new StringBuilder();
				for (Map.Entry<String, String> param : params.entrySet()) {
					// A null value is sent empty: {a=null, b="x y"} becomes "a=&b=x+y", in the
					// map's iteration order.
					String value = param.getValue() == null ? "" : param.getValue();
					form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
							.append('=').append(URLEncoder.encode(value, "UTF-8"));
				}
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(form.toString().getBytes("UTF-8"));
				out.close();
			}
			// Integer division: 204 / 100 = 2 passes, while a 302 or 404 returns null.
			if (conn.getResponseCode() / 100 != 2) {
				Log.e(TAG, url + ": HTTP " + conn.getResponseCode());
				return null;
			}
			InputStream in = conn.getInputStream();
			// The \\A delimiter makes next() return the whole stream; an empty body has no token
			// and gives "".
			Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
			String body = scanner.hasNext() ? scanner.next() : "";
			in.close();
			return body;
		} catch (Exception e) {
			Log.e(TAG, url + ": " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
