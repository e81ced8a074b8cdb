package com.letv.core.view;

/**
 * Define focus style.
 */
public enum FocusStyle {

	POSTER("focus_poster"),

	NORMAL("focus_normal"),

	TEXT("focus_text"),

	ICON("focus_icon"),

	/**
	 * View as a tab.
	 */
	TAB_VIEW("focus_tab_view");

	String value;

	/**
	 * Constructs a new FocusStyle with given mode.
	 * @param mode
	 * 		current mode.
	 */
	private FocusStyle(final String mode) {
		value = mode;
	}

	/**
	 * Gets value.
	 * @return return value.
	 */
	public final String getValue() {
		return value;
	}

	/**
	 * Find FocusStyle by prefix.
	 * @param tag
	 * 		set prefix.
	 * @return return FocusStyle.
	 */
	public static FocusStyle findByPrefix(final Object tag) {
		// Falls back to POSTER when the tag is null or its text starts with none of the values.
		FocusStyle style = POSTER;
		if (null != tag) {
			String str = tag.toString();
			FocusStyle[] values = values();
			for (FocusStyle temp : values) {
				// The first match in declaration order wins, so "focus_icon_big" yields ICON.
				if (str.startsWith(temp.value)) {
					style = temp;
					break;
				}
			}
		}
		return style;
	}
}
