package com.app.matakigatha;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.startapp.android.publish.adsCommon.StartAppAd;

/**
 * Home screen: opens the player, the video list and the promotion screen, shows the home banner
 * and the rate prompt, and the exit ad on back.
 */
public class MainActivity extends AppCompatActivity implements
		View.OnClickListener {

	static AdView mAdView;
	public static RelativeLayout adview_rel;
	InterstitialAd exitInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Set before any ad loads: every ad listener sends its events through it.
		ConfigApp.t1 = ((AnalyticsSampleApp) getApplication())
				.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
		ConfigApp.t1.setScreenName("MainActivity");
		ConfigApp.t1.send(new HitBuilders.AppViewBuilder().setNewSession()
				.build());

		// ----------Banner Ad-----------------------------
		adview_rel = findViewById(R.id.adview_rel);
		mAdView = findViewById(R.id.adview);
		mAdView.setAdListener(new BannerAdListener(MainActivity.this));
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// ----------Banner Ad-----------------------------

		if (ConfigApp.startAppAdInner == null) {
			ConfigApp.startAppAdInner = new StartAppAd(this);
		}

		// ----------Exit Ad-----------------------------
		exitInterstitialAd = new InterstitialAd(this);
		exitInterstitialAd.setAdUnitId(getString(R.string.AD_UNIT_ID_EXIT));
		exitInterstitialAd.setAdListener(new FullExitAdListener(this));
		exitInterstitialAd.loadAd(new AdRequest.Builder().build());

		findViewById(R.id.button_play).setOnClickListener(this);
		findViewById(R.id.button_video).setOnClickListener(this);
		findViewById(R.id.button_amritwani).setOnClickListener(this);
		findViewById(R.id.button_rate).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.button_play) {
			startActivity(new Intent(this, ContentActivity.class));
		} else if (id == R.id.button_video) {
			startActivity(new Intent(this, VideoAndLyricsActivity.class));
		} else if (id == R.id.button_amritwani) {
			startActivity(new Intent(this, AmritwaniFullAdActivity.class));
		} else if (id == R.id.button_rate) {
			AppRater.app_launched(this, true);
		}
	}

	@Override
	public void onBackPressed() {
		if (exitInterstitialAd.isLoaded()) {
			exitInterstitialAd.show();
		} else if (ConfigApp.isAdMobFailed
				&& ConfigApp.startAppAdInner.isReady()) {
			ConfigApp.startAppAdInner.showAd();
		}
		// The exit prompt ends the app from its "later" button; once the app is rated it is not
		// shown and back leaves as usual.
		if (!AppRater.app_launched(this, false)) {
			super.onBackPressed();
		}
	}
}
