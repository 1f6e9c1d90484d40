/*
 * AdMob listener for ContentActivity's page ad, working through ConfigApp state. A loaded ad is
 * shown at once and the shared reference is cleared. A failed load undoes that opening's showad
 * increment, marks AdMob as failed, and asks StartApp to load its page ad if one is not ready, for
 * ContentActivity's 5 s timer to show. Opens and closes are logged to ConfigApp.t1.
 */
package com.app.matakigatha;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.analytics.HitBuilders;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class FullAdListener extends AdListener {
    Context mContext;

    public FullAdListener(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onAdLoaded() {
        if (ConfigApp.interstitialAd != null) {
            ConfigApp.interstitialAd.show();
            // Clearing the reference after show means the shown ad is not reused; ContentActivity
            // builds a new one for its next attempt.
            ConfigApp.interstitialAd = null;
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        ConfigApp.interstitialAd = null;
        switch (errorCode) {
            default:
                // This undoes the increment made in onCreate: if the opening raised showad from 0
                // to 1, it goes back to 0.
                ConfigApp.showad--;
                ConfigApp.isAdMobFailed = true;
                if (ConfigApp.startAppAdInner != null) {
                    // The readiness check keeps an already loaded StartApp ad instead of
                    // requesting another.
                    if (!ConfigApp.startAppAdInner.isReady()) {
                        ConfigApp.startAppAdInner.loadAd(StartAppAd.AdMode.FULLPAGE);
                    }
                }
                break;
        }
    }

    @Override
    public void onAdOpened() {
        ConfigApp.t1.send(new HitBuilders.EventBuilder()
                .setCategory("Full Page Ad")
                .setAction("Ad Open")
                .setLabel("Inner Full Page").build());
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClosed() {
        ConfigApp.t1.send(new HitBuilders.EventBuilder()
                .setCategory("Full Page Ad")
                .setAction("Ad Close")
                .setLabel("Inner Full Page").build());
    }
}
