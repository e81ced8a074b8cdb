/*
 * Receives voice recognition events: start, volume level, recognized text and end.
 */
package com.letv.leso.search;

public interface VoiceRecognitionListener {

    void onStart();

    void onVolume(int volume);

    void onRecognized(String text, boolean finished);

    void onEnd();
}
