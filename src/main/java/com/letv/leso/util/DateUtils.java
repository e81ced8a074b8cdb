package com.letv.leso.util;

import com.letv.core.util.StringUtils;

/**
 * Date texts of the server ("yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss" or the compact "yyyyMMdd") turned
 * into the forms the pages show. Text in none of these forms is shown as it came.
 */
public final class DateUtils {

	private DateUtils() {
	}

	/**
	 * "20140612" and "2014-06-12 20:00:00" both give "2014-06-12"; null gives "".
	 */
	public static String formatDate(String date) {
		if (StringUtils.isEmpty(date)) {
			return "";
		}
		if (date.length() == 8 && isDigits(date)) {
			return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6);
		}
		if (date.length() > 10 && date.charAt(4) == '-' && date.charAt(7) == '-') {
			return date.substring(0, 10);
		}
		return date;
	}

	/**
	 * "2014-06-12" gives "06-12".
	 */
	public static String toMonthDay(String date) {
		String day = formatDate(date);
		if (day.length() == 10 && day.charAt(4) == '-') {
			return day.substring(5);
		}
		return day;
	}

	/**
	 * "2014-06-12" gives "2014".
	 */
	public static String getYear(String date) {
		String day = formatDate(date);
		if (day.length() >= 4 && isDigits(day.substring(0, 4))) {
			return day.substring(0, 4);
		}
		return day;
	}

	private static boolean isDigits(String text) {
		for (int i = 0; i < text.length(); i++) {
			if (!Character.isDigit(text.charAt(i))) {
				return false;
			}
		}
		return true;
	}
}
