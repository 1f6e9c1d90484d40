/*
 * Shows a rate-this-app dialog and keeps the user's choice in the "apprater" shared preferences.
 * app_launched stores the package name, title and isTop flag in static fields and checks
 * "dontshowagain" unless isTop is set. It then calls showRateDialog, whose button handlers read
 * the stored isTop1. The rate button opens the store page and sets the flag. The other button only
 * dismisses when isTop is true; otherwise it resets launch_count and exits the process.
 */
package com.app.matakigatha;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class AppRater implements View.OnClickListener{
	private static String APP_PNAME = "";// Package Name
	private static int DAYS_UNTIL_PROMPT = 100;// Min number of days
	private final static int LAUNCHES_UNTIL_PROMPT = 0;// Min number of launches
	private static String APP_TITLE = "YOUR-APP-NAME";// App Name
	private static boolean isTop1 = false;

	/**
	 * When isTop is true the dialog is shown even after "dontshowagain" was set. Otherwise that
	 * flag suppresses it. Returns whether the dialog is shown.
	 */
	public static boolean app_launched(Context mContext, boolean isTop) {
		APP_PNAME = mContext.getApplicationContext().getPackageName();
		APP_TITLE = mContext.getResources().getString(R.string.app_name);
		isTop1 = isTop;
		SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		if (!isTop1) {
			if (prefs.getBoolean("dontshowagain", false)) {
				return false;
			}
		}

		// One editor serves both buttons and is written only when a button is pressed.
		SharedPreferences.Editor editor = prefs.edit();

		showRateDialog(mContext, editor);
		return true;
	}

	public static void showRateDialog(final Context mContext,
			final SharedPreferences.Editor editor) {
		final Dialog dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// A transparent window background leaves rate_dialog's own layout as the only visible
		// background.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		dialog.setContentView(R.layout.rate_dialog);

		Button Rateus = dialog.findViewById(R.id.dialogButtonrate);
		Rateus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id="
								+ mContext.getPackageName())));
				// commit writes synchronously, so the flag is stored before the dialog closes.
				editor.putBoolean("dontshowagain", true);
				editor.commit();
				dialog.dismiss();
			}
		});

		Button dontRateus = dialog
				.findViewById(R.id.dialogButtonRemindmelater);
		dontRateus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// code for Dismiss dialog
				editor.commit();
				dialog.dismiss();
				// isTop1 is static, so this reads the value from the latest app_launched call, not
				// necessarily the one that opened this dialog.
				if (!isTop1) {
					editor.putLong("launch_count", 0);
					editor.commit();
					// System.exit ends the whole process, not just the current screen.
					System.exit(0);
				}
			}
		});
		dialog.show();
	}

	@Override
	public void onClick(View v) {
	}
}
