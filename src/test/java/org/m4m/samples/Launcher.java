/*
 * Builds Splash through its whole lifecycle and runs the main looper for 3 s so that its delayed
 * start fires. It then builds whatever activity the recorded intent names, passing that same
 * intent. Last it walks the new screen's view tree depth first and prints each TextView that holds
 * text.
 */
package org.m4m.samples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric as the launcher would: Splash, its 3 s, then the screen that it
 * asks for, whose class and words are printed. Run: mvn -B -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void launch() throws ClassNotFoundException {
		Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Idling less than the Splash delay leaves no started intent, so next below would be null.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		// Passing next hands the screen the extras and data that Splash put in the intent.
		Activity screen = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
		System.out.println(screen.getClass().getName());
		print(screen.getWindow().getDecorView());
	}

	private static void print(View view) {
		// Empty texts are skipped, so blank labels don't print empty lines.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
