/*
 * Base activity that registers itself with ActivityStack across its lifecycle and exposes the
 * stack through static helpers. onCreate pushes it, onDestroy removes it, onPause clears the
 * resumed mark and onResume sets it. onResume then refreshes focusManager from the current
 * SkinManager settings. LetvActivity depends on the stack keeping creation order to find the
 * activity opened before it.
 */
package com.letv.core.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import com.letv.core.skin.SkinManager;
import com.letv.core.skin.SkinSettings;

import java.util.List;

/***
 * Activity基类（增加栈管理功能）<br>
 * 带有Activity栈的管理
 */
public class BaseActivity extends Activity {


    /**
     * Every call through this reference reaches static state, so all subclasses share one stack.
     */
    private static ActivityStack activityManager = ActivityStack.getInstance();
    protected SkinSettings focusManager = null;

    /**
     * Keyed by request code; onActivityResult removes a matching entry.
     */
    private final SparseArray<ResultCallback> resultCallbacks = new SparseArray<ResultCallback>();
    private int nextRequestCode = 0;

    /**
     * 获取当前活动的Activity
     *
     * @return
     */
    public static Activity getTopActivity() {
        return activityManager.getResumedActivity();
    }

    public static List<Activity> getActivityStack() {
        return activityManager.getActivities();
    }

    public static void finishAll() {
        activityManager.finishAll();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On a match the entry is removed, so a request code is cleared after its first result;
        // unknown codes leave the map unchanged.
        ResultCallback callback = resultCallbacks.get(requestCode);
        if (callback != null) {
            resultCallbacks.remove(requestCode);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 将Activity增加到堆栈中
        activityManager.pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 将Activity从堆栈中删除
        activityManager.removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityManager.onActivityPaused(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 设置当前活动的Activity
        activityManager.setResumedActivity(this);
        // 从SkinManager里面去获取焦点数据设置
        SkinSettings s = SkinManager.getSettings();
        // 如果焦点管理的设置为空并且当前的焦点设置不为空或者当前焦点和皮肤已经不匹配了可以重新设置焦点
        if ((focusManager != null || s != null) && (focusManager == null || !focusManager.matchesSkin(s))) {
            // Cases: a null focusManager with a non-null s adopts s; both null skips the block; an
            // existing focusManager is replaced whenever matchesSkin(s) is false.
            focusManager = s;
        }
    }
}
