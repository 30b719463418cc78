/*
 * Shows a menu of eight video tools plus a navigation drawer with share, rate, more-apps and
 * feedback entries, and puts an interstitial ad in front of each tool launch. A tool click either
 * shows a loaded interstitial and sets that tool's flag, or starts the tool's activity at once if
 * no ad is loaded. The ad listener's close and failure callbacks check the flags in a fixed order,
 * clear the first one set and start that tool. The interstitial and its listener are set up in
 * onCreate before any click listener can call AdsShowed.
 */
package org.m4m.samples;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SamplesMainActivity extends AppCompatActivity implements View.OnClickListener {
	LinearLayout rlResample, rlCut, rlJoin, rlTimeScalling;
	LinearLayout rlVideoEffects, rlMutevideo, rlVideoRecording, rlMediafileinfo;

	/**
	 * Pending-launch flags, one per tool; a click sets one only when an ad is shown, and the ad
	 * listener clears it when it starts the tool.
	 */
	private boolean isResample = false, isCut = false, isJoin = false,
			isVideoEffect = false, isTimeScale = false, isMute = false,
			isVideoRec = false, isMediaFile = false;
	Toolbar toolbar;
	private DrawerLayout mDrawerLayout;
	public ActionBarDrawerToggle mDrawerToggle;
	InterstitialAd mInterstitialAd;
	private RelativeLayout ll_share, ll_rate, ll_more, ll_feedback;
	AdView adView;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.main);

		// The permission request runs only on API 23 and up. Only CAMERA is checked, and if it is
		// denied all five permissions are requested together under request code 101.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat
					.checkSelfPermission(
							SamplesMainActivity.this, android.Manifest.permission.CAMERA) == PackageManager
					.PERMISSION_DENIED)
				requestPermissions(
						new String[] { android.Manifest.permission.CAMERA,
								android.Manifest.permission.RECORD_AUDIO,
								android.Manifest.permission.CAPTURE_VIDEO_OUTPUT,
								android.Manifest.permission.READ_EXTERNAL_STORAGE,
								android.Manifest.permission.WRITE_EXTERNAL_STORAGE },
						101);

		}

		rlCut = findViewById(R.id.rlCut);
		rlJoin = findViewById(R.id.rlJoin);
		rlResample = findViewById(R.id.rlResample);
		rlVideoEffects = findViewById(R.id.rlVideoEffects);
		rlTimeScalling = findViewById(R.id.rlTimeScalling);
		rlMutevideo = findViewById(R.id.rlMutevideo);
		rlVideoRecording = findViewById(R.id.rlVideoRecording);
		rlMediafileinfo = findViewById(R.id.rlMediafileinfo);

		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		DrawerLayout drawerLayout = findViewById(R.id.my_drawer_layout);
		// setUp must run before any drawer item or the home button is used, because onClick and
		// onOptionsItemSelected both call mDrawerLayout.
		setUp(drawerLayout);
		// The home button is enabled so that its press reaches onOptionsItemSelected as
		// android.R.id.home, which opens the drawer.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		ll_feedback = findViewById(R.id.ll_feedback);
		ll_more = findViewById(R.id.ll_more);
		ll_rate = findViewById(R.id.ll_rate);
		ll_share = findViewById(R.id.ll_share);

		ll_feedback.setOnClickListener(this);
		ll_more.setOnClickListener(this);
		ll_rate.setOnClickListener(this);
		ll_share.setOnClickListener(this);

		adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		adView.loadAd(adRequest);

		// The listener is attached before LoadAds, so its callbacks are in place when the load
		// completes or fails.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.intertialid));
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}

			// If a tool flag is pending when loading fails, that tool is still started, with the
			// flags checked in the same order as onAdClosed.
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				if (isResample) {
					isResample = false;
					ComposerTranscodeActivity();
				} else if (isCut) {
					isCut = false;
					ComposerCutActivity();
				} else if (isJoin) {
					isJoin = false;
					ComposerJoinActivity();
				} else if (isVideoEffect) {
					isVideoEffect = false;
					ComposerVideoEffectActivity();
				} else if (isTimeScale) {
					isTimeScale = false;
					ComposerTimeScalingActivity();
				} else if (isMute) {
					isMute = false;
					ComposeMuteActivity();
				} else if (isVideoRec) {
					isVideoRec = false;
					CameraCapturerActivity();
				} else if (isMediaFile) {
					isMediaFile = false;
					ComposerMediaFileInfoActivity();
				}
			}

			// Runs after the user dismisses the ad. The flag is cleared before the launch, so a
			// later close does not start the same tool again.
			@Override
			public void onAdClosed() {
				if (isResample) {
					isResample = false;
					ComposerTranscodeActivity();
				} else if (isCut) {
					isCut = false;
					ComposerCutActivity();
				} else if (isJoin) {
					isJoin = false;
					ComposerJoinActivity();
				} else if (isVideoEffect) {
					isVideoEffect = false;
					ComposerVideoEffectActivity();
				} else if (isTimeScale) {
					isTimeScale = false;
					ComposerTimeScalingActivity();
				} else if (isMute) {
					isMute = false;
					ComposeMuteActivity();
				} else if (isVideoRec) {
					isVideoRec = false;
					CameraCapturerActivity();
				} else if (isMediaFile) {
					isMediaFile = false;
					ComposerMediaFileInfoActivity();
				}
			}
		});

		LoadAds();

		rlResample.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With an ad loaded, the launch is deferred: for example, tapping Cut sets isCut,
				// shows the ad, and ComposerCutActivity starts on close. With no ad loaded, the
				// tool starts immediately.
				if (AdsShowed()) {
					isResample = true;
				} else {
					ComposerTranscodeActivity();
				}
			}
		});

		rlCut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AdsShowed()) {
					isCut = true;
				} else {
					ComposerCutActivity();
				}
			}
		});

		rlJoin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AdsShowed()) {
					isJoin = true;
				} else {
					ComposerJoinActivity();
				}
			}
		});

		rlVideoEffects.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AdsShowed()) {
					isVideoEffect = true;
				} else {
					ComposerVideoEffectActivity();
				}
			}
		});
		rlTimeScalling.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AdsShowed()) {
					isTimeScale = true;
				} else {
					ComposerTimeScalingActivity();
				}
			}
		});

		rlMutevideo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AdsShowed()) {
					isMute = true;
				} else {
					ComposeMuteActivity();
				}
			}
		});
		rlVideoRecording.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AdsShowed()) {
					isVideoRec = true;
				} else {
					CameraCapturerActivity();
				}
			}
		});

		rlMediafileinfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AdsShowed()) {
					isMediaFile = true;
				} else {
					ComposerMediaFileInfoActivity();
				}
			}
		});

	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		if (grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
		// The toolbar's home icon opens the left drawer; the event is still passed on to super.
		case android.R.id.home:
			mDrawerLayout.openDrawer(Gravity.LEFT);
			break;
		}
		return super.onOptionsItemSelected(menuItem);
	}

	/**
	 * Requests a new interstitial; onCreate is its only caller.
	 */
	private void LoadAds() {
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		mInterstitialAd.loadAd(adRequest);
	}

	/**
	 * Shows the interstitial only if it has finished loading. The return value tells click
	 * handlers whether to wait for onAdClosed or launch directly.
	 */
	private boolean AdsShowed() {
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
			return true;
		}
		return false;
	}

	/**
	 * Each launcher helper builds an explicit intent for one tool activity using the application
	 * context and starts it.
	 */
	private void ComposerTranscodeActivity() {
		Intent in = new Intent(SamplesMainActivity.this.getApplicationContext(),
				ComposerTranscodeActivity.class);
		startActivity(in);
	}

	private void ComposerCutActivity() {
		Intent in = new Intent(SamplesMainActivity.this.getApplicationContext(),
				ComposerCutActivity.class);
		startActivity(in);
	}

	private void ComposerJoinActivity() {
		Intent in = new Intent(SamplesMainActivity.this.getApplicationContext(),
				ComposerJoinActivity.class);
		startActivity(in);
	}

	private void ComposerVideoEffectActivity() {
		Intent in = new Intent(SamplesMainActivity.this.getApplicationContext(),
				ComposerVideoEffectActivity.class);
		startActivity(in);
	}

	private void ComposerTimeScalingActivity() {
		Intent in = new Intent(SamplesMainActivity.this.getApplicationContext(),
				ComposerTimeScalingActivity.class);
		startActivity(in);
	}

	private void ComposeMuteActivity() {
		Intent in = new Intent(SamplesMainActivity.this.getApplicationContext(),
				ComposeMuteActivity.class);
		startActivity(in);
	}

	private void CameraCapturerActivity() {
		Intent in = new Intent(SamplesMainActivity.this.getApplicationContext(),
				CameraCapturerActivity.class);
		startActivity(in);
	}

	private void ComposerMediaFileInfoActivity() {
		Intent in = new Intent(SamplesMainActivity.this.getApplicationContext(),
				ComposerMediaFileInfoActivity.class);
		startActivity(in);
	}

	private void showToast(String str) {
		Toast.makeText(SamplesMainActivity.this, str, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each drawer entry closes the drawer first. Share sends a plain-text message whose store
		// link ends in this app's package name.
		case R.id.ll_share:
			mDrawerLayout.closeDrawer(Gravity.LEFT);
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent
					.putExtra(
							Intent.EXTRA_TEXT,
							"Hey guys look at this awesome Video Editor app, Please download and review it.==>  https://play.google.com/store/apps/details?id="
									+ getPackageName());

			sendIntent.setType("text/plain");
			startActivity(sendIntent);

			break;

		case R.id.ll_rate:
			mDrawerLayout.closeDrawer(Gravity.LEFT);
			// The market scheme is tried first; if no app can handle it, ActivityNotFoundException
			// switches to the web page for the same package.
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id="
								+ getPackageName())));
			}
			break;

		case R.id.ll_more:
			mDrawerLayout.closeDrawer(Gravity.LEFT);
			String url_more_app = "https://play.google.com/store/apps/developer?id=ExampleStudio";
			Intent viewIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(url_more_app));
			startActivity(viewIntent);

			break;
		case R.id.ll_feedback:
			mDrawerLayout.closeDrawer(Gravity.LEFT);
			Intent in = new Intent(this, Feedback.class);
			startActivity(in);
			break;
		}
	}

	/**
	 * Stores the drawer, builds the toggle and registers it as the drawer listener; syncState is
	 * posted to the drawer's message queue so it runs after the current setup has finished.
	 */
	public void setUp(DrawerLayout drawerLayout) {

		mDrawerLayout = drawerLayout;
		mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
				R.string.opendr, R.string.closedr) {
			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				// Rebuilds the options menu each time the drawer opens or closes.
				invalidateOptionsMenu();
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
				invalidateOptionsMenu();

			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				super.onDrawerSlide(drawerView, slideOffset);

			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerLayout.post(new Runnable() {
			@Override
			public void run() {
				mDrawerToggle.syncState();
			}
		});
	}
}
