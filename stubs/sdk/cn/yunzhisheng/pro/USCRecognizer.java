package cn.yunzhisheng.pro;

import android.content.Context;

import java.util.ArrayList;

/**
 * Plain stand-in for the voice recognizer SDK (no served package). There is no microphone: what
 * the user "says" is handed in with {@link #speak(String, int)} before the recording stops. start()
 * reports the start; stop() reports the recording end, the text handed in (with the final flag),
 * and the end of the session.
 */
public class USCRecognizer {
    private static String speech = "";
    private static int volume;

    private USCRecognizerListener listener;
    private boolean recording;

    public USCRecognizer(Context context, String appKey) {
    }

    /** The text and the volume (0-100) the next recording hears. */
    public static void speak(String text, int level) {
        speech = text;
        volume = level;
    }

    public void setListener(USCRecognizerListener listener) {
        this.listener = listener;
    }

    public void start() {
        recording = true;
        if (listener != null) {
            listener.onRecognizerStart();
            listener.onUpdateVolume(volume);
        }
    }

    public void stop() {
        if (!recording) {
            return;
        }
        recording = false;
        String text = speech;
        speech = "";
        if (listener != null) {
            listener.onRecordingStop(new ArrayList<byte[]>());
            listener.onResult(text, true);
            listener.onEnd(null);
        }
    }
}
