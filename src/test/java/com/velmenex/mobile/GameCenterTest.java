package com.velmenex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.gamesdk.BDGameSDK;

import cn.jpush.android.api.JPushInterface;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class GameCenterTest extends AppTest {
	@Test
	public void startCreatesTheAdaptersAndForwardsTheActivityLife() {
		ActivityController<NativeActivity> controller = Robolectric.buildActivity(NativeActivity.class).setup();
		NativeActivity activity = controller.get();
		assertEquals("BDGameCenter", activity.getGameCenter().getName());
		assertTrue(activity.getGameCenter().canMakePurchase());
		assertEquals("TiebaShareManager", activity.getShareManager().getName());
		assertEquals("JPush", activity.getNotificationManager().getName());
		assertEquals(activity, JPushInterface.mResumed);
		controller.pause();
		assertEquals(null, JPushInterface.mResumed);
		controller.resume().pause().stop().destroy();
	}

	@Test
	public void loginReportsLoginThenLeave() {
		GameCenter gameCenter = start().getGameCenter();
		assertTrue(gameCenter.login());
		idle();
		assertEquals(Arrays.asList("login", "leave"), mEvents);
		assertTrue(gameCenter.isLoggedIn());
		assertTrue(BDGameSDK.mFloatViewShown);
		assertFalse(gameCenter.getUserId().isEmpty());
		assertEquals(gameCenter.getUserId(), gameCenter.getUserName());
		assertFalse(gameCenter.getSessionId().isEmpty());
		assertEquals(gameCenter.getSessionId(), gameCenter.getAuthToken());
		assertEquals("DK", gameCenter.getUserTag());
	}
}
