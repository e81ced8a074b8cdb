/*
 * Drives a sliding panel: expand or collapse it, query its state, and slide toward a PanelCallback
 * target.
 */
package com.letv.leso.panel;

public interface SlidePanelController {
    void expand();

    void collapse();

    boolean isExpanded();

    boolean isOpen();

    boolean isSliding();

    boolean canSlideTo(PanelCallback callback);

    void slideTo(PanelCallback callback);
}
