package com.letv.leso.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.letv.core.scaleview.ScaleFrameLayout;
import com.letv.leso.search.SearchBoardPresenter;

/**
 * One of the search board's side-by-side panels. The arrow keys move the focus inside the panel;
 * at its left or right edge they ask the controller for the panel on that side. A tap on a panel
 * that is not the current one slides to it.
 */
public abstract class SlideableSearchPanel extends ScaleFrameLayout implements PanelCallback {

    SlidePanelController slideController;
    SearchBoardPresenter presenter;

    /** The child that had the focus when the panel was left; it gets it back on return. */
    View lastFocused;

    private final Runnable slideEndTask = new SlideableSearchPanelTask(this);

    public SlideableSearchPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setController(SlidePanelController controller) {
        this.slideController = controller;
    }

    public void setPresenter(SearchBoardPresenter presenter) {
        this.presenter = presenter;
    }

    /** Whether the panel has anything to show, so that the board may slide to it. */
    public abstract boolean isAvailable();

    /** Drops what the panel shows. */
    public abstract void reset();

    /** The view that takes the focus when the panel is opened, or null. */
    abstract View getDefaultFocus();

    /** Runs once the board has slid away from this panel. */
    void onSlideEnd() {
    }

    @Override
    public void onOpen() {
        removeCallbacks(slideEndTask);
        View target = isUsable(lastFocused) ? lastFocused : getDefaultFocus();
        if (target != null) {
            target.requestFocus();
        }
        slideController.expand();
    }

    @Override
    public void onClose() {
        View focused = findFocus();
        if (focused != null) {
            lastFocused = focused;
        }
        removeCallbacks(slideEndTask);
        postDelayed(slideEndTask, 500);
    }

    /** Back on screen (the board resumed): the current panel takes the focus if it has none. */
    @Override
    public void onUpdate() {
        if (slideController != null && slideController.canSlideTo(this) && findFocus() == null) {
            onOpen();
        }
    }

    final boolean isUsable(View view) {
        return view != null && view.isShown() && view.isFocusable() && contains(this, view);
    }

    static boolean contains(View ancestor, View view) {
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            if (parent == ancestor) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    private static int directionOf(int keyCode) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_LEFT:
            return View.FOCUS_LEFT;
        case KeyEvent.KEYCODE_DPAD_RIGHT:
            return View.FOCUS_RIGHT;
        case KeyEvent.KEYCODE_DPAD_UP:
            return View.FOCUS_UP;
        case KeyEvent.KEYCODE_DPAD_DOWN:
            return View.FOCUS_DOWN;
        default:
            return 0;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int direction = directionOf(event.getKeyCode());
        if (direction == 0 || event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event);
        }
        View focused = findFocus();
        if (focused == null) {
            onOpen();
            return true;
        }
        if (super.dispatchKeyEvent(event)) {
            return true;
        }
        View next = focused.focusSearch(direction);
        if (next != null && contains(this, next)) {
            next.requestFocus(direction);
        } else if (direction == View.FOCUS_LEFT) {
            slideController.isOpen();
        } else if (direction == View.FOCUS_RIGHT) {
            slideController.isSliding();
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // a panel that is not the current one takes the whole tap for itself
        return slideController != null && !slideController.canSlideTo(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (slideController != null && !slideController.canSlideTo(this)) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                slideController.slideTo(this);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
