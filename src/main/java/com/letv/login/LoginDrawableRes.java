/*
 * Drawable ids for login: one fixed literal and the R.drawable button background.
 */
package com.letv.login;

import com.letv.leso.R;

public final class LoginDrawableRes {
	public static final int backgroundId = 2130837593;
	public static final int button_bg = R.drawable.button_bg;
}
