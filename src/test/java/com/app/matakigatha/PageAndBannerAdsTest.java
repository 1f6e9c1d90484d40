/*
 * Checks the ad rules the screens share through ConfigApp: how often the player asks for a page
 * ad, what an AdMob failure sets, and how each screen's banner listener falls back to a StartApp
 * banner and back again.
 */
package com.app.matakigatha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PageAndBannerAdsTest {

	@Test
	public void playerAsksForThePageAdEveryThirdOpeningAndItsFailureReadiesStartApp() {
		// With the counter at 0, openings 1 and 4 create a page ad and openings 2 and 3 do not. So
		// one opening in three asks, starting with the first.
		ConfigApp.showad = 0;
		InterstitialAd[] asked = new InterstitialAd[4];
		for (int i = 0; i < asked.length; i++) {
			ConfigApp.interstitialAd = null;
			Robolectric.buildActivity(ContentActivity.class).setup();
			asked[i] = ConfigApp.interstitialAd;
		}
		assertNotNull(asked[0]);
		assertNull(asked[1]);
		assertNull(asked[2]);
		assertNotNull(asked[3]);

		// A page-ad failure must reset the counter to 0, mark AdMob failed, drop the shared ad and
		// leave a StartApp ad ready.
		asked[3].getAdListener().onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
		assertEquals(0, ConfigApp.showad);
		assertTrue(ConfigApp.isAdMobFailed);
		assertNull(ConfigApp.interstitialAd);
		assertTrue(ConfigApp.startAppAdInner.isReady());
	}

	@Test
	public void bannerFailuresShowOneStartAppBannerAndLoadShowsAdMobInstead() {
		ConfigApp.showad = 1;
		Robolectric.buildActivity(MainActivity.class).setup();
		fallsBack(MainActivity.mAdView, MainActivity.adview_rel);
		Robolectric.buildActivity(ContentActivity.class).setup();
		fallsBack(ContentActivity.mAdView, ContentActivity.adview_rel);
		Robolectric.buildActivity(VideoAndLyricsActivity.class).setup();
		fallsBack(VideoAndLyricsActivity.mAdView, VideoAndLyricsActivity.adview_rel);
	}

	private void fallsBack(AdView banner, RelativeLayout area) {
		AdListener listener = banner.getAdListener();
		// Two failures must still add only one StartApp banner beside the hidden AdMob view,
		// giving two children. A later load shows AdMob again and removes the StartApp banner.
		listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
		listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
		assertEquals(View.GONE, banner.getVisibility());
		assertEquals(2, area.getChildCount());
		listener.onAdLoaded();
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(1, area.getChildCount());
		listener.onAdOpened();
		listener.onAdClosed();
	}
}
