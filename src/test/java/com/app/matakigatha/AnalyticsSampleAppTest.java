/*
 * Checks that the application hands out one tracker per tracker name, creates each tracker only
 * once and reuses it, and gives it the tracking id listed for that name.
 */
package com.app.matakigatha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsSampleAppTest {

	@Test
	public void eachTrackerNameGetsItsOwnTrackerOnceWithItsOwnId() {
		AnalyticsSampleApp app = (AnalyticsSampleApp) RuntimeEnvironment.getApplication();
		// The ids are in enum ordinal order, so ids[name.ordinal()] is the expected one for each
		// name. "&tid" is the tracker's tracking-id field.
		String[] ids = { "UA-00000000-1", "UA-XXXXXXXX-X", "UA-00000000-2" };
		for (AnalyticsSampleApp.TrackerName name : AnalyticsSampleApp.TrackerName.values()) {
			Tracker tracker = app.getTracker(name);
			assertEquals(ids[name.ordinal()], tracker.get("&tid"));
			assertSame(tracker, app.getTracker(name));
		}
	}
}
