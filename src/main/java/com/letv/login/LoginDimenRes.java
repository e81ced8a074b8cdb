/*
 * Dimension resource ids for login layouts: four are fixed integer literals, and qr_code_size
 * refers to R.dimen.
 */
package com.letv.login;

import com.letv.leso.R;

public final class LoginDimenRes {
	public static final int marginId = 2131165187;
	public static final int widthId = 2131165323;
	public static final int gapId = 2131165184;
	public static final int paddingId = 2131165185;
	public static final int qr_code_size = R.dimen.qr_code_size;
}
