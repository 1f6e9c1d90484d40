/*
 * Full-screen promotional screen that records an analytics screen view, plays a bundled ringtone
 * once when opened, and opens a store listing when the image is tapped. The click handler, back
 * press, destroy and the completion callback all share the single mediaPlayer field. Each of them
 * stops, releases and nulls it, so whichever runs first frees the player, and the null checks stop
 * later ones from touching a released instance.
 */
package com.app.matakigatha;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AmritwaniFullAdActivity extends Activity {
	MediaPlayer mediaPlayer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_ad);

		final Tracker t1 = ((AnalyticsSampleApp) getApplication())
				.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
		t1.setScreenName("Durga Amritwani Ad");
		// setNewSession makes this view hit start a new analytics session.
		t1.send(new HitBuilders.AppViewBuilder().setNewSession().build());
		ImageView imageView_ad = findViewById(R.id.imageView_ad);

		imageView_ad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The sound is stopped before leaving so it does not keep playing behind the store
				// page.
				if (mediaPlayer != null) {
					mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer = null;
				}
				Intent i = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=" + "com.app.durgaamritwani" + "&referrer=utm_source%3Dappad%26utm_medium%3Dmatakigatha"));
				startActivity(i);

				t1.send(new HitBuilders.EventBuilder()
						.setCategory("Durga Amritwani Ad").setAction("Click")
						.build());
				// finish runs after the store intent is launched, so going back from the store
				// does not return to this ad.
				finish();
			};
		});
		play(R.raw.durga_amritwani_ringtone);
	}

	@Override
	public void onBackPressed() {
		overridePendingTransition(R.anim.left_in, R.anim.right_out);
		super.onBackPressed();
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	public void play(int ringToneId) {

		// MediaPlayer.create returns an already prepared player, which is why start can follow at
		// once.
		mediaPlayer = MediaPlayer.create(this, ringToneId);
		mediaPlayer.start();
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer1) {
				// This uses the field rather than the callback argument, and nulling it lets the
				// later cleanup paths skip the release.
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		});
	}

}
