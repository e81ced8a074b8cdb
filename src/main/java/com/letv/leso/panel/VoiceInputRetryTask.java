/*
 * Runnable for silence: it shows the no-input hint, then schedules the panel's hide task two
 * seconds later.
 */
package com.letv.leso.panel;

import com.letv.leso.StringRes;

final class VoiceInputRetryTask implements Runnable {
    final VoiceInputPanel panel;

    VoiceInputRetryTask(VoiceInputPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        panel.hintText.setText(StringRes.voice_no_input);
        panel.handler.postDelayed(panel.hideRunnable, 2000);
    }
}
