/*
 * Shows a login prompt with confirm, retry and cancel buttons. Confirm and retry both start the
 * login service, while cancel or the back key close the screen. The activity registers itself as a
 * login observer in onCreate and unregisters in onDestroy. It closes itself once a LoginModel
 * notification arrives while the user is logged in.
 */
package com.letv.login.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.letv.core.activity.LetvActivity;
import com.letv.login.IdRes;
import com.letv.login.LayoutRes;
import com.letv.login.LoginColorRes;
import com.letv.login.LoginDrawableRes;
import com.letv.login.manager.LoginManager;
import com.letv.login.model.LoginModel;

import java.util.Observable;
import java.util.Observer;

/**
 * 登录提示框
 */
public class LoginNoticeActivity extends LetvActivity implements
        View.OnClickListener, View.OnFocusChangeListener, Observer {

    /**登录*/
    private Button     confirmButton;
    /**取消*/
    private Button     cancelButton;
    /**重试*/
    private Button     retryButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before the views are built, with the matching removal in onDestroy, so any
        // notification in between can finish the screen.
        LoginManager.addLoginObserver(this);
        resumePreviousFocus();
        setContentView(LayoutRes.activity_login_notice);
        confirmButton = (Button) this.findViewById(IdRes.btn_confirm);
        confirmButton.setBackgroundResource(LoginDrawableRes.button_bg);
        //取消按钮
        cancelButton = (Button) this.findViewById(IdRes.btn_cancel);
        cancelButton.setBackgroundResource(LoginDrawableRes.button_bg);
        //重试按钮
        retryButton = (Button) this.findViewById(IdRes.btn_retry);
        retryButton.setBackgroundResource(LoginDrawableRes.button_bg);

        confirmButton.setOnClickListener(this);
        confirmButton.setOnFocusChangeListener(this);
        cancelButton.setOnClickListener(this);
        cancelButton.setOnFocusChangeListener(this);
        retryButton.setOnClickListener(this);
        retryButton.setOnFocusChangeListener(this);

    }

    @Override
    protected void onDestroy() {
        // Paired with resumePreviousFocus in onCreate.
        pausePreviousFocus();
        super.onDestroy();
        LoginManager.removeLoginObserver(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only buttons are recoloured: focused text uses primary_text and unfocused uses
        // secondary_text.
        if (v instanceof Button) {
            if (hasFocus) {
                ((Button) v).setTextColor(getResources().getColor(LoginColorRes.primary_text));
            } else {
                ((Button) v).setTextColor(getResources().getColor(LoginColorRes.secondary_text));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Retry does the same as confirm; the screen stays open until a login notification
        // finishes it.
        if (v.getId() == IdRes.btn_confirm || v.getId() == IdRes.btn_retry) {
            LoginManager.getLoginService().login();
        } else if (v.getId() == IdRes.btn_cancel) {
            finish();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back finishes here, and the event is still passed to the base class afterwards.
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void update(Observable observable, Object loginModel) {
        // Notifications from other observables are ignored, and a LoginModel change while logged
        // out leaves the screen open.
        if (observable instanceof LoginModel) {
            if (LoginManager.isLoggedIn()) {
                finish();
            }
        }
    }
}
