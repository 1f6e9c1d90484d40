/*
 * Static state shared across screens and ad listeners: the page-ad objects, the AdMob failure
 * flag, the tracker, the page-ad counter and the track list.
 */
package com.app.matakigatha;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.Tracker;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class ConfigApp {

	public static StartAppAd startAppAdInner;
	static InterstitialAd interstitialAd;
	static boolean isAdMobFailed;
	static Tracker t1;
	static int showad = 0;
	static int[] ringtoneArray = { R.raw.sampoorna_vaishnodevi_gatha };
}
