/*
 * Checks the game center NativeActivity builds against the platform SDK class, whose static fields
 * the tests set to choose results and read to see effects. Events reach mEvents through AppTest,
 * so each test compares the ordered event list and then the account getters.
 */
package com.velmenex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;

import com.baidu.gamesdk.BDGameSDK;

import cn.jpush.android.api.JPushInterface;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;

public class GameCenterTest extends AppTest {
	@Test
	public void startCreatesTheAdaptersAndForwardsTheActivityLife() {
		// The controller is kept, unlike in start(), so the test can step the activity through
		// pause, resume, stop and destroy.
		ActivityController<NativeActivity> controller = Robolectric.buildActivity(NativeActivity.class).setup();
		NativeActivity activity = controller.get();
		assertEquals("BDGameCenter", activity.getGameCenter().getName());
		assertTrue(activity.getGameCenter().canMakePurchase());
		assertEquals("TiebaShareManager", activity.getShareManager().getName());
		assertEquals("JPush", activity.getNotificationManager().getName());
		// The notification SDK records this activity as resumed after setup, and null after pause.
		assertEquals(activity, JPushInterface.mResumed);
		controller.pause();
		assertEquals(null, JPushInterface.mResumed);
		// The remaining steps need only run without throwing.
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
		// The user name and the auth token mirror the user id and the session id.
		assertEquals(gameCenter.getUserId(), gameCenter.getUserName());
		assertFalse(gameCenter.getSessionId().isEmpty());
		assertEquals(gameCenter.getSessionId(), gameCenter.getAuthToken());
		assertEquals("DK", gameCenter.getUserTag());
	}

	@Test
	public void failedOrCancelledLoginOnlyLeaves() {
		GameCenter gameCenter = start().getGameCenter();
		// With a failing login code, login(0) still returns true, but only leave is reported and
		// the user id stays "".
		BDGameSDK.mLoginCode = -20;
		assertTrue(gameCenter.login(0));
		idle();
		assertEquals(Arrays.asList("leave"), mEvents);
		assertFalse(gameCenter.isLoggedIn());
		assertEquals("", gameCenter.getUserId());
	}

	@Test
	public void logoutAndSwitchAccount() {
		GameCenter gameCenter = start().getGameCenter();
		gameCenter.login();
		idle();
		String firstUser = gameCenter.getUserId();
		assertTrue(gameCenter.logout());
		assertFalse(gameCenter.isLoggedIn());
		assertFalse(BDGameSDK.mFloatViewShown);
		mEvents.clear();
		assertTrue(gameCenter.switchAccount());
		idle();
		assertEquals(Arrays.asList("login", "leave"), mEvents);
		// Switching account leaves the game with a different user.
		assertFalse(firstUser.equals(gameCenter.getUserId()));
	}

	@Test
	public void platformAccountListenersReachTheGame() {
		GameCenter gameCenter = start().getGameCenter();
		gameCenter.login();
		idle();
		mEvents.clear();
		// Calls the listener the adapter gave the SDK, as the platform would; an invalid session
		// reports only logout.
		BDGameSDK.mSessionInvalidListener.onResponse(0, "", null);
		assertEquals(Arrays.asList("logout"), mEvents);
		mEvents.clear();
		BDGameSDK.mChangeAccountListener.onResponse(0, "", null);
		assertEquals(Arrays.asList("logout"), mEvents);
		// A successful account change reports logout at once, but login and then leave only after
		// a second of looper time, so the new login is posted with a delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(Arrays.asList("logout", "login", "leave"), mEvents);
		mEvents.clear();
		BDGameSDK.mChangeAccountListener.onResponse(-21, "", null);
		BDGameSDK.mChangeAccountListener.onResponse(-1, "", null);
		// Together the two failing codes add one logout and two leaves, in that order.
		assertEquals(Arrays.asList("logout", "leave", "leave"), mEvents);
	}

	@Test
	public void showAndHideFeatures() {
		NativeActivity activity = start();
		GameCenter gameCenter = activity.getGameCenter();
		assertTrue(gameCenter.show(""));
		assertTrue(gameCenter.show("Announcement"));
		// Only known feature names are accepted: "" and "Announcement" show, an unknown name does
		// not, and "Announcement" cannot be hidden.
		assertFalse(gameCenter.show("Unknown"));
		assertTrue(gameCenter.hide(""));
		assertFalse(gameCenter.hide("Announcement"));
		assertFalse(activity.isFinishing());
		assertTrue(gameCenter.show("Exit"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void isAppOnForegroundLooksAtThisPackagesProcess() {
		NativeActivity activity = start();
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
		process.processName = activity.getPackageName();
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		ShadowActivityManager activityManager = shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE));
		activityManager.setProcesses(Arrays.asList(process));
		assertTrue(((BDGameCenter) activity.getGameCenter()).isAppOnForeground());
		// Changed after setProcesses, and the result follows it.
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		assertFalse(((BDGameCenter) activity.getGameCenter()).isAppOnForeground());
	}

	@Test
	public void withoutAppIdEveryCallFails() {
		// Removed before start, so the game center is built without an app id.
		meta("BDAppId", null);
		GameCenter gameCenter = start().getGameCenter();
		assertFalse(gameCenter.login());
		assertFalse(gameCenter.logout());
		assertFalse(gameCenter.switchAccount());
		assertFalse(gameCenter.show(""));
		assertFalse(gameCenter.canMakePurchase());
		assertEquals("", gameCenter.getSessionId());
		assertEquals("", gameCenter.getUserId());
		assertTrue(gameCenter.getProducts().isEmpty());
	}
}
