/*
 * Starts SamplesMainActivity under Robolectric with CAMERA granted or denied. It then checks that
 * the tiles start their screens, that the drawer items send the share, rate, more and feedback
 * intents, that rate falls back to the web store, and what permission request is made at startup.
 * start must run first in each test, because it sets the shared field main that the other helpers
 * act on. next consumes started intents one at a time, in the order they were started.
 */
package org.m4m.samples;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class SamplesMainActivityTest {
	private static final String STORE = "play.google.com/store/apps/details?id=org.m4m.samples";
	private SamplesMainActivity main;

	/**
	 * The permission is set before the activity is built, because the activity decides on its
	 * request during setup.
	 */
	private SamplesMainActivity start(boolean cameraGranted) {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		if (cameraGranted) {
			app.grantPermissions(Manifest.permission.CAMERA);
		} else {
			app.denyPermissions(Manifest.permission.CAMERA);
		}
		return main = Robolectric.buildActivity(SamplesMainActivity.class).setup().get();
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so each call yields the following
	 * intent, or null once none are left.
	 */
	private Intent next() {
		return shadowOf(main).getNextStartedActivity();
	}

	/**
	 * idleFor runs the main-looper tasks that fall due within the span, so idle(0) runs only the
	 * tasks already posted.
	 */
	private void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Robolectric draws nothing, so the drawer's slide is moved on by hand. */
	private DrawerLayout settledDrawer() {
		DrawerLayout drawer = main.findViewById(R.id.my_drawer_layout);
		// 50 steps of 20 ms give one simulated second, and computeScroll moves the slide on once
		// per step until it settles.
		for (int i = 0; i < 50; i++) {
			idle(20);
			drawer.computeScroll();
		}
		return drawer;
	}

	/** Opens the drawer with the home button, taps an item and returns what it started. */
	private Intent tapDrawerItem(int id) {
		// The home menu item is what opens the drawer, as the assertion that follows requires.
		shadowOf(main).clickMenuItem(android.R.id.home);
		assertTrue(settledDrawer().isDrawerOpen(Gravity.LEFT));
		main.findViewById(id).performClick();
		assertFalse(settledDrawer().isDrawerOpen(Gravity.LEFT));
		return next();
	}

	@Test
	public void tilesOpenTheirScreensOnceTheInterstitialHasClosed() {
		start(true);
		// tiles and screens are paired by index, so the i-th tile must start the i-th screen and
		// the two orders must match.
		int[] tiles = { R.id.rlResample, R.id.rlCut, R.id.rlJoin, R.id.rlVideoEffects,
				R.id.rlTimeScalling, R.id.rlMutevideo, R.id.rlVideoRecording, R.id.rlMediafileinfo };
		Class<?>[] screens = { ComposerTranscodeActivity.class, ComposerCutActivity.class,
				ComposerJoinActivity.class, ComposerVideoEffectActivity.class,
				ComposerTimeScalingActivity.class, ComposeMuteActivity.class,
				CameraCapturerActivity.class, ComposerMediaFileInfoActivity.class };
		// The interstitial has loaded, so the first tap shows it and waits for it to close.
		main.findViewById(R.id.rlCut).performClick();
		// The tap only shows the ad; the stub posts onAdClosed, so no screen has started yet.
		assertNull(next());
		// Runs the posted close, and only then does the Cut intent appear.
		idle(0);
		assertEquals(ComposerCutActivity.class.getName(), next().getComponent().getClassName());
		// Later taps start their screens at once, with no idling between them.
		for (int i = 0; i < tiles.length; i++) {
			main.findViewById(tiles[i]).performClick();
			assertEquals(screens[i].getName(), next().getComponent().getClassName());
		}
	}

	@Test
	public void drawerItemsCloseTheDrawerAndOpenTheirTargets() {
		start(true);
		Intent share = tapDrawerItem(R.id.ll_share);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// endsWith is used because the share text has words before the link.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://" + STORE));
		assertEquals("market://details?id=org.m4m.samples",
				tapDrawerItem(R.id.ll_rate).getDataString());
		assertEquals("https://play.google.com/store/apps/developer?id=ExampleStudio",
				tapDrawerItem(R.id.ll_more).getDataString());
		assertEquals(Feedback.class.getName(),
				tapDrawerItem(R.id.ll_feedback).getComponent().getClassName());
	}

	@Test
	public void rateFallsBackToTheWebStoreWithoutAMarketApp() {
		start(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + STORE));
		// Only the web intent gets a resolver, and checkActivities makes starting an intent with
		// no resolver fail, so the market URI cannot open and rate must send the http store link.
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
		shadowOf(main.getApplication()).checkActivities(true);
		assertEquals(web.getDataString(), tapDrawerItem(R.id.ll_rate).getDataString());
	}

	@Test
	public void deniedCameraRequestsAllFivePermissions() {
		PermissionsRequest request = shadowOf(start(false)).getLastRequestedPermission();
		assertEquals(101, request.requestCode);
		// assertArrayEquals checks order, so the five permissions must be requested in exactly
		// this sequence with code 101.
		assertArrayEquals(new String[] { Manifest.permission.CAMERA,
				Manifest.permission.RECORD_AUDIO, Manifest.permission.CAPTURE_VIDEO_OUTPUT,
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE }, request.requestedPermissions);
	}

	@Test
	public void grantedCameraRequestsNothing() {
		// Only CAMERA is granted here, yet nothing is requested, so the startup request depends on
		// CAMERA alone.
		assertNull(shadowOf(start(true)).getLastRequestedPermission());
	}
}
