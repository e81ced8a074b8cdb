/*
 * Runnable that tells the owning SlideableSearchPanel its slide has finished by calling
 * onSlideEnd.
 */
package com.letv.leso.panel;

final class SlideableSearchPanelTask implements Runnable {
    final SlideableSearchPanel panel;

    SlideableSearchPanelTask(SlideableSearchPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        panel.onSlideEnd();
    }
}
