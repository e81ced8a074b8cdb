package com.letv.leso.util;

import java.util.Locale;

/**
 * Formats a video length in whole seconds for the tiles: "mm:ss", or "h:mm:ss" from one hour on.
 */
public final class TimeFormatter {

	private TimeFormatter() {
	}

	/**
	 * A length of 0 or less gives "", which callers take as "no duration to show".
	 */
	public static String formatDuration(int seconds) {
		if (seconds <= 0) {
			return "";
		}
		int hours = seconds / 3600;
		int minutes = seconds % 3600 / 60;
		int secs = seconds % 60;
		if (hours > 0) {
			return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
		}
		return String.format(Locale.US, "%02d:%02d", minutes, secs);
	}
}
