/*
 * Converts milliseconds to a Date, and loads the day, night and empty labels plus the weekday
 * names from app resources once, when the class is first used.
 */
package com.letv.core.util;

import android.content.Context;

import com.letv.core.ArrayIds;
import com.letv.core.StringIds;

import java.util.Date;

public final class DateLabels {
	public static Date toDate(long millis) {
		return new Date(millis);
	}

	private static final String[] weekdayNames;

	private static final String dayLabel;
	private static final String nightLabel;
	private static final String emptyLabel;

	static {
		// These values are resolved during class initialization, so AppContext must already be
		// able to supply a Context before anything touches this class.
		Context c = AppContext.getContext();
		dayLabel = c.getString(StringIds.dayLabel);
		nightLabel = c.getString(StringIds.nightLabel);
		emptyLabel = c.getString(StringIds.emptyLabel);

		weekdayNames = c.getResources().getStringArray(
				ArrayIds.weekdayNames);
	}
}
