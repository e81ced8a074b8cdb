/*
 * Display states a panel can hold, from blank or loading to showing, error or empty.
 */
package com.letv.leso.panel;

enum PanelState {
    BLANK, LOADING, SHOWING, ERROR, EMPTY
}
