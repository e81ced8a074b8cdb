/*
 * Runnable that replaces the voice panel's hint with the listening prompt; onStart schedules it
 * one second ahead.
 */
package com.letv.leso.panel;

import com.letv.leso.StringRes;

final class VoiceInputPromptTask implements Runnable {
    final VoiceInputPanel panel;

    VoiceInputPromptTask(VoiceInputPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        panel.hintText.setText(StringRes.voice_prompt_listening);
    }
}
