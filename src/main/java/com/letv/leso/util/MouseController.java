package com.letv.leso.util;

import android.app.Activity;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.InputDevice;
import android.view.MotionEvent;

/**
 * The remote's mouse pointer on a full-screen page: the D-pad moves it and OK clicks where it
 * is. The pointer starts at the centre of the screen and stays on it; each move reaches the
 * activity as mouse hover events and each click as a press and release at the pointer.
 */
public final class MouseController {
    private final Activity activity;
    private final int screenWidth;
    private final int screenHeight;
    private int x;
    private int y;

    public MouseController(Activity activity) {
        this.activity = activity;
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        x = screenWidth / 2;
        y = screenHeight / 2;
    }

    /**
     * The pointer as "x,y" in screen pixels.
     */
    public String getMousePosition() {
        return x + "," + y;
    }

    /**
     * Moves the pointer by (dx, dy) in repeat equal steps, one hover event each, stopping at the
     * screen edges.
     */
    public void moveMouse(int dx, int dy, int repeat) {
        int steps = repeat < 1 ? 1 : repeat;
        int startX = x;
        int startY = y;
        for (int i = 1; i <= steps; i++) {
            x = Math.max(0, Math.min(screenWidth - 1, startX + dx * i / steps));
            y = Math.max(0, Math.min(screenHeight - 1, startY + dy * i / steps));
            MotionEvent event = obtain(SystemClock.uptimeMillis(), MotionEvent.ACTION_HOVER_MOVE);
            activity.dispatchGenericMotionEvent(event);
            event.recycle();
        }
    }

    /**
     * A left click at the pointer.
     */
    public void clickMouseLeft() {
        long downTime = SystemClock.uptimeMillis();
        MotionEvent down = obtain(downTime, MotionEvent.ACTION_DOWN);
        activity.dispatchTouchEvent(down);
        down.recycle();
        MotionEvent up = obtain(downTime, MotionEvent.ACTION_UP);
        activity.dispatchTouchEvent(up);
        up.recycle();
    }

    private MotionEvent obtain(long downTime, int action) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        event.setSource(InputDevice.SOURCE_MOUSE);
        return event;
    }
}
