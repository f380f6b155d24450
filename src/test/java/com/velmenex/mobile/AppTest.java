/*
 * Base for the Robolectric tests. It resets shared static state before each test, starts
 * NativeActivity through a full setup, and registers itself as game-center and share listener.
 * Each report is appended to mEvents as a short string such as "pay 0". Work posted from worker
 * threads only runs when a test idles the main looper, through idle or waitFor.
 */
package com.velmenex.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.baidu.gamesdk.BDGameSDK;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts NativeActivity as Android does, and records what the adapters report. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest implements GameCenter.Listener, ShareManager.Listener {
	protected final List<String> mEvents = new ArrayList<>();

	/** Each test starts as a fresh process would. */
	@Before
	public void resetPlatform() {
		// Static fields keep their values from test to test in one JVM, so these are put back to
		// fixed starting values here.
		BDGameSDK.logout();
		BDGameSDK.mLoginCode = 0;
		BDGameSDK.mPayCode = -30;
		JPushNotificationManager.mInited = false;
		JPushNotificationManager.mOk = false;
		JPushInterface.mInitCount = 0;
	}

	/** Sets (or with null removes) an application meta-data entry before the activity starts. */
	protected static void meta(String name, String value) {
		Bundle metaData = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData;
		metaData.remove(name);
		if (value != null) {
			// putString stores text, so a number such as "10001" is read back through toString
			// unchanged.
			metaData.putString(name, value);
		}
	}

	protected NativeActivity start() {
		NativeActivity activity = Robolectric.buildActivity(NativeActivity.class).setup().get();
		// The listeners are set after setup, so nothing reported during onCreate, onStart or
		// onResume reaches mEvents.
		activity.getGameCenter().setListener(this);
		activity.getShareManager().setListener(this);
		return activity;
	}

	protected GameCenter loggedIn() {
		GameCenter gameCenter = start().getGameCenter();
		gameCenter.login();
		idle();
		// Cleared after the login events have run, so a test sees only what follows.
		mEvents.clear();
		return gameCenter;
	}

	/** Runs the main looper until the condition holds or five seconds pass. */
	protected static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
		// 250 rounds of 20 ms give the five seconds; the condition is checked before each round
		// and once more at the end.
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return condition.getAsBoolean();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Override
	public void onLogin(Activity activity, GameCenter gameCenter) {
		mEvents.add("login");
	}

	@Override
	public void onLogout(Activity activity, GameCenter gameCenter) {
		mEvents.add("logout");
	}

	@Override
	public void onLeave(Activity activity, GameCenter gameCenter) {
		mEvents.add("leave");
	}

	@Override
	public void onPay(Activity activity, GameCenter gameCenter, int status) {
		mEvents.add("pay " + status);
	}

	@Override
	public void onShareComplete(Activity activity, ShareManager shareManager, int id) {
		mEvents.add("shared " + id);
	}

	@Override
	public void onShareError(Activity activity, ShareManager shareManager, int id) {
		mEvents.add("share error " + id);
	}
}
