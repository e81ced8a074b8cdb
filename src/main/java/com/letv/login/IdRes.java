/*
 * Gathers the login screens' view ids from the app's generated R.id class under unchanged names,
 * so the login package can use them as its own constants. The private constructor keeps the holder
 * from being instantiated.
 */
package com.letv.login;

import com.letv.leso.R;

/**
 * View ids of the login screens.
 */
public final class IdRes {
    private IdRes() {
    }

    /**
     * Each field only aliases its R.id field, so removing or renaming an id in the layouts stops
     * compilation here rather than at the places that use it.
     */
    public static final int btn_cancel = R.id.btn_cancel;
    public static final int btn_confirm = R.id.btn_confirm;
    public static final int btn_retry = R.id.btn_retry;
    public static final int et_account = R.id.et_account;
    public static final int et_password = R.id.et_password;
    public static final int iv_qr_code = R.id.iv_qr_code;
    public static final int iv_wx_code = R.id.iv_wx_code;
    public static final int ll_findback_tab = R.id.ll_findback_tab;
    public static final int ll_num_tab = R.id.ll_num_tab;
    public static final int ll_phone_tab = R.id.ll_phone_tab;
    public static final int ll_register_tab = R.id.ll_register_tab;
    public static final int rl_findback = R.id.rl_findback;
    public static final int rl_loading = R.id.rl_loading;
    public static final int rl_num_login = R.id.rl_num_login;
    public static final int rl_phone_login = R.id.rl_phone_login;
    public static final int rl_register = R.id.rl_register;
    public static final int tv_findback_tab = R.id.tv_findback_tab;
    public static final int tv_header = R.id.tv_header;
    public static final int tv_login = R.id.tv_login;
    public static final int tv_num_tab = R.id.tv_num_tab;
    public static final int tv_phone_tab = R.id.tv_phone_tab;
    public static final int tv_qr_hint = R.id.tv_qr_hint;
    public static final int tv_register_tab = R.id.tv_register_tab;
    public static final int tv_sso_message = R.id.tv_sso_message;
}
