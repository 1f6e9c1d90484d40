/*
 * Checks the promotion screen. It starts playing a ringtone when opened. A tap on its image or a
 * back press clears the player and closes the screen, and the tap also opens the store listing.
 * Each test builds the activity with setup, so it has been created, started and resumed before any
 * check.
 */
package com.app.matakigatha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AmritwaniFullAdActivityTest {

	@Before
	public void registerRingtone() {
		// Gives the ringtone resource a 30 s duration for the shadow media player, which needs
		// media info for each data source it is handed before it can prepare and play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.app.matakigatha/"
				+ R.raw.durga_amritwani_ringtone), new ShadowMediaPlayer.MediaInfo(30000, 0));
	}

	@Test
	public void opensPlayingAndTapStopsItOpensTheStoreListingAndCloses() {
		AmritwaniFullAdActivity promo = Robolectric.buildActivity(AmritwaniFullAdActivity.class)
				.setup().get();
		assertTrue(promo.mediaPlayer.isPlaying());

		promo.findViewById(R.id.imageView_ad).performClick();
		// A null field shows the tap clears the player rather than only pausing it. The next
		// started activity must be the store page for the promoted app's package id.
		assertNull(promo.mediaPlayer);
		Uri store = shadowOf(promo).getNextStartedActivity().getData();
		assertEquals("play.google.com", store.getHost());
		assertEquals("com.app.durgaamritwani", store.getQueryParameter("id"));
		assertTrue(promo.isFinishing());
	}

	@Test
	public void backStopsTheRingtone() {
		AmritwaniFullAdActivity promo = Robolectric.buildActivity(AmritwaniFullAdActivity.class)
				.setup().get();
		promo.onBackPressed();
		assertNull(promo.mediaPlayer);
		assertTrue(promo.isFinishing());
	}
}
