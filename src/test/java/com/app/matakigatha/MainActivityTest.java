/*
 * Exercises the home screen: its launch wiring, its three navigation controls, the rate prompt's
 * two buttons, back before and after rating, and the choice between exit ad networks. The ad and
 * tracker state in ConfigApp is static, so each test resets it first.
 */
package com.app.matakigatha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void resetAdState() {
		// Without this reset, a StartApp ad or failure flag left over from an earlier test would
		// change what onCreate and back do.
		ConfigApp.startAppAdInner = null;
		ConfigApp.isAdMobFailed = false;
		ConfigApp.t1 = null;
	}

	private MainActivity start() {
		Context context = RuntimeEnvironment.getApplication();
		// Builds the activity with the package's launcher intent, so it starts as it would from
		// the device's home screen.
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(
				context.getPackageName());
		return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
	}

	@Test
	public void launcherOpensHomeWhoseControlsStartEachScreen() {
		Context context = RuntimeEnvironment.getApplication();
		ResolveInfo launcher = context.getPackageManager().resolveActivity(
				context.getPackageManager().getLaunchIntentForPackage("com.app.matakigatha"), 0);
		// The package's launcher entry must resolve to this activity.
		assertEquals(MainActivity.class.getName(), launcher.activityInfo.name);

		MainActivity home = start();
		assertTrue(home.getApplication() instanceof AnalyticsSampleApp);
		assertNotNull(ConfigApp.t1);
		assertNotNull(ConfigApp.startAppAdInner);
		assertSame(home.findViewById(R.id.adview), MainActivity.mAdView);

		int[] controls = { R.id.button_play, R.id.button_video, R.id.button_amritwani };
		Class<?>[] screens = { ContentActivity.class, VideoAndLyricsActivity.class,
				AmritwaniFullAdActivity.class };
		for (int i = 0; i < controls.length; i++) {
			home.findViewById(controls[i]).performClick();
			assertEquals(screens[i].getName(),
					shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void rateOpensTheStoreListingAndThenBackLeavesWithoutThePrompt() {
		MainActivity home = start();
		home.findViewById(R.id.button_rate).performClick();
		Dialog prompt = ShadowDialog.getLatestDialog();
		// The rate button must open the market listing for this package, close the prompt and
		// store dontshowagain in the apprater preferences.
		prompt.findViewById(R.id.dialogButtonrate).performClick();
		assertEquals("market://details?id=com.app.matakigatha",
				shadowOf(home).getNextStartedActivity().getDataString());
		assertFalse(prompt.isShowing());
		assertTrue(home.getSharedPreferences("apprater", Context.MODE_PRIVATE).getBoolean("dontshowagain", false));

		// Clearing the dialogs means a null latest dialog proves that back showed no prompt once
		// the app was rated, and that back then finishes as usual.
		ShadowDialog.reset();
		home.onBackPressed();
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(home.isFinishing());
	}

	@Test
	public void laterFromTheRateControlOnlyDismissesAndBackBeforeRatingPrompts() {
		MainActivity home = start();
		home.findViewById(R.id.button_rate).performClick();
		Dialog prompt = ShadowDialog.getLatestDialog();
		// When the prompt was opened from the rate control, later only dismisses it and the home
		// screen stays open. A back press afterwards shows the prompt again instead of finishing.
		prompt.findViewById(R.id.dialogButtonRemindmelater).performClick();
		assertFalse(prompt.isShowing());
		assertFalse(home.isFinishing());

		home.onBackPressed();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(home.isFinishing());
	}

	@Test
	public void backShowsTheStartAppAdOnlyWhenAdMobFailedAndItIsReady() {
		MainActivity home = start();
		StartAppAd startApp = ConfigApp.startAppAdInner;
		// The StartApp ad is loaded so it is ready. Back while AdMob has not failed must leave it
		// unused.
		startApp.loadAd(StartAppAd.AdMode.FULLPAGE);
		home.onBackPressed();
		assertTrue(startApp.isReady());

		startApp.showAd();
		// showAd above used the ad up, so its being ready again shows the failure callback loaded
		// a new one. Back must then show it, which leaves it not ready.
		home.exitInterstitialAd.getAdListener().onAdFailedToLoad(0);
		assertTrue(ConfigApp.isAdMobFailed);
		assertTrue(startApp.isReady());
		home.onBackPressed();
		assertFalse(startApp.isReady());
	}
}
