/*
 * Places and finds the focus overlay view. attachToActivity and createFocusView create a FocusView
 * when none is given and attach it; findFocusView climbs from a view to its focus root and returns
 * the overlay inside it; handleFocusChange refreshes that overlay only when it treats the given
 * view as focused.
 */
package com.letv.core.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.view.AbsFocusView;
import com.letv.core.view.FocusView;

public final class FocusUtil {
    public static AbsFocusView attachToActivity(Activity activity, AbsFocusView fv) {
        if (activity == null) {
            return null;
        }
        if (fv == null) {
            fv = new FocusView(activity);
        }
        fv.attachToActivity(activity);
        return fv;
    }

    public static AbsFocusView createFocusView(Context context, ViewGroup container) {
        if (container == null) {
            return null;
        }
        AbsFocusView fv = new FocusView(context);
        fv.attachToContainer(container);
        return fv;
    }

    public static void handleFocusChange(View view) {
        if (view != null) {
            AbsFocusView fv = findFocusView(view);
            if (fv != null && fv.isFocusedView(view)) {
                fv.refreshFocus();
            }
        }
    }

    public static AbsFocusView findFocusView(View view) {
        View current = view;
        // walk up to the content view or the tagged focus container
        while (current != null && android.R.id.content != current.getId() && !"focus_container".equals(current.getTag())) {
            View parent = current.getParent() instanceof View ? (View) current.getParent() : null;
            current = parent;
        }
        if (current instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) current;
            // Scans children from last to first, so the overlay with the highest index wins.
            int i = viewGroup.getChildCount() - 1;
            while (i >= 0) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof AbsFocusView) {
                    return (AbsFocusView) child;
                }
                i--;
            }
        }
        return null;
    }
}
