/*
 * Reacts to banner ad events by switching the activity's static banner between visible and gone,
 * and by putting a fallback view into the static layout when loading fails. It relies on
 * VideoAndLyricsActivity.onCreate having set those static fields first.
 */
package com.app.matakigatha;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.ads.AdListener;

public class VideoAndLyricsAdListener extends AdListener{
	private Context mContext;
	private View adview_startapp;

	public VideoAndLyricsAdListener(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public void onAdLoaded() {
		VideoAndLyricsActivity.mAdView.setVisibility(View.VISIBLE);
		// A successful load removes any fallback view added by an earlier failure.
		VideoAndLyricsActivity.adview_rel.removeView(adview_startapp);
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		// Every error code is handled the same way through the default branch.
		switch (errorCode) {
		default:
			VideoAndLyricsActivity.mAdView.setVisibility(View.GONE);
			// Each failure replaces the fallback view in adview_rel, so one shows at most.
			VideoAndLyricsActivity.adview_rel.removeView(adview_startapp);
			adview_startapp = LayoutInflater.from(mContext).inflate(
					R.layout.startapp_banner, null, false);
			VideoAndLyricsActivity.adview_rel.addView(adview_startapp);
			break;
		}
	}

	@Override
	public void onAdOpened() {
		VideoAndLyricsActivity.mAdView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAdLeftApplication() {
		super.onAdLeftApplication();
	}

	@Override
	public void onAdClosed() {
		super.onAdClosed();
	}
}
