/*
 * Startup screen that decides whether to show an update prompt, a first-run guide or the main
 * search screen. onCreate finishes at once if this app already has a task holding more than one
 * activity, or if there is no network. Otherwise it shows the version, starts the startup and
 * report managers, and asks UpdateManager for an update check. The results arrive through the
 * listener methods: onPositionChanged and onIndex either open an UpdateDialog or call
 * showGuidePage, and type 1 starts an APK download whose progress and state come back through
 * onProgress and onStateChanged. showGuidePage either jumps to the main screen or builds a
 * three-page ViewPager whose last page shows a button leading to jumpToMain.
 */
package com.letv.leso.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.util.DownloadListener;
import com.letv.core.util.DownloadManager;
import com.letv.core.util.StringUtils;
import com.letv.leso.R;
import com.letv.leso.adapter.GuidePagerAdapter;
import com.letv.leso.listener.IndexListener;
import com.letv.leso.listener.PositionListener;
import com.letv.leso.util.SearchIntentHandler;
import com.letv.leso.util.UpdateManager;
import com.letv.leso.view.CustomToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends LesoBaseActivity implements NetworkStateListener, ViewPager.OnPageChangeListener, DownloadListener, PositionListener, IndexListener, View.OnClickListener, View.OnKeyListener {

    /**
     * Created only for update types 5 and 6 and null until then, which is why onCheckResult,
     * onProgress and showGuidePage check it before use.
     */
    private com.letv.leso.view.UpdateDialog updateDialog;
    /**
     * Set in onDestroy. It is checked before showing the update dialog or launching the installer,
     * because those callbacks can still arrive after the activity is gone.
     */
    private boolean destroyed;
    private TextView versionNameView;
    private ViewPager guidePager;
    private List<View> guideViews;
    private GuidePagerAdapter guideAdapter;
    private TextView gotoAppButton;
    /**
     * Index of the guide page whose dot is highlighted. onPageSelected uses it to unhighlight the
     * previous dot.
     */
    private int currentPage;
    /**
     * Holds one dot per guide page, taken from the children of R.id.ll, so that layout needs at
     * least as many ImageView children as there are pages.
     */
    private ImageView[] dotViews;
    private ViewStub guideStub;
    /**
     * Loaded in onCreate before setCallback and the update check, so the callbacks below find them
     * set.
     */
    private String activateFailMsg, identifyFailMsg, downloadFailMsg, networkErrorMsg, spaceLimitMsg, downloadFileErrorMsg;
    private final com.letv.core.log.Logger log = new com.letv.core.log.Logger("WelcomeActivity");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leave if another task of this app already holds more than one activity
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Scans every running task. If any task whose base activity belongs to this package holds
        // more than one activity, this instance finishes without building any UI.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(Integer.MAX_VALUE);
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (task.baseActivity.getPackageName().equals(getPackageName()) && task.numActivities > 1) {
                finish();
                return;
            }
        }
        // With no network it shows a tip and finishes before any layout is set or any update check
        // starts.
        boolean hasNetwork = com.letv.core.util.SystemUtil.isNetworkAvailable(this);
        if (!hasNetwork) {
            CustomToast.makeTextWithDuration(this, getResources().getString(R.string.main_network_error_tip), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setContentView(R.layout.main);
        versionNameView = (TextView) findViewById(R.id.app_version_name);
        activateFailMsg = getResources().getString(R.string.update_activate_fail);
        identifyFailMsg = getResources().getString(R.string.update_identify_fail);
        downloadFailMsg = getResources().getString(R.string.update_download_fail);
        networkErrorMsg = getResources().getString(R.string.update_network_error);
        spaceLimitMsg = getResources().getString(R.string.update_space_limit);
        downloadFileErrorMsg = getResources().getString(R.string.update_dowanfile_error);
        String versionName = com.letv.core.util.SystemUtil.getVersionName(this);
        if (!StringUtils.isEmpty(versionName)) {
            versionNameView.setText(String.format(getString(R.string.welcome_app_version), versionName));
        }
        setCallback(this);

        com.letv.leso.manager.AppStartManager.getInstance().init();
        com.letv.leso.manager.ReportManager.getInstance().setStartTime(Long.valueOf(System.currentTimeMillis()));
        com.letv.leso.manager.ReportManager.getInstance().report();

        // This is the last step of onCreate, so every field the update callbacks use is already
        // assigned.
        UpdateManager.getInstance().checkUpdate(this, new WelcomeUpdateCallback(this), false);
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so that update or download callbacks arriving later see it.
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onNetworkStateChanged(boolean connected) {
        if (!connected) {
            CustomToast.makeTextWithDuration(this, networkErrorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onPositionReset(int updateType) {
        // Types 1, 3 and 4 each show their own failure message and any other type shows nothing.
        // Every path ends in finish().
        if (updateType == 1) {
            CustomToast.makeTextWithDuration(this, activateFailMsg, Toast.LENGTH_SHORT).show();
        } else if (updateType == 3) {
            CustomToast.makeTextWithDuration(this, identifyFailMsg, Toast.LENGTH_SHORT).show();
        } else if (updateType == 4) {
            CustomToast.makeTextWithDuration(this, downloadFailMsg, Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    public final void onCheckResult(boolean result) {
        // A false result finishes with a network-error toast unless an update dialog is already on
        // screen, in which case the dialog stays. A true result does nothing.
        if (!result) {
            if (updateDialog == null || !updateDialog.isShowing()) {
                CustomToast.makeTextWithDuration(this, networkErrorMsg, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    public final void onPositionChanged(int updateType) {
        // Types 5 and 6 build a new UpdateDialog, replacing any earlier one, and show it only
        // while the activity is alive. Type 7 goes on to the guide or the main screen, and other
        // values are ignored.
        if (updateType == 5 || updateType == 6) {
            log.info("update logic");
            updateDialog = new com.letv.leso.view.UpdateDialog(this, UpdateManager.getInstance().getTerminalModel(), this);
            if (!destroyed) {
                updateDialog.showUpdateInfo(updateType);
            }
        } else if (updateType == 7) {
            showGuidePage();
        }
    }

    @Override
    public final void onIndex(int updateType) {
        // Type 1 downloads the update URL as "leso.apk" with this activity as the download
        // listener; an empty URL does nothing. Type 2 goes on to the guide.
        if (updateType == 1) {
            String url = UpdateManager.getInstance().getUpdateUrl();
            if (!TextUtils.isEmpty(url)) {
                DownloadManager.getInstance().requestG3Urls(url, "leso.apk", this);
            }
        } else if (updateType == 2) {
            showGuidePage();
        }
    }

    @Override
    public final void onProgress(int percent) {
        // Progress is ignored when no dialog exists.
        if (updateDialog != null) {
            updateDialog.updateProgress(percent);
        }
    }

    @Override
    public final void onStateChanged(int state, String path) {
        log.info("Download stateCode:" + state);
        // State 0 hands the file at path to the package installer. States 1 to 4 show the dialog's
        // retry layout, and 2, 3 and 4 also add their own toast. Unknown states are ignored.
        switch (state) {
            case 0:
                if (!destroyed) {
                    UpdateManager.getInstance();
                    if (!StringUtils.isEmpty(path)) {
                        File file = new File(path);
                        try {
                            // Make the downloaded package readable for the installer
                            file.setReadable(true, false);
                            // Opens the APK through ACTION_VIEW and then finishes this screen. Any
                            // exception is only printed, and the activity stays open.
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                            startActivity(intent);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 1:
                updateDialog.showRetryLayout();
                break;
            case 2:
                updateDialog.showRetryLayout();
                CustomToast.makeTextWithDuration(this, networkErrorMsg, Toast.LENGTH_SHORT).show();
                break;
            case 3:
                updateDialog.showRetryLayout();
                CustomToast.makeTextWithDuration(this, spaceLimitMsg, Toast.LENGTH_SHORT).show();
                break;
            case 4:
                updateDialog.showRetryLayout();
                CustomToast.makeTextWithDuration(this, downloadFileErrorMsg, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void showGuidePage() {
        if (!com.letv.leso.manager.GuideManager.getInstance().shouldShowGuide()) {
            jumpToMain();
        } else {
            log.debug("go to guide page");
            // Closes the update dialog first so that it does not stay over the guide when the
            // guide is reached from update type 7 or index type 2.
            if (updateDialog != null && updateDialog.isShowing()) {
                updateDialog.dismiss();
            }
            guideStub = (ViewStub) findViewById(R.id.viewstub_guide_page);
            // A ViewStub can be inflated only once, because it replaces itself in the view
            // hierarchy.
            guideStub.inflate();
            gotoAppButton = (TextView) findViewById(R.id.goto_app_btn);
            gotoAppButton.setOnClickListener(this);
            gotoAppButton.setOnKeyListener(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            // initDots and onPageSelected size their work by this list, so adding a page needs a
            // matching dot child in R.id.ll.
            guideViews = new ArrayList<>();
            guideViews.add(inflater.inflate(R.layout.guide_one_layout, null));
            guideViews.add(inflater.inflate(R.layout.guide_two_layout, null));
            guideViews.add(inflater.inflate(R.layout.guide_three_layout, null));
            guideAdapter = new GuidePagerAdapter(guideViews);
            guidePager = (ViewPager) findViewById(R.id.viewpager);
            guidePager.setAdapter(guideAdapter);
            guidePager.setOnPageChangeListener(this);
            guidePager.requestFocus();
            initDots();
        }
    }

    private void jumpToMain() {
        Intent intent = getIntent();
        // An intent typed "com.letv.leso.desktop.receiver" goes to SearchIntentHandler instead of
        // opening SearchHotActivity. Both paths finish this activity.
        if (intent != null && intent.getType() != null && intent.getType().equals("com.letv.leso.desktop.receiver")) {
            SearchIntentHandler.getInstance().handleIntent(intent);
            finish();
        } else {
            log.info("go to main page");
            startActivity(new Intent(this, SearchHotActivity.class));
            finish();
        }
    }

    private void initDots() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
        dotViews = new ImageView[guideViews.size()];
        for (int i = 0; i < guideViews.size(); i++) {
            // Dot i is the i-th child of the dots layout. All dots start unfocused, then the dot
            // for page 0 is highlighted.
            dotViews[i] = (ImageView) ll.getChildAt(i);
            dotViews[i].setImageResource(R.drawable.guide_unfocus_dot);
        }
        currentPage = 0;
        dotViews[currentPage].setImageResource(R.drawable.guide_focus_dot);
    }

    @Override
    public final void onPageSelected(int position) {
        // Out-of-range positions and reselecting the current page are ignored. For example, moving
        // from 0 to 1 focuses dot 1, unfocuses dot 0 and hides the button; moving from 1 to 2, the
        // last page, shows the button and focuses it.
        if (position >= 0 && position <= guideViews.size() - 1 && currentPage != position) {
            dotViews[position].setImageResource(R.drawable.guide_focus_dot);
            dotViews[currentPage].setImageResource(R.drawable.guide_unfocus_dot);
            currentPage = position;
            gotoAppButton.setVisibility(View.GONE);
            if (position == guideViews.size() - 1) {
                gotoAppButton.setVisibility(View.VISIBLE);
                gotoAppButton.requestFocus();
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onClick(View view) {
        if (view == gotoAppButton) {
            // With no network the user stays on the guide, but the guide is still marked shown
            // either way.
            if (com.letv.core.util.SystemUtil.isNetworkAvailable(this)) {
                jumpToMain();
            }
            com.letv.leso.manager.GuideManager.getInstance().setGuideShown();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Pressing left on the button returns to page index 1, the middle of the three pages.
        // Other keys fall through to default handling.
        if (v == gotoAppButton && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            guidePager.setCurrentItem(1);
            return true;
        }
        return false;
    }

}
