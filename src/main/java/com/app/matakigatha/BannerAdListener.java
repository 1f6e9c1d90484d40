package com.app.matakigatha;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.analytics.HitBuilders;

/**
 * Home banner listener. It reaches the views through MainActivity's static fields, so those must
 * be set before the ad callbacks run.
 */
public class BannerAdListener extends AdListener {
    private Context mContext;
    private View addview;

    public BannerAdListener(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onAdLoaded() {
        MainActivity.mAdView.setVisibility(View.VISIBLE);
        MainActivity.adview_rel.removeView(addview);
        // Code to be executed when an ad finishes loading.
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Every error code takes one path: hide the AdMob view and append the StartApp banner
        // layout. Each failure replaces the previous one in adview_rel.
        switch (errorCode) {
            default:
                // Code to be executed when an ad request fails.
                MainActivity.mAdView.setVisibility(View.GONE);
                LayoutInflater inflater = LayoutInflater.from(mContext);
                MainActivity.adview_rel.removeView(addview);
                addview = inflater.inflate(R.layout.startapp_banner, null, false);
                MainActivity.adview_rel.addView(addview);
        }
    }

    @Override
    public void onAdOpened() {
        MainActivity.mAdView.setVisibility(View.VISIBLE);
        // Relies on ConfigApp.t1 having been assigned before an ad opens.
        ConfigApp.t1.send(new HitBuilders.EventBuilder()
                .setCategory("Banner Ad")
                .setAction("Ad Open")
                .setLabel("Home Banner").build());
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClosed() {
        ConfigApp.t1.send(new HitBuilders.EventBuilder()
                .setCategory("Banner Ad")
                .setAction("Ad Close")
                .setLabel("Home Banner").build());
    }
}
