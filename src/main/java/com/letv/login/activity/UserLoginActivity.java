/*
 * Runs the TV login screen: four panels (password, QR code, register, find back), one shown at a
 * time by switchPanel when a tab row is clicked. Password login trims and checks both inputs, then
 * runs a LoginTask. For code login, createQrCodes starts two requests, showQrCode turns each
 * returned URL into a bitmap and sends message 202, and checkQrCodes polls both codes with check
 * tasks sharing one LoginCallback, which saves the account once token and uid arrive. The activity
 * observes LoginManager and finishes when logged in; handler work is dropped in onPause and 203 is
 * sent one second after onResume.
 */
package com.letv.login.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.WriterException;
import com.letv.core.activity.LetvActivity;
import com.letv.core.log.Logger;
import com.letv.core.util.AppContext;
import com.letv.core.util.SharedPreferencesManager;
import com.letv.core.util.StringUtils;
import com.letv.core.util.SystemUtil;
import com.letv.core.util.TerminalUtils;
import com.letv.coresdk.http.params.HttpRequest;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.login.IdRes;
import com.letv.login.LayoutRes;
import com.letv.login.LoginColorRes;
import com.letv.login.LoginDimenRes;
import com.letv.login.LoginStrings;
import com.letv.login.model2.UserInfo;
import com.letv.login.manager.LoginManager;
import com.letv.login.api.CheckQrCodeTask;
import com.letv.login.api.CreateQrCodeTask;
import com.letv.login.api.LoginTask;
import com.letv.login.request.params.EmptyParams;
import com.letv.login.request.params.PasswordLoginParams;
import com.letv.login.request.params.QrCodeParams;
import com.letv.tv.plugin.QrCodeGenerator;

import java.util.Observable;
import java.util.Observer;

public class UserLoginActivity extends LetvActivity implements View.OnClickListener, View.OnFocusChangeListener, Observer {
    final Logger logger = new Logger("UserLoginActivity");
    private TextView registerTab;
    private TextView findbackTab;
    private RelativeLayout registerLayout;
    private RelativeLayout findbackLayout;
    /**
     * 密码登录框
     */
    private RelativeLayout  numLoginLayout;
    /**
     * 二维码登录框
     */
    private RelativeLayout  phoneLoginLayout;
    /**
     * 密码登录Tab
     */
    private TextView        numTab;
    /**
     * 二维码登录Tab
     */
    private TextView        phoneTab;

    /**
     * 登录账号
     */
    private EditText        accountInput;
    /**
     * 登录密码
     */
    private EditText        passwordInput;
    /**
     * 密码登录按钮
     */
    private TextView        loginButton;

    /**
     * 微信二维码
     */
    ImageView               wxCodeImage;
    /**
     * APP二维码
     */
    ImageView               qrCodeImage;

    /**
     * 二维码过期
     */
    TextView                qrHintText;
    /**
     * 二维码loading页
     */
    RelativeLayout          loadingLayout;
    /**
     * 密码Tab区域
     */
    private LinearLayout    numTabLayout;
    /**
     * 二维码Tab区域
     */
    private LinearLayout    phoneTabLayout;

    private LinearLayout    registerTabLayout;
    private LinearLayout    findbackTabLayout;
    /**
     * 账号
     */
    private String          account  = "";
    /**
     * 密码登录密码
     */
    private String          password = "";
    /**
     * 二维码过期标识符
     */
    boolean                 qrExpired  = false;

    /**
     * APP登录地址
     */
    String                  qrUrl    = null;
    /**
     * 微信登录地址
     */
    String                  wxUrl    = null;

    /**
     * 登录信息
     */
    UserInfo                userInfo;

    /**
     * One LoginCallback serves both check tasks, so a reply for either code lands in the same
     * userInfo field.
     */
    private final ResponseCallback    responseCallback   = new LoginCallback(this);

    /**
     * Both check tasks are built once per activity with the application context and reused by
     * every checkQrCodes call.
     */
    final  CheckQrCodeTask    qrCheckTask        = (new CheckQrCodeTask(AppContext.getContext(), responseCallback));
    final  CheckQrCodeTask    wxCheckTask         = (new CheckQrCodeTask(AppContext.getContext(), responseCallback));

    /**
     * Set in the constructor rather than in onCreate, so it exists before any view or task uses
     * it; messages 202 and 203 go to it.
     */
    Handler             handler;

    /**
     * Latest built check requests, replaced on every checkQrCodes call.
     */
    HttpRequest qrCodeRequest;
    HttpRequest wxCodeRequest;

    public UserLoginActivity(){
        handler = new LoginHandler(this);
    }

    /**
     * All four tabs are reset to primary_text before fucosTab is highlighted, so the chosen tab
     * keeps highlight_text even though it is one of the four.
     */
    private void switchPanel(View loginItem, TextView fucosTab){
        numTab.setTextColor(getResources().getColor(LoginColorRes.primary_text));
        phoneTab.setTextColor(getResources().getColor(LoginColorRes.primary_text));
        registerTab.setTextColor(getResources().getColor(LoginColorRes.primary_text));
        findbackTab.setTextColor(getResources().getColor(LoginColorRes.primary_text));

        fucosTab.setTextColor(getResources().getColor(LoginColorRes.highlight_text));

        // Hiding every panel first means only loginItem ends up visible, whichever panel was shown
        // before.
        numLoginLayout.setVisibility(View.GONE);
        phoneLoginLayout.setVisibility(View.GONE);
        registerLayout.setVisibility(View.GONE);
        findbackLayout.setVisibility(View.GONE);

        loginItem.setVisibility(View.VISIBLE);
    }

    /**
     * 生成并显示二维码
     */
    static void showQrCode(UserLoginActivity activity, String url, boolean isQrCode) {
        try {
            // One dimension is used for both width and height, so the code is always square.
            int size = (int) activity.getResources().getDimension(LoginDimenRes.qr_code_size);
            Bitmap bitmap = QrCodeGenerator.createQrCodeBitmap(url, activity.getResources().getColor(LoginColorRes.qr_background),
                    activity.getResources().getColor(LoginColorRes.primary_text), size, size);
            // A null bitmap changes nothing: the loading view stays visible and no 202 is sent.
            if (bitmap != null) {
                // A freshly shown code clears the expired flag and hides the expiry hint.
                activity.qrExpired = false;
                activity.loadingLayout.setVisibility(View.GONE);
                activity.qrHintText.setVisibility(View.INVISIBLE);
                // isQrCode picks the target image: true for the app code, false for the WeChat
                // code.
                if (isQrCode) {
                    activity.qrCodeImage.setImageBitmap(bitmap);
                } else {
                    activity.wxCodeImage.setImageBitmap(bitmap);
                }
                // Sent only after a code is shown; LoginCallback removes pending 202 messages once
                // login info is saved. Each of the two codes lands here, so a pending 202 is dropped
                // first to keep a single poll chain.
                activity.handler.removeMessages(202);
                activity.handler.sendEmptyMessage(202);
            }
        } catch (WriterException e) {
            activity.logger.info("qrCode show fail");
            e.printStackTrace();
            activity.showQrFailure();
        }
    }

    final void showToast(String msg){
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 保存登录信息
     */
    static void saveLoginInfo(UserLoginActivity activity) {
        // Precondition: userInfo is set; LoginCallback calls this only after checking that token
        // and uid are not blank.
        activity.userInfo.setLoginStatus(1);
        // The preferences manager is created with the application context before the three puts
        // that rely on it.
        SharedPreferencesManager.createInstance(AppContext.getContext());
        SharedPreferencesManager.putString("token", activity.userInfo.getToken());
        SharedPreferencesManager.putString("login_name", activity.userInfo.getUsername());
        SharedPreferencesManager.putString("uid", activity.userInfo.getUid());
        // Account details are fetched after the credentials are stored, using the same UserInfo.
        LoginManager.getLoginService().fetchAccountInfo(activity.userInfo);
    }

    /**
     * 请求APP和微信二维码
     */
    static void createQrCodes(UserLoginActivity activity) {
        try {
            // Requesting new codes clears the expired flag and shows the loading view until
            // showQrCode hides it.
            activity.qrExpired = false;
            activity.loadingLayout.setVisibility(View.VISIBLE);
            // true asks CreateQrCodeTask for the app QR code and false for the WeChat code; each
            // request has its own callback.
            new CreateQrCodeTask(activity, true, new FirstQrCallback(activity)).execute(new EmptyParams().build());
            new CreateQrCodeTask(activity, false, new SecondQrCallback(activity)).execute(new EmptyParams().build());
        } catch (Exception e) {
            activity.logger.info("qrCode create fail");
            e.printStackTrace();
            activity.showQrFailure();
        }
    }

    /**
     * 查询二维码登录结果
     */
    static void checkQrCodes(UserLoginActivity activity) {
        // Precondition: both qrUrl and wxUrl have been set.
        activity.qrCodeRequest = new QrCodeParams(activity.qrUrl).build();
        // Only the text after "qrcode/" is sent for the WeChat code: indexOf gives its start and 7
        // skips its length, so a URL ending in "qrcode/abc" sends "abc".
        activity.wxCodeRequest = new QrCodeParams(activity.wxUrl.substring(activity.wxUrl.indexOf("qrcode/") + 7)).build();
        activity.qrCheckTask.execute(activity.qrCodeRequest);
        activity.wxCheckTask.execute(activity.wxCodeRequest);
    }

    /**
     * Only sets the flag; the next click on the QR tab sees it and sends 203.
     */
    static void markQrExpired(UserLoginActivity activity) {
        activity.qrExpired = true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.ll_num_tab) {
            logger.info("login by num");
            // isOpen only logs when the network is down; it does not stop the click.
            isOpen();
            switchPanel(numLoginLayout, numTab);
        } else if (view.getId() == IdRes.ll_phone_tab) {

            logger.info("login by phone");
            isOpen();
            switchPanel(phoneLoginLayout, phoneTab);
            // When the shown codes have expired, any queued 203 is removed before sending one, so
            // at most one is pending.
            if (qrExpired) {
                handler.removeMessages(203);
                handler.sendEmptyMessage(203);
            }
        } else if (view.getId() == IdRes.ll_register_tab) {
            logger.info("register by msm");
            isOpen();
            switchPanel(registerLayout, registerTab);
        } else if (view.getId() == IdRes.ll_findback_tab) {
            logger.info("findback");
            isOpen();
            switchPanel(findbackLayout, findbackTab);
        } else if (view.getId() == IdRes.tv_login) {
            logger.info(" login buton");
            isOpen();
            logger.info("startLogin");
            // Both inputs are trimmed, so a value of only spaces counts as blank.
            account = accountInput.getText().toString().trim();
            password = passwordInput.getText().toString().trim();

            boolean validate = true;

            // The account is checked first, and the password check is skipped once validate is
            // false, so at most one toast shows; e.g. if both are blank, only account_empty
            // appears.
            if (validate && StringUtils.isBlank(account)) {
                validate = false;
                showToast(getString(LoginStrings.account_empty));
            }
            if (validate && StringUtils.isBlank(password)) {
                validate = false;
                showToast(getString(LoginStrings.password_empty));
            }
            if (validate) {
                PasswordLoginParams passwordLoginParams = new PasswordLoginParams(
                        account,
                        password);

                // A successful reply goes to LoginResultCallback, not the shared QR callback.
                new LoginTask(this, new LoginResultCallback(this)).execute(passwordLoginParams.build());
            }
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activity_login);

        numTab = (TextView) this.findViewById(IdRes.tv_num_tab);
        phoneTab = (TextView) this.findViewById(IdRes.tv_phone_tab);
        registerTab = (TextView) this.findViewById(IdRes.tv_register_tab);
        findbackTab = (TextView) this.findViewById(IdRes.tv_findback_tab);

        numTabLayout = (LinearLayout) findViewById(IdRes.ll_num_tab);
        phoneTabLayout = (LinearLayout) findViewById(IdRes.ll_phone_tab);
        registerTabLayout = (LinearLayout) findViewById(IdRes.ll_register_tab);
        findbackTabLayout = (LinearLayout) findViewById(IdRes.ll_findback_tab);
        // The number tab row starts focused with its tab highlighted, matching what switchPanel
        // does for the password panel.
        numTabLayout.requestFocus();
        numTab.setTextColor(getResources().getColor(LoginColorRes.highlight_text));

        numLoginLayout = (RelativeLayout) this.findViewById(IdRes.rl_num_login);
        accountInput = (EditText) this.findViewById(IdRes.et_account);
        passwordInput = (EditText) this.findViewById(IdRes.et_password);
        loginButton = (TextView) this.findViewById(IdRes.tv_login);

        phoneLoginLayout = (RelativeLayout) this.findViewById(IdRes.rl_phone_login);
        qrCodeImage = (ImageView) this.findViewById(IdRes.iv_qr_code);
        wxCodeImage = (ImageView) this.findViewById(IdRes.iv_wx_code);
        qrHintText = (TextView) this.findViewById(IdRes.tv_qr_hint);
        loadingLayout = (RelativeLayout) findViewById(IdRes.rl_loading);

        registerLayout = (RelativeLayout)findViewById(IdRes.rl_register);
        findbackLayout = (RelativeLayout)findViewById(IdRes.rl_findback);

        TextView ssoMessageTextView = (TextView) this.findViewById(IdRes.tv_sso_message);
        // The SSO message replaces the layout text only when it is non-empty.
        if(!StringUtils.isEmpty(TerminalUtils.getSsoMessage())){
        	ssoMessageTextView.setText(TerminalUtils.getSsoMessage());
        }
        
        /**设置用户界面头*/
        TextView header = (TextView) findViewById(IdRes.tv_header);
    	// The header is header_tips plus the terminal name, or plus default_terminal_name when
    	// that name is empty.
    	String tips = getResources().getString(LoginStrings.header_tips);
    	if(!StringUtils.isEmpty(TerminalUtils.getTerminalName())){
            header.setText(tips+TerminalUtils.getTerminalName());
    	}else{
    		header.setText(tips+getResources().getString(LoginStrings.default_terminal_name));
    	}
        
        // Up and down cycle the tab rows: number, phone, register, find back, then back to number;
        // up from number wraps to find back.
        numTabLayout.setNextFocusUpId(IdRes.ll_findback_tab);
        numTabLayout.setNextFocusDownId(IdRes.ll_phone_tab);

        phoneTabLayout.setNextFocusDownId(IdRes.ll_register_tab);

        registerTabLayout.setNextFocusDownId(IdRes.ll_findback_tab);

        findbackTabLayout.setNextFocusDownId(IdRes.ll_num_tab);

        // Left on each tab row points to itself, so a left press keeps focus on the tabs.
        numTabLayout.setNextFocusLeftId(numTabLayout.getId());
        phoneTabLayout.setNextFocusLeftId(phoneTabLayout.getId());
        registerTabLayout.setNextFocusLeftId(registerTabLayout.getId());
        findbackTabLayout.setNextFocusLeftId(findbackTabLayout.getId());

        // Focus steps down from account to password to the login button; up from account and down
        // from the button stay put.
        accountInput.setNextFocusUpId(IdRes.et_account);
        accountInput.setNextFocusDownId(IdRes.et_password);
        passwordInput.setNextFocusDownId(IdRes.tv_login);
        loginButton.setNextFocusDownId(IdRes.tv_login);

        // Left from the account input, password input and login button goes to the number, phone
        // and register tab text views respectively, while right stays put.
        accountInput.setNextFocusLeftId(IdRes.tv_num_tab);
        passwordInput.setNextFocusLeftId(IdRes.tv_phone_tab);
        loginButton.setNextFocusLeftId(IdRes.tv_register_tab);
        accountInput.setNextFocusRightId(accountInput.getId());
        passwordInput.setNextFocusRightId(passwordInput.getId());
        loginButton.setNextFocusRightId(loginButton.getId());

        numTabLayout.setOnClickListener(this);
        phoneTabLayout.setOnClickListener(this);
        registerTabLayout.setOnClickListener(this);
        findbackTabLayout.setOnClickListener(this);

        loginButton.setOnClickListener(this);

        numTab.setOnFocusChangeListener(this);
        phoneTab.setOnFocusChangeListener(this);
        registerTab.setOnFocusChangeListener(this);
        findbackTab.setOnFocusChangeListener(this);
        loginButton.setOnFocusChangeListener(this);
        accountInput.setOnFocusChangeListener(this);
        passwordInput.setOnFocusChangeListener(this);

        // Registered last, once every view field is set; removed in onDestroy.
        LoginManager.addLoginObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginManager.removeLoginObserver(this);
    }

    private void isOpen() {
        if(!SystemUtil.isNetworkAvailable(this)){
            logger.info("网络不佳");
        }
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Focus reaching the login button hides the soft keyboard opened by the inputs, using
            // the currently focused view's window token.
            if (IdRes.tv_login == v.getId()) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).
                        hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 二维码获取失败
     */
    final void showQrFailure(){
        // The failure view switch is queued on the handler rather than done inline, so onPause
        // drops it if it has not run yet.
        handler.post(new ViewSwitchRunnable(this));
    }


    @Override
    public void onPause() {
        super.onPause();
        // A null token removes every pending message and runnable, stopping 202 and 203 work and
        // any queued failure switch while paused.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 203 is sent one second after each resume, restoring work that onPause cleared.
        handler.sendEmptyMessageDelayed(203, 1000L);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Any notification while logged in closes the screen, whichever observable sent it.
        if (LoginManager.isLoggedIn()) {
            finish();
        }
    }
}
