/*
 * Plays the one bundled track with a play/pause button and a seek bar refreshed every second, and
 * pauses it during phone calls. onCreate sets up the banner, the analytics screen hit, the page-ad
 * cycle and the call listener. play creates the shared mediaPlayer field, and completion or
 * onDestroy releases it. The handler runnable r calls updateSeekProgress, which reposts r;
 * playSong, completion and onDestroy remove pending runs. ConfigApp.showad is raised on each
 * opening and reset when it reaches 3, and a page ad is requested only when it is 0.
 */
package com.app.matakigatha;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.Display;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Player screen for the bundled track, with seek bar, banner ad and a page ad (AdMob, or StartApp
 * when AdMob fails) on every third opening.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
public class ContentActivity extends AppCompatActivity implements
		View.OnTouchListener, MediaPlayer.OnBufferingUpdateListener {

	/**
	 * isPause is read by the page-ad timer so that no ad is shown once the screen has been left.
	 */
	Boolean isPause = false;
	/**
	 * isCall marks a pause caused by a call, so only that pause is resumed when the call ends.
	 */
	Boolean isCall = false;
	/**
	 * Track length in ms, set in play and used for the progress percentage and for seeking.
	 */
	private int lengthOfAudio;
	boolean isPlay;
	MediaPlayer mediaPlayer;
	/**
	 * These statics are set from 212x318 dp in each onCreate. At density 2.0 they are 424x636.
	 */
	static int width = 212;
	static int height = 318;
	private final Handler handler = new Handler();
	static AdView mAdView;
	public static RelativeLayout adview_rel;
	boolean isSettingOpen;
	private SeekBar songProgressBar;
	Utilities util;
	TextView textView_current_duration;
	TextView textView_total_duration;
	ImageView imageView_play;
	PhoneStateChangeListener pscl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content);
		util = new Utilities();
		isSettingOpen = false;
		// Example: at density 1.5 this gives width 318 and height 477.
		float density = getDensity(ContentActivity.this);
		width = (int) (212 * density);
		height = (int) (318 * density);

		// ----------Banner Ad-----------------------------
		adview_rel = findViewById(R.id.adview_rel);
		mAdView = findViewById(R.id.adview);
		// ContentbannerAdListener writes to the static mAdView and adview_rel, so both must be
		// assigned before loadAd.
		mAdView.setAdListener(new ContentbannerAdListener(
				ContentActivity.this));
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// ----------Banner Ad-----------------------------
		Tracker t1 = ((AnalyticsSampleApp) getApplication())
				.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);

		t1.setScreenName("ContentActivity");
		t1.send(new HitBuilders.AppViewBuilder().setNewSession().build());

		// ----------Inner activity Ad-----------------------------
		if (ConfigApp.startAppAdInner == null) {
			ConfigApp.startAppAdInner = new StartAppAd(this);
		}

		// With no decrements the counter runs 0, 1, 2, 3, and this resets 3 to 0, so a page ad is
		// tried on the first opening and then on every third one after it.
		if (ConfigApp.showad == 3) {
			ConfigApp.showad = 0;
		}
		if (ConfigApp.showad == 0) {
			// FullAdListener shows the AdMob page ad once loaded; its failure loads the StartApp one.
			ConfigApp.interstitialAd = new InterstitialAd(this);
			ConfigApp.interstitialAd.setAdUnitId(getString(R.string.AD_UNIT_ID_EXIT));
			ConfigApp.interstitialAd.setAdListener(new FullAdListener(this));
			ConfigApp.interstitialAd.loadAd(new AdRequest.Builder().build());
			final Timer timer = new Timer();
			// After 5 s, on the UI thread, the ad shows only if ready and the screen is not
			// paused. Showing also loads the next one. If it is not shown, showad is decremented
			// back to 0, so the next opening tries again. The timer then ends its thread.
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					timer.cancel();
					// TimerTask runs on the timer's own thread, so showing the ad and reading
					// isPause are moved to the UI thread.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if (ConfigApp.startAppAdInner != null && !isPause) {
								if (ConfigApp.startAppAdInner.isReady()) {
									ConfigApp.startAppAdInner.showAd();
									ConfigApp.startAppAdInner
											.loadAd(StartAppAd.AdMode.FULLPAGE);
								} else {
									ConfigApp.showad--;
								}
							} else {
								ConfigApp.showad--;
							}
						}
					});
				}
			}, 5000);

		}
		// This runs on every opening, including those where no ad is tried. Each failure path
		// decrements the counter, which moves the next attempt earlier.
		ConfigApp.showad++;
		// -----------------------------------------------------------
		pscl = new PhoneStateChangeListener();
		// Get the Telephony Manager
		TelephonyManager telmgr = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);

		// Register the listener with the telephony manager
		telmgr.listen(pscl, PhoneStateListener.LISTEN_CALL_STATE);

		imageView_play = findViewById(R.id.imageView_play);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#FF1948")));
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		// Apply typeface to action bar text
		SpannableString s = new SpannableString(getResources().getString(
				R.string.app_name_hindi));
		s.setSpan(new TypefaceSpan1(this, "APARAJB.TTF"), 0, s.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Both spans cover the whole title, from 0 to its length; 1.2f draws it 20% larger.
		s.setSpan(new RelativeSizeSpan(1.2f), 0, s.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		actionBar.setTitle(s);

		textView_current_duration = findViewById(R.id.textView_current_duration);
		textView_total_duration = findViewById(R.id.textView_total_duration);
		// The total is a fixed label until updateSeekProgress replaces it with the player's own
		// duration.
		textView_total_duration.setText("48:09");
		songProgressBar = findViewById(R.id.seekBar1);
		// Seeking is driven by touch events rather than a change listener; see onTouch.
		songProgressBar.setOnTouchListener(this);
		imageView_play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// There are three states: with no player the track at index 0 starts, while
				// playing a tap pauses, and while paused a tap resumes. The icon always shows the
				// action the next tap will take.
				if (mediaPlayer == null) {
					play(ConfigApp.ringtoneArray[0]);
					imageView_play.setImageResource(R.drawable.pause);
				} else if (mediaPlayer.isPlaying()) {
					imageView_play.setImageResource(R.drawable.play);
					mediaPlayer.pause();
				} else {
					imageView_play.setImageResource(R.drawable.pause);
					mediaPlayer.start();
				}
			}
		});
	}

	static class ViewHolder {
		TextView name;
		ImageView iconImageview;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// While this is true, the page-ad timer counts its attempt as missed and decrements
		// showad.
		isPause = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		isPause = false;
	}

	@Override
	protected void onDestroy() {
		// Stops listening for calls, releases the player and stops the 1 s progress loop.
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(pscl,
				PhoneStateListener.LISTEN_NONE);
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			// With no player, either play never ran and r was never posted, or completion has
			// already removed it.
			handler.removeCallbacks(r);
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow enabled in onCreate is handled like the back button, so it gets the same
		// slide transition.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	// Handler to update the SeekBar every 1 second so as to show the
	// progress of the audio being played.

	private void updateSeekProgress() {
		// Progress is a percentage. Example: at 60,000 ms of a 240,000 ms track, 60000/240000*100
		// = 25. The float cast keeps the division from truncating to 0 before the multiply.
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				songProgressBar
						.setProgress((int) (((float) mediaPlayer
								.getCurrentPosition() / lengthOfAudio) * 100));
				long currentDuration = mediaPlayer.getCurrentPosition();
				// Displaying time completed playing
				textView_current_duration.setText(util.milliSecondsToTimer(currentDuration));
				textView_total_duration.setText(util.milliSecondsToTimer(mediaPlayer.getDuration()));
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
					}
				});
			}
		}
		// r is reposted every second whether or not the track is playing, so the loop runs until
		// removeCallbacks stops it.
		handler.postDelayed(r, 1000);
	}

	private final Runnable r = new Runnable() {
		@Override
		public void run() {
			updateSeekProgress();
		}
	};

	/**
	 * Returns the display width in pixels, using getSize on API levels above Honeycomb and the
	 * older getWidth otherwise.
	 */
	public static int getWidth(Context mContext) {
		int width = 0;
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			Point size = new Point();
			display.getSize(size);
			width = size.x;
		} else {
			width = display.getWidth(); // deprecated
		}
		return width;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}

	/**
	 * Returns the density scale factor (1.0 at 160 dpi).
	 */
	public static float getDensity(Activity activity) {
		return activity.getResources().getDisplayMetrics().density;
	}

	/**
	 * trackId is 1-based, so 1 selects ringtoneArray[0], the only entry.
	 */
	public void playSong(int trackId) {
		handler.removeCallbacks(r);
		play(ConfigApp.ringtoneArray[trackId - 1]);
		imageView_play.setImageResource(R.drawable.pause);
	}

	public void play(int ringToneId) {

		// Logs a "Play" event whose action is the resource id as text.
		Tracker t1 = ((AnalyticsSampleApp) getApplication())
				.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
		t1.send(new HitBuilders.EventBuilder().setCategory("Play")
				.setAction("" + ringToneId).build());

		// Any previous player is released first, so only one instance is ever playing.
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		// This is called before the new player exists, so this first run only starts the
		// one-second loop.
		updateSeekProgress();
		mediaPlayer = MediaPlayer.create(this, ringToneId);
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.start();
		// getDuration is read after start and gives the length in ms used for percentages and
		// seeking.
		lengthOfAudio = mediaPlayer.getDuration();
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer1) {
				// Clears the field and the loop and resets the button and bar, so the next tap
				// starts the track again through play.
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
				handler.removeCallbacks(r);
				imageView_play.setImageResource(R.drawable.play);
				songProgressBar.setProgress(0);
				songProgressBar.setMax(100);
			}
		});
	}

	/**
	 * On ringing or off-hook it pauses only if the track is playing and records that in isCall. On
	 * idle it resumes only such a pause, so a pause the user made stays paused.
	 */
	private class PhoneStateChangeListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			if (state == TelephonyManager.CALL_STATE_RINGING) {
				if (mediaPlayer != null) {
					if (mediaPlayer.isPlaying()) {
						isCall = true;
						mediaPlayer.pause();
					}
				}
			} else if (state == TelephonyManager.CALL_STATE_IDLE) {
				if (mediaPlayer != null) {
					if (!mediaPlayer.isPlaying() && isCall) {
						mediaPlayer.start();
						isCall = false;
					}
				}
			} else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
				if (mediaPlayer != null) {
					if (mediaPlayer.isPlaying()) {
						isCall = true;
						mediaPlayer.pause();
					}
				}
			}
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// percent runs from 0 to 100, the same scale the bar uses for its primary progress.
		songProgressBar.setSecondaryProgress(percent);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				SeekBar sb = (SeekBar) v;
				// The division happens first, so the remainder is dropped. Example: a 240,050 ms
				// track gives 2,400 ms per step, and progress 50 seeks to 120,000 ms.
				int playPositionInMilliseconds = (lengthOfAudio / 100)
						* sb.getProgress();
				mediaPlayer.seekTo(playPositionInMilliseconds);
			}
		}
		// Returning false lets the SeekBar handle the touch itself, so its thumb still moves.
		return false;
	}
}
