package com.letv.login;

/**
 * Single constant int id kept in a final holder class.
 */
public final class LoginDrawableRes {
	public static final int backgroundId = 2130837593;
}
