package com.app.matakigatha;

import java.util.Locale;

public class Utilities {
	/**
	 * Formats a time as minutes, colon and two-digit seconds: 2889000 ms gives "48:09".
	 */
	public String milliSecondsToTimer(long milliseconds) {
		long seconds = milliseconds / 1000;
		return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
	}
}
