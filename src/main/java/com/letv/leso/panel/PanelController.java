/*
 * Panel contract: show it, set an integer state, and query item height by position.
 */
package com.letv.leso.panel;

public interface PanelController {
    void show();

    void setState(int state);

    int getItemHeight(int position);
}
