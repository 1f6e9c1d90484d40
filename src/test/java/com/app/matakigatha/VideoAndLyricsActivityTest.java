/*
 * Checks the video list: its three rows, and the name and typeface on a row. A tap opens the row's
 * video through the YouTube app's scheme when an activity handles that scheme, and as a web link
 * otherwise.
 */
package com.app.matakigatha;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class VideoAndLyricsActivityTest {

	@Test
	public void rowsShowNamesAndTapOpensTheVideoInYouTubeElseTheBrowser() {
		VideoAndLyricsActivity list = Robolectric.buildActivity(VideoAndLyricsActivity.class)
				.setup().get();
		ListView listView = (ListView) list.findViewById(R.id.listView_assignment);
		assertEquals(3, listView.getCount());
		// Index 1 is the second row. Its name must use DevangiFontTextView's typeface.
		View row = listView.getChildAt(1);
		TextView name = (TextView) row.findViewById(R.id.textView_roll_no);
		assertEquals("भजन २", name.getText().toString());
		assertEquals(DevangiFontTextView.TYPEFACE, name.getTypeface());

		row.findViewById(R.id.main_lay).performClick();
		assertEquals("http://www.youtube.com/watch?v=videoid0002",
				shadowOf(list).getNextStartedActivity().getDataString());

		// Registers an activity that accepts ACTION_VIEW for the vnd.youtube scheme. The same tap
		// must then start that scheme with the video id instead of the web address.
		ComponentName youTube = new ComponentName("com.google.android.youtube", "Watch");
		ShadowPackageManager packages = shadowOf(list.getPackageManager());
		packages.addActivityIfNotPresent(youTube);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("vnd.youtube");
		packages.addIntentFilterForActivity(youTube, filter);
		row.findViewById(R.id.main_lay).performClick();
		assertEquals("vnd.youtube:videoid0002",
				shadowOf(list).getNextStartedActivity().getDataString());
	}
}
