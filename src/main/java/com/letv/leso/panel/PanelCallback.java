/*
 * Callback with open, close and update hooks; SlidePanelController takes it as a slide target.
 */
package com.letv.leso.panel;

public interface PanelCallback {
    void onOpen();

    void onClose();

    void onUpdate();
}
