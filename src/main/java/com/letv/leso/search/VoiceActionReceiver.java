/*
 * Turns the voice key's broadcasts into calls on the owner's recognizer: the start action starts
 * it, the stop action stops it, and any other action is ignored.
 */
package com.letv.leso.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The voice key: com.letv.start.voice starts the recognizer and com.letv.stop.voice stops it.
 */
final class VoiceActionReceiver extends BroadcastReceiver {
    final VoiceRecognizer owner;

    VoiceActionReceiver(VoiceRecognizer owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Comparing against the constant first keeps a null action from throwing.
        if ("com.letv.start.voice".equals(intent.getAction())) {
            owner.recognizer.start();
        } else if ("com.letv.stop.voice".equals(intent.getAction())) {
            owner.recognizer.stop();
        }
    }
}
