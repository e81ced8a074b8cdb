/*
 * Runnable that hides the voice panel, then tells its panel listener that voice input has ended.
 */
package com.letv.leso.panel;

import android.view.View;

final class VoiceInputHideTask implements Runnable {
    final VoiceInputPanel panel;

    VoiceInputHideTask(VoiceInputPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        panel.setVisibility(View.GONE);
        panel.panelListener.onVoiceEnd();
    }
}
