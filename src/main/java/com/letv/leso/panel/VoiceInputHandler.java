/*
 * Handler bound to a VoiceInputPanel whose handleMessage ignores every message; the panel uses it
 * only to post and cancel tasks.
 */
package com.letv.leso.panel;

import android.os.Handler;
import android.os.Message;

final class VoiceInputHandler extends Handler {
    final VoiceInputPanel panel;

    VoiceInputHandler(VoiceInputPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void handleMessage(Message msg) {
    }
}
