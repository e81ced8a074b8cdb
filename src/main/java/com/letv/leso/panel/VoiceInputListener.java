package com.letv.leso.panel;

/**
 * Notified when the voice input panel starts and ends a session.
 */
public interface VoiceInputListener {
    void onVoiceStart();

    void onVoiceEnd();
}
