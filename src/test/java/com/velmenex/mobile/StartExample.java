package com.velmenex.mobile;

import com.baidu.gamesdk.BDGameSDK;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import standin.GameServer;

/**
 * The start: Android's part, played by Robolectric. Run with mvn -B test -Dtest=StartExample.
 * NativeActivity comes up with its products served by the stand-in config host, logs in, buys a
 * product through the stand-in order server and goes through the rest of its life.
 */
public class StartExample extends AppTest {
	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		GameServer server = new GameServer(new File("src/main/assets"));
		meta("BDCfgURL", server.url("BDProductCfg.xml"));
		meta("BDOrderURL", server.url("order"));
		ActivityController<NativeActivity> controller = Robolectric.buildActivity(NativeActivity.class).setup();
		GameCenter gameCenter = controller.get().getGameCenter();
		gameCenter.setListener(this);
		System.out.println("Game center: " + gameCenter.getName() + ", logged in: " + gameCenter.isLoggedIn());
		gameCenter.login();
		idle();
		System.out.println("Logged in: " + gameCenter.isLoggedIn() + " as " + gameCenter.getUserId());
		for (Product product : gameCenter.getProducts()) {
			System.out.println("Product " + product.identifier + ": " + product.description + ", " + product.price + " "
					+ product.currency);
		}
		BDGameSDK.mPayCode = 0;
		GameCenter.Payment payment = new GameCenter.Payment();
		payment.identifier = gameCenter.getProducts().get(0).identifier;
		payment.userId = gameCenter.getUserId();
		gameCenter.purchase(payment);
		waitFor(() -> mEvents.contains("pay 0"));
		System.out.println("Events: " + mEvents);
		controller.pause().stop().destroy();
		server.stop();
	}
}
