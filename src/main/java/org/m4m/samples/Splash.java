/*
 * Shows a splash screen, initializes the mobile ads SDK, then opens the main activity after a
 * delay and finishes itself. onCreate only builds the runnable; onResume schedules it and onPause
 * cancels it, so returning to the screen restarts the full delay.
 */
package org.m4m.samples;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.MobileAds;

public class Splash extends Activity {
	/**
	 * Delay in milliseconds before leaving the splash.
	 */
	long Delay = 3000;
	Handler mHandler = new Handler();
	Runnable runnable;

	@Override
	protected void onResume() {
		super.onResume();
		if (runnable != null) {
			mHandler.postDelayed(runnable, Delay);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (runnable != null) {
			mHandler.removeCallbacks(runnable);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		MobileAds.initialize(getApplicationContext(),
				"ca-app-pub-0000000000000000~0000000000");

		runnable = new Runnable() {

			@Override
			public void run() {

				Intent intent = new Intent(Splash.this, SamplesMainActivity.class);

				startActivity(intent);
				finish();
			}
		};

	}
}
