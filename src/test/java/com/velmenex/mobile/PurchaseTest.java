package com.velmenex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.platformsdk.PayOrderInfo;

import java.util.Arrays;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Test;

public class PurchaseTest extends AppTest {
	/**
	 * Builds a payment with the fixed user "u1" and zone "z1"; these come back as uid and zid in
	 * the order's extra info checked below.
	 */
	static GameCenter.Payment payment(String identifier, String orderId) {
		GameCenter.Payment payment = new GameCenter.Payment();
		payment.identifier = identifier;
		payment.userId = "u1";
		payment.zoneId = "z1";
		payment.orderId = orderId;
		return payment;
	}

	@Test
	public void purchaseAsksTheSdkAndReportsItsResult() throws Exception {
		GameCenter gameCenter = loggedIn();
		assertTrue(gameCenter.purchase(payment("gold60", "order-1")));
		// mPayCode is left at the stub's default of -30 (unpaid), which the event list reports as
		// status 1.
		assertEquals(Arrays.asList("pay 1", "leave"), mEvents);
		PayOrderInfo info = BDGameSDK.mLastPayOrderInfo;
		// The payment names only the identifier, so the price of 600 cents and the name "60 Gold"
		// come from the product known as gold60.
		assertEquals(600, info.getTotalPriceCent());
		assertEquals("60 Gold", info.getProductName());
		assertEquals("order-1", info.getCooperatorOrderSerial());
		// The extra info is Base64 of UTF-8 JSON; the exact expected string shows that no desc key
		// is written when the payment has no description.
		JSONObject ext = new JSONObject(new String(Base64.decode(info.getExtInfo(), Base64.NO_WRAP), "UTF-8"));
		assertEquals("{\"id\":\"gold60\",\"uid\":\"u1\",\"zid\":\"z1\"}", ext.toString());
	}

	@Test
	public void sdkCodesBecomeStatuses() {
		GameCenter gameCenter = loggedIn();
		// Pairs of SDK pay code and expected status: 0 gives 0, -30 and the unknown -99 give 1,
		// and -32 gives -2.
		int[][] codeToStatus = { { 0, 0 }, { -30, 1 }, { -32, -2 }, { -99, 1 } };
		for (int[] pair : codeToStatus) {
			// Cleared on each round so the check sees only this purchase's two events.
			mEvents.clear();
			BDGameSDK.mPayCode = pair[0];
			GameCenter.Payment payment = payment("gold300", "");
			payment.description = "for zone 1";
			assertTrue(gameCenter.purchase(payment));
			assertEquals(Arrays.asList("pay " + pair[1], "leave"), mEvents);
		}
		// An empty orderId makes the game center make up a serial; fromString throws, failing the
		// test, if that serial is not a UUID.
		UUID.fromString(BDGameSDK.mLastPayOrderInfo.getCooperatorOrderSerial());
		// The description travels inside the extra info under the key desc.
		assertTrue(new String(Base64.decode(BDGameSDK.mLastPayOrderInfo.getExtInfo(), 0)).contains("\"desc\":\"for zone 1\""));
	}

	@Test
	public void badPaymentsAreRefused() {
		// Not logged in here, so a valid purchase is held back rather than paid.
		GameCenter gameCenter = start().getGameCenter();
		assertFalse(gameCenter.purchase(null));
		assertFalse(gameCenter.purchase(payment("unknown", null)));
		assertTrue(gameCenter.purchase(payment("gold60", null)));
		// A second payment while one is waiting is refused, even though gold300 is a known
		// product.
		assertFalse(gameCenter.purchase(payment("gold300", null)));
		// No events, because nothing reaches the SDK until the main looper runs the login.
		assertTrue(mEvents.isEmpty());
	}

	@Test
	public void aPaymentWhileLoggedOutIsBoughtAfterLogin() {
		GameCenter gameCenter = start().getGameCenter();
		BDGameSDK.mPayCode = 0;
		assertTrue(gameCenter.purchase(payment("gold60", "order-2")));
		// idle() runs the stub's posted login; the waiting payment then goes to pay, giving a
		// login event, the paid result and two leave events.
		idle();
		assertEquals(Arrays.asList("login", "pay 0", "leave", "leave"), mEvents);
		assertEquals("order-2", BDGameSDK.mLastPayOrderInfo.getCooperatorOrderSerial());
	}

	@Test
	public void aFailedLoginFailsTheWaitingPayment() {
		GameCenter gameCenter = start().getGameCenter();
		// -20 is the stub's cancel code; the waiting payment then fails with status 1 and no login
		// event.
		BDGameSDK.mLoginCode = -20;
		assertTrue(gameCenter.purchase(payment("gold60", null)));
		idle();
		assertEquals(Arrays.asList("pay 1", "leave"), mEvents);
	}
}
