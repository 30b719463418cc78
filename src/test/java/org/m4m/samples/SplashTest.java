/*
 * Drives Splash through create, start and resume, then steps the main looper in exact milliseconds
 * to pin its delay. Nothing starts at 2999 ms, and the main screen starts at 3000 ms. After a
 * pause, the wait begins again from the resume instead of carrying on.
 */
package org.m4m.samples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	/**
	 * JUnit makes a new instance for each test method, so every test gets a freshly resumed
	 * Splash.
	 */
	private final ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class)
			.create().start().resume();

	/**
	 * Idle time adds up across calls, so 2999 followed by 1 reaches exactly 3000 ms.
	 */
	private String waitAndTakeNext(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		Intent next = shadowOf(splash.get()).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void opensTheMainScreenAfterThreeSeconds() {
		assertNull(waitAndTakeNext(2999));
		assertEquals(SamplesMainActivity.class.getName(), waitAndTakeNext(1));
		assertTrue(splash.get().isFinishing());
	}

	@Test
	public void pausingHoldsTheMainScreenUntilResumedForThreeSeconds() {
		waitAndTakeNext(2000);
		splash.pause();
		assertNull(waitAndTakeNext(5000));
		splash.resume();
		// The 2000 ms spent before the pause don't count: a full 3000 ms after resume is needed.
		assertNull(waitAndTakeNext(2999));
		assertEquals(SamplesMainActivity.class.getName(), waitAndTakeNext(1));
	}
}
