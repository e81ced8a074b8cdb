/*
 * Callback that receives a clicked card view and its grid position.
 */
package com.letv.leso.adapter;

import android.view.View;

public interface OnCardClickListener {

    public void onCardClick(View view, int position);
}
