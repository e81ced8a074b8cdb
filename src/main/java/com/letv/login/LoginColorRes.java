package com.letv.login;

/**
 * Single constant int id kept in a final holder class.
 */
public final class LoginColorRes {
	public static final int iconId = 2131231101;
}
