/*
 * Confines D-pad focus in the related-content grid. Up on a top-row cell sends focus to the
 * fragment's first view. Down on a bottom-row cell is swallowed. Left and right are never
 * consumed, so the default focus search handles them.
 */
package com.letv.leso.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.letv.leso.IdRes;

final class RelatedKeyListener implements View.OnKeyListener {
    final DetailRelatedFragment fragment;

    RelatedKeyListener(DetailRelatedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(final View v, int keyCode, KeyEvent event) {
        boolean consumed = false;
        Object tag = v.getTag(IdRes.item_position);
        int index = Integer.parseInt(String.valueOf(tag));
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (fragment.gridView.isTopRow(index)) {
                // The move happens only on ACTION_DOWN, but true is returned for both halves of
                // the press so the ACTION_UP can't trigger the default focus move.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    fragment.getFirstView().requestFocus();
                }
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (fragment.gridView.isBottomRow(index)) {
                return true;
            }
        }
        return consumed;
    }
}
