/*
 * TextView that draws its text in the bundled fonts/APARAJB.TTF typeface whichever constructor is
 * used. The first view created loads the typeface from assets and keeps it in the static TYPEFACE,
 * so later views reuse it instead of reading the asset again.
 */
package com.app.matakigatha;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class DevangiFontTextView extends TextView {
	public static Typeface TYPEFACE = null;

	public DevangiFontTextView(Context context) {
		super(context);
		if (TYPEFACE == null) {
			TYPEFACE = Typeface.createFromAsset(context.getAssets(),
					"fonts/APARAJB.TTF");
		}
		setTypeface(TYPEFACE);
	}

	public DevangiFontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (TYPEFACE == null) {
			TYPEFACE = Typeface.createFromAsset(context.getAssets(),
					"fonts/APARAJB.TTF");
		}
		setTypeface(TYPEFACE);
	}

	public DevangiFontTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (TYPEFACE == null) {
			TYPEFACE = Typeface.createFromAsset(context.getAssets(),
					"fonts/APARAJB.TTF");
		}
		setTypeface(TYPEFACE);
	}
}
