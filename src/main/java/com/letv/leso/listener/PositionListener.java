/*
 * Callback for an integer position, with separate notifications for change and reset.
 */
package com.letv.leso.listener;

public interface PositionListener {

    public void onPositionChanged(int position);

    public void onPositionReset(int position);
}
