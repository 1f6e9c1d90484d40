package com.app.matakigatha;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.analytics.HitBuilders;

/**
 * Content-screen banner listener. It uses ContentActivity's static views, which belong to the most
 * recently created instance.
 */
public class ContentbannerAdListener extends AdListener {
    private Context mContext;
    private View addview;

    public ContentbannerAdListener(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onAdLoaded() {
        ContentActivity.mAdView.setVisibility(View.VISIBLE);
        ContentActivity.adview_rel.removeView(addview);
        // Code to be executed when an ad finishes loading.
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Any error code hides the AdMob view and shows the StartApp banner layout. Each failure
        // replaces the previous copy.
        switch (errorCode) {
            default:
                // Code to be executed when an ad request fails.
                ContentActivity.mAdView.setVisibility(View.GONE);
                LayoutInflater inflater = LayoutInflater.from(mContext);
                ContentActivity.adview_rel.removeView(addview);
                addview = inflater.inflate(R.layout.startapp_banner, null, false);
                ContentActivity.adview_rel.addView(addview);
        }
    }

    @Override
    public void onAdOpened() {
        ContentActivity.mAdView.setVisibility(View.VISIBLE);
        // Code to be executed when an ad opens an overlay that
        // covers the screen.
        ConfigApp.t1.send(new HitBuilders.EventBuilder()
                .setCategory("Banner Ad")
                .setAction("Ad Open")
                .setLabel("Inner Banner").build());
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClosed() {
        ConfigApp.t1.send(new HitBuilders.EventBuilder()
                .setCategory("Banner Ad")
                .setAction("Ad Close")
                .setLabel("Inner Banner").build());
    }
}
