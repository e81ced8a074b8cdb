/*
 * Aliases four layout ids from R.layout for the login package under the same names; the private
 * constructor allows no instances.
 */
package com.letv.login;

import com.letv.leso.R;

/**
 * Layouts of the login screens.
 */
public final class LayoutRes {
    private LayoutRes() {
    }

    public static final int activity_change_pwd = R.layout.activity_change_pwd;
    public static final int activity_login = R.layout.activity_login;
    public static final int activity_login_notice = R.layout.activity_login_notice;
    public static final int activity_logout = R.layout.activity_logout;
}
