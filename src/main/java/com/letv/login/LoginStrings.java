/*
 * Aliases seven string ids from R.string for the login package, names kept as the resources spell
 * them, camel-case ones included; no instances can be made.
 */
package com.letv.login;

import com.letv.leso.R;

/**
 * Strings of the login screens.
 */
public final class LoginStrings {
    private LoginStrings() {
    }

    public static final int account_empty = R.string.account_empty;
    public static final int default_terminal_name = R.string.default_terminal_name;
    public static final int header_tips = R.string.header_tips;
    public static final int loginFailed = R.string.loginFailed;
    public static final int password_empty = R.string.password_empty;
    public static final int tokenExpired = R.string.tokenExpired;
    public static final int tokenMissing = R.string.tokenMissing;
}
