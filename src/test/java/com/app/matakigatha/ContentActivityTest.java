/*
 * Drives the audio player screen through taps, the media player's callbacks and phone call states,
 * using a track whose length is registered with the shadow player. The setup keeps the activity
 * controller so a test can later destroy the screen.
 */
package com.app.matakigatha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {
	private ActivityController<ContentActivity> screen;
	private ContentActivity player;

	@Before
	public void openWithTrack() {
		// The device's media: a track of 2 min 5 s.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.app.matakigatha/"
				+ R.raw.sampoorna_vaishnodevi_gatha), new ShadowMediaPlayer.MediaInfo(125000, 0));
		screen = Robolectric.buildActivity(ContentActivity.class).setup();
		player = screen.get();
	}

	@Test
	public void tapPlaysShowsTimeAndBufferingAndSecondTapPauses() {
		player.imageView_play.performClick();
		assertTrue(player.mediaPlayer.isPlaying());
		// After 9.5 s of main-looper time the elapsed label reads 0:09, because whole seconds are
		// truncated (9500 / 1000 = 9). The 125000 ms track reads 2:05.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9500));
		assertEquals("0:09", player.textView_current_duration.getText().toString());
		assertEquals("2:05", player.textView_total_duration.getText().toString());
		// The buffering listener is read from the media player's private field because MediaPlayer
		// has no getter for it. Calling it with 40 must set the seek bar's secondary progress to
		// 40.
		MediaPlayer.OnBufferingUpdateListener buffering = ReflectionHelpers.getField(
				player.mediaPlayer, "mOnBufferingUpdateListener");
		buffering.onBufferingUpdate(player.mediaPlayer, 40);
		assertEquals(40, ((SeekBar) player.findViewById(R.id.seekBar1)).getSecondaryProgress());

		player.imageView_play.performClick();
		assertFalse(player.mediaPlayer.isPlaying());
		player.imageView_play.performClick();
		assertTrue(player.mediaPlayer.isPlaying());

		// On completion the player field must be cleared, and the next tap must build a new player
		// and start it.
		shadowOf(player.mediaPlayer).invokeCompletionListener();
		assertNull(player.mediaPlayer);
		player.imageView_play.performClick();
		assertTrue(player.mediaPlayer.isPlaying());
	}

	@Test
	public void callPausesPlaybackItsEndResumesOnlyWhatTheCallPausedAndLeavingStopsListening() {
		ShadowTelephonyManager phone = shadowOf(player.getSystemService(TelephonyManager.class));
		player.imageView_play.performClick();
		// A ringing call pauses playback, and the return to idle resumes it, because the call did
		// the pausing.
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "100");
		assertFalse(player.mediaPlayer.isPlaying());
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE, null);
		assertTrue(player.mediaPlayer.isPlaying());

		// Here the user pauses first, so an off-hook call and its end must leave playback paused.
		player.imageView_play.performClick();
		phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "100");
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE, null);
		assertFalse(player.mediaPlayer.isPlaying());

		// Destroying the screen must unregister the phone listener, leaving its event flags at
		// LISTEN_NONE.
		screen.destroy();
		assertEquals(PhoneStateListener.LISTEN_NONE, phone.getEventFlags());
	}
}
