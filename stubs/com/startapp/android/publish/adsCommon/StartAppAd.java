/*
 * Stand-in for the StartApp SDK's page ad, which no package registry serves. It keeps only the
 * state the app reads: loadAd readies an ad and showAd uses it up. It fetches and shows nothing.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

	public enum AdMode {
		FULLPAGE
	}

	private boolean ready;

	public StartAppAd(Context context) {
	}

	public void loadAd(AdMode mode) {
		ready = true;
	}

	public boolean isReady() {
		return ready;
	}

	public void showAd() {
		ready = false;
	}
}
