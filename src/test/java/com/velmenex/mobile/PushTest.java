/*
 * Checks the JPush-backed NotificationManager through the JPushInterface stub, whose static fields
 * mInitCount, mDebugMode and mResumed record what the manager called. Alias and tag results are
 * read back from the messages the manager logs under the tag JPushNotificationManager, which log()
 * collects from Robolectric's ShadowLog. Settings come from the app's metadata and from a marker
 * file in the files directory, and tests set both before start().
 */
package com.velmenex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class PushTest extends AppTest {
	/**
	 * Only the message texts are kept, in the order they were logged; tests use contains, so other
	 * log lines don't matter.
	 */
	private static List<String> log() {
		return ShadowLog.getLogsForTag("JPushNotificationManager").stream().map(item -> item.msg).collect(Collectors.toList());
	}

	@Test
	public void aliasAndTagsReachTheClient() {
		NativeActivity activity = start();
		new JPushNotificationManager(activity);
		// Exactly one init is expected after both start() and this constructor, and debug mode
		// stays off without the marker file.
		assertEquals(1, JPushInterface.mInitCount);
		assertFalse(JPushInterface.mDebugMode);
		NotificationManager push = activity.getNotificationManager();
		assertTrue(push.setAlias("player1"));
		// Duplicates collapse in first-seen order, so "a,b,a" is logged as [a, b].
		assertTrue(push.setTags("a,b,a"));
		// Tags failing the stub's check (a space, a hyphen) are dropped along with the empty
		// piece, leaving [ok], and the call still returns true.
		assertTrue(push.setTags("ok,bad tag,,x-y"));
		assertTrue(log().contains("setAlias result: 0 alias: player1"));
		assertTrue(log().contains("setTags result: 0 tags: [a, b]"));
		assertTrue(log().contains("setTags result: 0 tags: [ok]"));
	}

	@Test
	public void aMarkerFileTurnsOnDebugMode() throws Exception {
		// Created before start() so the file is already there when the activity sets up push.
		new File(RuntimeEnvironment.getApplication().getFilesDir(), ".jpushdebug").createNewFile();
		start();
		assertTrue(JPushInterface.mDebugMode);
	}

	@Test
	public void cancelAllNotificationsClearsTheAppsNotifications() {
		NativeActivity activity = start();
		android.app.NotificationManager notifications = (android.app.NotificationManager) activity
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posted straight through Android, to show that cancelAllNotifications also clears
		// notifications the push client did not post.
		notifications.notify(1, new Notification());
		activity.getNotificationManager().cancelAllNotifications();
		assertEquals(0, shadowOf(notifications).size());
	}

	@Test
	public void anUnregisteredActivityIsNotReported() {
		ActivityController<NativeActivity> controller = Robolectric.buildActivity(NativeActivity.class).setup();
		// Paused and then unregistered before resuming, so the resume that follows must not reach
		// JPushInterface.onResume and mResumed stays null.
		controller.pause();
		controller.get().getNotificationManager().unregisterActivity(controller.get());
		controller.resume();
		assertNull(JPushInterface.mResumed);
	}

	@Test
	public void withoutAnAppKeyNothingIsSent() {
		// With JPUSH_APPKEY removed from the metadata, push is never initialised: both calls
		// return false and init is never called.
		meta("JPUSH_APPKEY", null);
		NotificationManager push = start().getNotificationManager();
		assertFalse(push.setAlias("player1"));
		assertFalse(push.setTags("a"));
		assertEquals(0, JPushInterface.mInitCount);
	}
}
