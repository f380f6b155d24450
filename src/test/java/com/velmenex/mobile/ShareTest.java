/*
 * Checks BDTiebaShareManager, the ShareManager that shares through the Tieba app by starting its
 * SHARETOTB activity for a result. share returns a share id, 0x1001 then 0x1002 in start order, or
 * -1 when it can't share. The started Intent carries the text, link, image and keys from the app's
 * configuration. Results come back through onActivityResult, which turns the results Robolectric
 * delivers into listener events in mEvents.
 */
package com.velmenex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.velmenex.mobile.dk.base.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class ShareTest extends AppTest {
	@Test
	public void shareStartsTheTiebaIntent() {
		NativeActivity activity = start();
		assertEquals(0x1001, activity.getShareManager().share("text", "/sdcard/a.png"));
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		Intent intent = started.intent;
		// The request code is the Quark of the manager's class name, not the share id;
		// onActivityResult refuses other codes, as the 7 below shows.
		assertEquals(Quark.from(BDTiebaShareManager.class.getName()), started.requestCode);
		assertEquals("com.baidu.tieba.shareSDK.SHARETOTB", intent.getAction());
		// No title is given here, so none is put; the link, app key and bar name come from the
		// app's configuration.
		assertNull(intent.getStringExtra("ShareTitle"));
		assertEquals("text", intent.getStringExtra("ShareContent"));
		assertEquals("http://tieba.example.com/sample", intent.getStringExtra("ShareUrl"));
		assertEquals("file:///sdcard/a.png", intent.getStringExtra("ShareImageUrl"));
		assertEquals("sampleTiebaKey", intent.getStringExtra("appKey"));
		assertEquals("sampleBar", intent.getStringExtra("ShareTargetBaName"));
		assertEquals(1, intent.getIntExtra("ShareType", 0));
	}

	@Test
	public void postLinkAndImageUriAreUsedAsGiven() {
		NativeActivity activity = start();
		ShareManager.Post post = new ShareManager.Post();
		post.title = "title";
		post.targetURL = "http://example.com/post";
		post.image = "content://images/1";
		post.features = 4;
		// A null image path leaves out ShareImageUrl; this share takes 0x1001, so the post that
		// follows gets 0x1002.
		activity.getShareManager().share("text", (String) null);
		assertFalse(shadowOf(activity).getNextStartedActivity().hasExtra("ShareImageUrl"));
		assertEquals(0x1002, activity.getShareManager().share(post));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("title", intent.getStringExtra("ShareTitle"));
		assertEquals("http://example.com/post", intent.getStringExtra("ShareUrl"));
		assertEquals("content://images/1", intent.getStringExtra("ShareImageUrl"));
	}

	@Test
	public void withoutTiebaOrWithABitmapNothingIsShared() {
		NativeActivity activity = start();
		// With checkActivities on, Robolectric fails startActivity when no app handles the intent,
		// which stands for Tieba not being installed.
		shadowOf(activity.getApplication()).checkActivities(true);
		assertEquals(-1, activity.getShareManager().share("text", "/sdcard/a.png"));
		assertEquals(activity.getString(R.string.tieba_not_installed), ShadowToast.getTextOfLatestToast());
		assertEquals(-1, activity.getShareManager().share("text", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void theActivityResultReachesTheListener() {
		NativeActivity activity = start();
		activity.getShareManager().share("one", "");
		Intent first = shadowOf(activity).getNextStartedActivity();
		activity.getShareManager().share("two", "");
		Intent second = shadowOf(activity).getNextStartedActivity();
		// RESULT_OK becomes a "shared" event and RESULT_CANCELED a "share error" event.
		shadowOf(activity).receiveResult(first, Activity.RESULT_OK, null);
		shadowOf(activity).receiveResult(second, Activity.RESULT_CANCELED, null);
		// A request code that isn't the manager's returns false and adds no event.
		assertFalse(((BDTiebaShareManager) activity.getShareManager()).onActivityResult(7, Activity.RESULT_OK, null));
		assertEquals(Arrays.asList("shared 4098", "share error 4098"), mEvents);
	}
}
