/*
 * Tests the purchase path, which posts an order to a local HTTP server before asking the platform
 * to pay. The server lives for one test, and its order URL reaches the game center as metadata set
 * before login. Orders run on a worker thread, so tests wait before checking events.
 */
package com.velmenex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.util.Base64;
import android.widget.TextView;

import com.baidu.gamesdk.BDGameSDK;
import com.velmenex.mobile.dk.base.R;
import com.velmenex.mobile.util.OrderInfo;
import com.velmenex.mobile.util.OrderInfoProxyTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.GameServer;

public class OrderTest extends AppTest {
	private GameServer mServer;

	@Before
	public void startServer() throws Exception {
		mServer = new GameServer(new File("."));
	}

	@After
	public void stopServer() {
		mServer.stop();
	}

	private GameCenter loggedIn(String orderURL) {
		// Set before loggedIn starts the activity.
		meta("BDOrderURL", orderURL);
		return loggedIn();
	}

	@Test
	public void purchaseOrdersFromTheServerThenPays() throws Exception {
		GameCenter gameCenter = loggedIn(mServer.url("order"));
		// A zero pay code makes the platform payment succeed, reported as "pay 0".
		BDGameSDK.mPayCode = 0;
		assertTrue(gameCenter.purchase(PurchaseTest.payment("gold300", "order-7")));
		// The HUD shows as soon as purchase returns.
		Dialog hud = ShadowDialog.getLatestDialog();
		assertTrue(hud.isShowing());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dk_ordering),
				((TextView) hud.findViewById(com.velmenex.mobile.util.R.id.message)).getText().toString());
		assertTrue(waitFor(() -> !mEvents.isEmpty()));
		assertEquals(Arrays.asList("pay 0", "leave"), mEvents);
		assertFalse(hud.isShowing());
		// The server keeps the last order body it received; price 30 here becomes 3000 cents in
		// the platform order below.
		JSONObject posted = mServer.mLastPosted;
		assertEquals("gold300", posted.getString("product_id"));
		assertEquals("order-7", posted.getString("order_id"));
		assertEquals("1002", posted.getString("service_id"));
		assertEquals("30", posted.getString("price"));
		assertEquals("300 Gold", posted.getString("desc"));
		assertEquals("1", posted.getString("quantity"));
		assertEquals("u1", posted.getString("user_id"));
		assertFalse(posted.getString("macaddr").contains(":"));
		assertEquals("10001", posted.getString("app_id"));
		assertTrue(posted.getString("order_time").matches("\\d{14}"));
		assertEquals("DK Base", posted.getString("app_name"));
		assertEquals("1.0", posted.getString("app_version"));
		// data is the payment's product, user and zone ids as JSON, in base64 without line breaks.
		assertEquals(Base64.encodeToString("{\"id\":\"gold300\",\"uid\":\"u1\",\"zid\":\"z1\"}".getBytes(), Base64.NO_WRAP),
				posted.getString("data"));
		assertEquals("order-7", BDGameSDK.mLastPayOrderInfo.getCooperatorOrderSerial());
		assertEquals(3000, BDGameSDK.mLastPayOrderInfo.getTotalPriceCent());
	}

	@Test
	public void aFailedOrderReportsStatusOne() throws Exception {
		GameServer down = new GameServer(new File("."));
		// Stopped at once, so the order sent to its URL fails.
		down.stop();
		GameCenter gameCenter = loggedIn(down.url("order"));
		assertTrue(gameCenter.purchase(PurchaseTest.payment("gold60", null)));
		assertTrue(waitFor(() -> !mEvents.isEmpty()));
		// A failed order reports status 1, then leave, and shows the order error toast.
		assertEquals(Arrays.asList("pay 1", "leave"), mEvents);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dk_order_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancellingTheHudCancelsTheOrder() throws Exception {
		GameCenter gameCenter = loggedIn(mServer.url("order"));
		assertTrue(gameCenter.purchase(PurchaseTest.payment("gold60", null)));
		// Back cancels the HUD. After the wait and idle, no event may have arrived, so a cancelled
		// order neither pays nor reports.
		ShadowDialog.getLatestDialog().onBackPressed();
		Thread.sleep(300);
		idle();
		assertTrue(mEvents.isEmpty());
	}

	@Test
	public void proxyTaskSendsTheOrderThroughTheProxy() throws Exception {
		GameCenter.Payment payment = PurchaseTest.payment("gold60", null);
		List<OrderInfo> got = new ArrayList<>();
		NativeActivity activity = start();
		OrderInfoProxyTask task = OrderInfoProxyTask.newInstance();
		// The .invalid host never resolves, so only going through the local server as proxy can
		// bring a reply.
		task.doRequest(activity, "http://orders.invalid/order", Collections.singletonMap("order_id", "o-8"), payment,
				got::add, mServer.url(""));
		assertTrue(waitFor(() -> !got.isEmpty()));
		assertEquals("o-8", got.get(0).getParams().get("order_id"));
		assertSame(payment, got.get(0).getPayment());
		// Once the reply has been handed on, there is nothing left to cancel.
		assertFalse(task.doCancel());

		task.doRequest(activity, "http://orders.invalid/order", Collections.singletonMap("order_id", "o-9"), payment,
				got::add, mServer.url(""));
		// Cancelling the pending request succeeds and its listener is never called, so got keeps
		// one entry.
		assertTrue(task.doCancel());
		Thread.sleep(300);
		idle();
		assertEquals(1, got.size());
	}
}
