/*
 * Shows a list of videos and, when a row is tapped, opens that video in a YouTube app or the
 * browser, sometimes putting an interstitial ad in between. Row names and video ids come from two
 * resource arrays read by index, and an adapter builds each row with a thumbnail fetched through
 * the shared ImageLoader. A tap records the row in selectedPos and goes to openActionView. If that
 * shows the interstitial, the ad's close callback calls openActionView again with the same stored
 * position. A banner ad is also loaded, and its listener reaches this activity's static views.
 */
package com.app.matakigatha;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class VideoAndLyricsActivity extends AppCompatActivity {

	private static final String TAG = "VideoAndLyricsFragment";
	DisplayImageOptions options;
	String[] bhajan_name_array, videoId_array;
	EfficientAdapter customAdapter;
	InterstitialAd interstitialAd;
	/**
	 * Static so that VideoAndLyricsAdListener can change the banner's visibility and the layout
	 * around it without holding a reference to the activity.
	 */
	static AdView mAdView;
	public static RelativeLayout adview_rel;
	/**
	 * Holds the tapped row so the interstitial's onAdClosed can open that same video once the ad
	 * is dismissed.
	 */
	int selectedPos;
	ListView _listView_assignment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_list);

		// color actionbar
		ActionBar mActionBar = getSupportActionBar();
		mActionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#FF1948")));
		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setDisplayHomeAsUpEnabled(true);
		SpannableString s = new SpannableString(getResources().getString(
				R.string.video));
		// Both spans cover the whole title, from index 0 to its length.
		s.setSpan(new TypefaceSpan1(this, "APARAJB.TTF"), 0, s.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		s.setSpan(new RelativeSizeSpan(1.2f), 0, s.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mActionBar.setTitle(s);

		// Requested at creation so the ad has time to load before the first tap.
		loadInterstitial(VideoAndLyricsActivity.this);

		// Admob banner
		adview_rel = findViewById(R.id.adview_rel);
		mAdView = findViewById(R.id.adview);
		mAdView.setAdListener(new VideoAndLyricsAdListener(
				VideoAndLyricsActivity.this));
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// The two arrays run in parallel, so index i gives both the name and the video id of row
		// i. getCount uses the id array's length, so the name array must be at least as long.
		bhajan_name_array = getResources().getStringArray(R.array.bhajan_array);
		videoId_array = getResources().getStringArray(R.array.video_array);

		options = new DisplayImageOptions.Builder().cacheOnDisk(true)
				.cacheInMemory(true)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(
				this).defaultDisplayImageOptions(options).build();
		// The singleton has to be initialised before the adapter first calls displayImage.
		ImageLoader.getInstance().init(configuration);

		customAdapter = new EfficientAdapter(this);
		_listView_assignment = findViewById(R.id.listView_assignment);
		_listView_assignment.setAdapter(customAdapter);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}

	private class EfficientAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public EfficientAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// The row count comes from the id array only.
			return videoId_array.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled view is reused only if it carries a holder; otherwise a new row is
			// inflated and its child views are looked up once.
			if (convertView != null && convertView.getTag() != null) {
				holder = (ViewHolder) convertView.getTag();

			} else {
				convertView = mInflater.inflate(R.layout.row_video, null);
				holder = new ViewHolder();

				holder.textView_roll_no = convertView
						.findViewById(R.id.textView_roll_no);
				holder.imageView_pic = convertView
						.findViewById(R.id.imageView_pic);
				holder.main_lay = convertView
						.findViewById(R.id.main_lay);

				convertView.setTag(holder);
			}

			try {
				holder.textView_roll_no.setText(bhajan_name_array[position]);

				String url = "http://img.youtube.com/vi/"
						+ videoId_array[position] + "/0.jpg";

				ImageLoader.getInstance().displayImage(url,
						holder.imageView_pic, options);
				// Every row shares one listener, and the row's position is worked out when the tap
				// happens, so recycled views need no per-row state.
				holder.main_lay.setOnClickListener(itemListener);
			} catch (Exception e) {
			}
			return convertView;
		}
	}

	private View.OnClickListener itemListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// main_lay's parent is the row root, which getPositionForView maps back to the adapter
			// position.
			View vwParentRow = (View) v.getParent();

			int position = _listView_assignment
					.getPositionForView(vwParentRow);

			selectedPos = position;
			openActionView(selectedPos);

		}
	};

	static class ViewHolder {
		TextView textView_roll_no;
		ImageView imageView_pic;
		LinearLayout main_lay;
	}

	private void openActionView(int position) {
		// The ad is shown only when it has loaded and the counter is even. The counter rises only
		// after a video opens, so with showad at 2 the ad appears, and at 3 the video opens
		// directly.
		if (interstitialAd != null && interstitialAd.isLoaded()
				&& ConfigApp.showad % 2 == 0) {
			interstitialAd.show();
		} else {

			// The vnd.youtube scheme targets an installed YouTube app, and the id is appended
			// after the colon.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId_array[position]));
			// fall back to the browser when no YouTube app can handle the intent
			if (intent.resolveActivity(getPackageManager()) == null) {
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + videoId_array[position]));
			}
			AnalyticsSampleApp application = (AnalyticsSampleApp) getApplication();
			Tracker tracker = application.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
			tracker.send(new HitBuilders.EventBuilder()
					.setCategory("Video Click")
					.setAction("Click")
					.setLabel(videoId_array[position])
					.build());
			startActivity(intent);
			// Counted after each video launch, which alternates the parity checked above.
			ConfigApp.showad++;

		}
	}

	public void loadInterstitial(final Context mContext) {
		// The null check makes sure only one interstitial instance and one listener are created.
		if (interstitialAd == null) {
			// Create the interstitial.
			interstitialAd = new InterstitialAd(mContext);
			interstitialAd.setAdUnitId(mContext
					.getString(R.string.AD_UNIT_ID_EXIT));

			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					super.onAdClosed();

					// Closing the ad goes on to the video the user tapped, then a fresh ad is
					// requested for a later tap.
					openActionView(selectedPos);
					AdRequest adRequest = new AdRequest.Builder().build();
					interstitialAd.loadAd(adRequest);
				}
			});
		}
	}
}
