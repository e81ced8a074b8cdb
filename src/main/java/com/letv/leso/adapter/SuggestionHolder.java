/*
 * Holds a suggestion row's title and category views, together with the adapter that created them.
 */
package com.letv.leso.adapter;

import android.widget.TextView;

final class SuggestionHolder {

    final SuggestionAdapter owner;

    TextView titleView;
    TextView categoryView;

    SuggestionHolder(SuggestionAdapter owner) {
        this.owner = owner;
    }
}
