/*
 * Cached child views of one card cell, kept as that cell's tag.
 */
package com.letv.leso.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CardHolder {

    ImageView imageView;
    TextView titleView;
    TextView descriptionView;
    ImageView selectIconView;
}
