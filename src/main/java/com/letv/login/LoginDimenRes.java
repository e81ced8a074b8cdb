package com.letv.login;

/**
 * Constant int ids grouped under one final holder class.
 */
public final class LoginDimenRes {
	public static final int marginId = 2131165187;
	public static final int widthId = 2131165323;
	public static final int gapId = 2131165184;
	public static final int paddingId = 2131165185;
}
