package com.letv.login.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.letv.core.util.BrowserUtils;
import com.letv.leso.AppTestCase;
import com.letv.leso.LesoApplication;
import com.letv.login.manager.LoginManager;
import com.letv.login.model.DeviceBindModel;
import com.letv.login.model2.UserInfo;
import com.letv.stub.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * The app on one of its TV models, next to the account app. The login model and its receivers are
 * chosen once per class loader, so this class runs in a sandbox of its own (other instrumented
 * packages) with an application that sets the model first.
 */
@Config(application = AccountChangeReceiverTest.TvApplication.class, instrumentedPackages = "com.letv.login.receiver")
public class AccountChangeReceiverTest extends AppTestCase {
    private static final String ACCOUNTS_CHANGED = "android.accounts.LOGIN_ACCOUNTS_CHANGED";

    /** The account app's box: login_name, nick_name, bean, uid, password, token. */
    static volatile String[] box = {"tvuser", "TV User", "{\"uid\":\"10001\"}", "10001", "secret123", "TKbox"};

    private static boolean ownServer;

    /** Hides AppTestCase's: the stand-in of another sandbox in this JVM may already hold the port. */
    @BeforeClass
    public static void startBackend() {
        try {
            server = BackendServer.start();
            ownServer = true;
        } catch (IllegalStateException portTaken) {
            ownServer = false;
        }
    }

    @AfterClass
    public static void stopBackend() {
        if (ownServer) {
            BackendServer.stop();
        }
    }

    @Test
    public void theAccountAppAndTheActivationDriveTheLogin() {
        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        assertTrue(BrowserUtils.isTvDevice());
        List<UserInfo> seen = new ArrayList<UserInfo>();
        List<Object> months = new ArrayList<Object>();
        LoginManager.addLoginObserver((observable, data) -> seen.add((UserInfo) data));
        DeviceBindModel.getInstance().addObserver((observable, data) -> months.add(data));
        // The start logged in from the account app's box.
        waitFor("the auto login", () -> !seen.isEmpty());
        assertEquals("10001", seen.get(0).getUid());
        assertEquals("TV User", seen.get(0).getDisplayUsername());
        assertTrue(LoginManager.isLoggedIn());

        // A failed activation changes nothing; a bound one refreshes the bind months and the account.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.letv.action.activation.bind").putExtra("activation_result", false));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.letv.action.activation.bind").putExtra("activation_result", true));
        waitFor("the bind months and the account", () -> !months.isEmpty() && seen.size() == 2);
        assertEquals(1, months.size());
        assertEquals(12, months.get(0));
        assertEquals("2099-12-31", seen.get(1).getValidDate());
        assertEquals(2, seen.get(1).getLoginStatus());

        // The password changed in the account app.
        box = new String[] {"tvuser", "TV User", "{}", "10001", "newsecret", "TKbox"};
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ACCOUNTS_CHANGED));
        waitFor("the new password", () -> "newsecret".equals(seen.get(seen.size() - 1).getPassword()));

        // Another account was signed in there.
        shadowOf(accounts).addAccount(new Account("viewer", "com.letv"));
        box = new String[] {"viewer", "", "{}", "10002", "viewpass", "TKbox2"};
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ACCOUNTS_CHANGED));
        waitFor("the other account", () -> "10002".equals(seen.get(seen.size() - 1).getUid()));
        assertEquals("viewer", seen.get(seen.size() - 1).getDisplayUsername());

        // Every account was removed there.
        shadowOf(accounts).removeAllAccounts();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ACCOUNTS_CHANGED));
        waitFor("the logout", () -> seen.get(seen.size() - 1).getLoginStatus() == 0);
        assertFalse(LoginManager.isLoggedIn());
    }

    /** The app on a TV model with a device key, and the account app's account and box present. */
    public static class TvApplication extends LesoApplication {
        @Override
        public void onCreate() {
            ShadowBuild.setModel("X60");
            ShadowSystemProperties.override("ro.letv.devicekey", "DK20140001");
            shadowOf(AccountManager.get(this)).addAccount(new Account("tvuser", "com.letv"));
            ShadowContentResolver.registerProviderInternal("com.letv.account.userinfo", new AccountBox());
            super.onCreate();
        }
    }

    /** Stands in for the account app's provider content://com.letv.account.userinfo. */
    public static class AccountBox extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"login_name", "nick_name", "bean", "uid", "password", "token"});
            cursor.addRow(box);
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
