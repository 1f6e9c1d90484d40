package com.app.matakigatha;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Sets the typeface loaded from the assets' fonts/ folder on the text it spans.
 */
public class TypefaceSpan1 extends MetricAffectingSpan {
	private final Typeface mTypeface;

	public TypefaceSpan1(Context context, String fontFileName) {
		mTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/"
				+ fontFileName);
	}

	@Override
	public void updateMeasureState(TextPaint p) {
		p.setTypeface(mTypeface);
	}

	@Override
	public void updateDrawState(TextPaint tp) {
		tp.setTypeface(mTypeface);
	}
}
