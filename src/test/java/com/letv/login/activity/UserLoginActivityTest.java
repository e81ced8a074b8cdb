/*
 * Tests login and logout. It covers the QR-code login from the prompt, password login with its
 * field checks, auto login from the saved token at start, logout, and the change-password header.
 * An observer added before each test records every user the login manager publishes into seen,
 * oldest first, and is removed after the test. Before each test, pending requests are also settled
 * and the user is logged out, so each test starts logged out. settle and later let pending
 * requests and main-looper timers run, so request counts are fixed before they are asserted.
 */
package com.letv.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.letv.core.util.SharedPreferencesManager;
import com.letv.leso.AppTestCase;
import com.letv.leso.R;
import com.letv.login.manager.LoginManager;
import com.letv.login.model2.UserInfo;
import com.letv.stub.BackendServer;
import com.letv.stub.LoginApi;
import com.letv.tv.plugin.MainActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class UserLoginActivityTest extends AppTestCase {
    /**
     * QR-code check endpoint; its requests are counted to follow the polling.
     */
    private static final String CHECK = "/iptv/api/v2/user/checkQRCode.json";
    /**
     * Token login endpoint used by auto login at start.
     */
    private static final String TOKEN_LOGIN = "/iptv/api/v2/user/tokenLogin.json";

    /** The users the login observers got, oldest first. */
    private final List<UserInfo> seen = new ArrayList<UserInfo>();
    /**
     * Each notification's data is cast to UserInfo, so a notification with other data fails here.
     */
    private final Observer observer = (observable, data) -> seen.add((UserInfo) data);

    @Before
    public void loggedOut() {
        // Earlier requests are settled first so that their answers cannot change the login state
        // after this logout.
        settle();
        LoginManager.getLoginService().logout();
        // Runs the logout's main-thread work before the observer is added, so the logout itself is
        // not recorded in seen.
        shadowOf(Looper.getMainLooper()).idle();
        LoginManager.addLoginObserver(observer);
    }

    @After
    public void stopObserving() {
        LoginManager.removeLoginObserver(observer);
    }

    @Test
    public void thePromptOpensTheQrCodesAndTheScannedCodeLogsIn() {
        LoginNoticeActivity notice = start(LoginNoticeActivity.class, new Intent());
        notice.findViewById(R.id.btn_confirm).performClick();
        // Confirming the prompt starts the login screen.
        UserLoginActivity login = (UserLoginActivity) startNext(notice);
        login.findViewById(R.id.ll_phone_tab).performClick();
        // Gives the tab switch and the code requests 1 s of main-looper time before waiting for
        // both images.
        later(1000);
        waitFor("both QR codes", () -> drawn(login, R.id.iv_qr_code) && drawn(login, R.id.iv_wx_code));
        assertEquals(View.GONE, login.findViewById(R.id.rl_loading).getVisibility());
        // Both images are decoded back into text: the first gives the code, the second gives a
        // URL.
        String code = MainActivityTest.decode((ImageView) login.findViewById(R.id.iv_qr_code));
        String wxUrl = MainActivityTest.decode((ImageView) login.findViewById(R.id.iv_wx_code));
        assertTrue(wxUrl, wxUrl.startsWith(BackendServer.BASE + "wx/qrcode/"));

        // Before the scan each poll asks once about each code and nothing happens.
        settle();
        server.clearReceived();
        later(3000);
        // Counting starts only after settling and clearing, and 3 s of app time brings one poll
        // that asks about each code once.
        waitFor("a poll of both codes", () -> server.received(CHECK).size() >= 2);
        settle();
        assertEquals(2, server.received(CHECK).size());
        assertEquals(code, server.received(CHECK).get(0).param("qrCode"));
        // The second check sends the part of the URL after "qrcode/"; 7 is that prefix's length,
        // so BASE + "wx/qrcode/abc" gives "abc".
        assertEquals(wxUrl.substring(wxUrl.indexOf("qrcode/") + 7), server.received(CHECK).get(1).param("qrCode"));
        assertFalse(LoginManager.isLoggedIn());

        // Marks the code as scanned by tvuser, so the next poll finds it and logs in.
        assertTrue(LoginApi.scan(code, "tvuser"));
        later(3000);
        waitFor("the login", login::isFinishing);
        UserInfo user = seen.get(seen.size() - 1);
        assertEquals("tvuser", user.getUsername());
        assertEquals("2099-12-31", user.getValidDate());
        assertEquals(2, user.getLoginStatus());
        // The published user's token is also the one saved in preferences.
        assertEquals(user.getToken(), SharedPreferencesManager.getString("token", ""));
        // The prompt finishes along with the login screen.
        assertTrue(notice.isFinishing());
    }

    @Test
    public void passwordLoginChecksTheFieldsAndTheAccount() {
        UserLoginActivity login = openLoginScreen();
        enter(login, "", "secret123");
        assertEquals(login.getString(R.string.account_empty), ShadowToast.getTextOfLatestToast());
        // A password of a single space counts as empty.
        enter(login, "tvuser", " ");
        assertEquals(login.getString(R.string.password_empty), ShadowToast.getTextOfLatestToast());
        enter(login, "tvuser", "wrong");
        // The server's refusal message is shown as the toast, and the user stays logged out.
        waitFor("the server's answer", () -> "The password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginManager.isLoggedIn());

        enter(login, "tvuser", "secret123");
        waitFor("the login", login::isFinishing);
        assertEquals("tvuser", LoginManager.getUsername());
        assertEquals("10001", seen.get(seen.size() - 1).getUid());
    }

    @Test
    public void logoutEndsTheSessionAndTheNextStartLogsInFromTheSavedToken() {
        enter(openLoginScreen(), "viewer", "viewpass");
        waitFor("the login", LoginManager::isLoggedIn);
        // Settled so the token from this login is saved before it is read.
        settle();
        String token = SharedPreferencesManager.getString("token", "");

        // The next start sends the saved token and observers get the user back.
        server.clearReceived();
        seen.clear();
        // Running the application's onCreate again acts as a new start, which sends the saved
        // token.
        RuntimeEnvironment.getApplication().onCreate();
        waitFor("the auto login", () -> !seen.isEmpty());
        assertEquals(token, server.received(TOKEN_LOGIN).get(0).param("token"));
        assertEquals("viewer", seen.get(0).getUsername());
        assertEquals(1, seen.get(0).getLoginStatus());
        assertEquals("2020-01-01", seen.get(0).getValidDate());

        UserLogoutActivity logout = start(UserLogoutActivity.class, new Intent());
        // Cancel keeps the session.
        logout.findViewById(R.id.btn_cancel).performClick();
        assertTrue(LoginManager.isLoggedIn());
        logout = start(UserLogoutActivity.class, new Intent());
        logout.findViewById(R.id.btn_confirm).performClick();
        assertTrue(logout.isFinishing());
        assertFalse(LoginManager.isLoggedIn());
        // Logout stores an empty token rather than removing it; with the null default, a removed
        // token would read null.
        assertEquals("", SharedPreferencesManager.getString("token", null));

        // A token the server no longer knows leaves the next start logged out.
        SharedPreferencesManager.putString("token", token + "x");
        SharedPreferencesManager.putString("uid", "10002");
        RuntimeEnvironment.getApplication().onCreate();
        // The count reaches 2 because requests have not been cleared since the first restart.
        waitFor("the auto login", () -> server.received(TOKEN_LOGIN).size() == 2);
        settle();
        assertEquals(0, LoginManager.getLoginStatus());
    }

    @Test
    public void theChangePasswordPageNamesTheTerminal() {
        UserChangePwdActivity page = start(UserChangePwdActivity.class, new Intent());
        assertTrue(visibleTexts(page.findViewById(R.id.tv_header)).get(0).startsWith(page.getString(R.string.header_tips)));
    }

    /** Asks the login service to log in, as the prompt does, and starts the screen it asks for. */
    private static UserLoginActivity openLoginScreen() {
        // Asking the service to log in starts the login screen; its recorded intent is started
        // here so the screen gets the same extras.
        LoginManager.getLoginService().login();
        return start(UserLoginActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static void enter(UserLoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
    }

    private static boolean drawn(UserLoginActivity login, int id) {
        return ((ImageView) login.findViewById(id)).getDrawable() != null;
    }

    /** Lets the main looper's clock run on by ms. */
    private static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits until every request already sent, and the requests their answers send, are handled. */
    private static void settle() {
        // Two rounds: the first waits for tasks already queued, the second for tasks queued while
        // those ran.
        for (int i = 0; i < 2; i++) {
            // An empty task; on AsyncTask's default serial executor it finishes only after the
            // tasks queued before it.
            AsyncTask<Void, Void, Boolean> marker = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected Boolean doInBackground(Void... nothing) {
                    return true;
                }
            };
            marker.execute();
            waitFor("the requests sent before", () -> marker.getStatus() == AsyncTask.Status.FINISHED);
        }
    }
}
