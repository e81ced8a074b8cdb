/*
 * Activity base that adds an on-screen focus view and left/right page-turn key handling.
 * setContentView builds the focus view through initFocusView after the layout is set, so the focus
 * helpers do nothing before a layout exists. The shared activity stack is used to find the
 * activity created just before this one and show or hide its focus view. destroyed turns true as
 * onDestroy starts.
 */
package com.letv.core.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.letv.core.util.BrowserUtils;
import com.letv.core.util.ConfigFlags;
import com.letv.core.util.FocusUtil;
import com.letv.core.view.AbsFocusView;

import java.util.List;

/**
 * 带用户焦点管理的Activity
 */
public class LetvActivity extends BaseActivity {

	/**
	 * Null until setContentView(int) runs; every method that reads it checks for null first.
	 */
	private AbsFocusView focusView;
	public boolean destroyed;

	/**
	 * 创建用户焦点,如果有特殊要求则覆盖此方法
	 */
	protected void initFocusView() {
		focusView = FocusUtil.createFocusView(this, null);
	}

	/**
	 * 隐藏焦点
	 */
	public final void pauseFocus() {
		if (focusView != null) {
			focusView.hide();
		}
	}

	/**
	 * 显示焦点
	 */
	public final void resumeFocus() {
		if (focusView != null) {
			focusView.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		destroyed = false;
	}

	@Override
	protected void onDestroy() {
		// Set before super.onDestroy, so the flag is already true while the activity is removed
		// from the stack.
		destroyed = true;
		super.onDestroy();
	}


	/**
	 * 事件响应函数
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean consume;
		// Left and right key-ups are consumed only in activities implementing PageTurnable; every
		// other key, and every key in other activities, falls through to the superclass.
		if (this instanceof PageTurnable) {
			if (BrowserUtils.isLeftKey(keyCode)) {
				PageDirection direct = PageDirection.PAGE_DIRECT_LEFT;
				consume = true;
			} else if (BrowserUtils.isRightKey(keyCode)) {// 如果是右键
				PageDirection direct = PageDirection.PAGE_DIRECT_RIGHT;
				consume = true;
			} else {
				consume = false;
			}
		} else {
			consume = false;
		}
		return consume ? true : super.onKeyUp(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// When ConfigFlags.isEnabled() is true, each resume sends the notify broadcast.
		if(ConfigFlags.isEnabled()){
			Intent dialogIntent = new Intent("com.letv.tv.receiver.Notify");
			sendBroadcast(dialogIntent);
		}
	}

	/**
	 * 覆盖Activity的该方法，用以调用用户焦点
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Runs after the layout is set, so a subclass overriding initFocusView builds its focus
		// view against the new content.
		initFocusView();
	}

	/**
	 * 获取栈中位于当前Activity之前的Activity
	 *
	 * @return
	 */
	private Activity isOpen() {
		Activity a = null;
		List<Activity> list = getActivityStack();
		// indexOf gives -1 when this activity is absent and 0 when it is the oldest, and both
		// yield null; with stack [A, B, C] and this being C, index 2 yields B.
		int index = list.indexOf(this);
		if (index > 0){
			index -= 1;
			a = (Activity) list.get(index);
		}
		return a;
	}

	/**
	 * 恢复之前activity的焦点
	 */
	protected final void resumePreviousFocus() {
		Activity a = isOpen();
		if (a != null) {
			// Only a LetvActivity predecessor has a focus view to show; other activity types are
			// left alone.
			if (a instanceof LetvActivity) {
				AbsFocusView fv = ((LetvActivity) a).focusView;
				if (fv != null) {
					fv.show();
				}
			}
		}
	}
	
	/**
	 * 暂停之前activity的焦点
	 */	
	protected final void pausePreviousFocus() {
		Activity a = isOpen();
		if (a != null) {
			if (a instanceof LetvActivity) {
				AbsFocusView fv = ((LetvActivity) a).focusView;
				if (fv != null) {
					fv.hide();
				}
			}
		}
	}
}
