/*
 * Shows the password-change screen with a header made of header_tips followed by the terminal
 * name, or by default_terminal_name when that name is empty. Focus handling is resumed in onCreate
 * and paused in onDestroy.
 */
package com.letv.login.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.letv.core.activity.LetvActivity;
import com.letv.core.util.StringUtils;
import com.letv.core.util.TerminalUtils;
import com.letv.login.IdRes;
import com.letv.login.LayoutRes;
import com.letv.login.LoginStrings;

public class UserChangePwdActivity extends LetvActivity
{    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumePreviousFocus();
        setContentView(LayoutRes.activity_change_pwd);
        TextView title = (TextView) findViewById(IdRes.tv_header);
    	String tips = getResources().getString(LoginStrings.header_tips);
    	// Example: with an empty terminal name the header reads header_tips plus the default name.
    	if(!StringUtils.isEmpty(TerminalUtils.getTerminalName())){
            title.setText(tips+TerminalUtils.getTerminalName());
    	}else{
    		title.setText(tips+getResources().getString(LoginStrings.default_terminal_name));
    	}
    }

    @Override
    protected void onDestroy() {
        pausePreviousFocus();
        super.onDestroy();
    }
}
