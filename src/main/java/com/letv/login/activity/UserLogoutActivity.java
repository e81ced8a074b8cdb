/*
 * Asks the user to confirm logging out. Confirm calls the login service's logout and then closes
 * the screen; cancel and the back key close it without logging out. Focus handling is resumed on
 * create and paused on destroy.
 */
package com.letv.login.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.letv.core.activity.LetvActivity;
import com.letv.login.IdRes;
import com.letv.login.LayoutRes;
import com.letv.login.manager.LoginManager;

public class UserLogoutActivity extends LetvActivity implements View.OnClickListener
{
    private Button confirmButton;
    private Button cancelButton;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumePreviousFocus();
        setContentView(LayoutRes.activity_logout);
        this.confirmButton = (Button)this.findViewById(IdRes.btn_confirm);
        this.cancelButton = (Button)this.findViewById(IdRes.btn_cancel);
        this.confirmButton.setOnClickListener((View.OnClickListener)this);
        this.cancelButton.setOnClickListener((View.OnClickListener)this);
    }
    
    @Override
    protected void onDestroy() {
        pausePreviousFocus();
        super.onDestroy();
    }
    
    @Override
    public void onClick(final View view) {
        // Logout is requested before finish, so the service call is made before the screen closes.
        if (view.getId() == IdRes.btn_confirm) {
        	LoginManager.getLoginService().logout();
            this.finish();
        }
        else if (view.getId() == IdRes.btn_cancel) {
            this.finish();
        }
    }
    
    @Override
    public boolean onKeyUp(final int n, final KeyEvent keyEvent) {
        switch (n) {
            // Back finishes the screen, and the key event is still passed to the base class.
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                break;
        }
        return super.onKeyUp(n, keyEvent);
    }
}
