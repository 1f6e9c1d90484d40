/*
 * AdMob listener for an exit page ad. A successful load shows nothing from this listener. A
 * failure marks AdMob as failed and requests a StartApp page ad when one is not ready. Unlike
 * FullAdListener, it leaves showad and the shared interstitial reference untouched, while logging
 * opens and closes under the same "Inner Full Page" label.
 */
package com.app.matakigatha;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.analytics.HitBuilders;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class FullExitAdListener extends AdListener {
    Context mContext;

    public FullExitAdListener(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        switch (errorCode) {
            default:
                ConfigApp.isAdMobFailed = true;
                if (ConfigApp.startAppAdInner != null) {
                    // The readiness check avoids replacing a StartApp ad that has already loaded.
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
