/*
 * Color resource ids for the login screens as constants: iconId is a fixed integer literal, and
 * the rest refer to R.color entries.
 */
package com.letv.login;

import com.letv.leso.R;

public final class LoginColorRes {
	public static final int iconId = 2131231101;
	public static final int highlight_text = R.color.highlight_text;
	public static final int primary_text = R.color.primary_text;
	public static final int qr_background = R.color.qr_background;
	public static final int secondary_text = R.color.secondary_text;
}
