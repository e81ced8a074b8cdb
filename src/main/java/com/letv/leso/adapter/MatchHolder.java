/*
 * Caches the child views of one match row. It is kept as the row's default tag so that getView and
 * onClick can reach them.
 */
package com.letv.leso.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

final class MatchHolder {

    TextView stateView, dateView, timeView;
    TextView homeNameView, guestNameView, scoreView;
    ImageView homeImageView, guestImageView;
    TextView stageView;
    TextView primaryButton;
    TextView secondaryButton;
    TextView titleView;
    ViewGroup container;
}
