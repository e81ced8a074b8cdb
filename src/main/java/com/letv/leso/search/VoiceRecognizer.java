/*
 * Singleton that wraps USCRecognizer, registers itself as its listener and forwards the events to
 * one VoiceRecognitionListener. Before forwarding, it trims a trailing "。" from the text and
 * scales the volume. init must run before every other static method, since they dereference
 * instance directly. A listener must be set before recognition starts, because the callbacks call
 * it without a null check.
 */
package com.letv.leso.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import cn.yunzhisheng.common.USCError;
import cn.yunzhisheng.pro.USCRecognizer;
import cn.yunzhisheng.pro.USCRecognizerListener;

import com.letv.core.log.Logger;
import com.letv.core.util.AppContext;

import java.util.List;

public final class VoiceRecognizer implements USCRecognizerListener {

    private static VoiceRecognizer instance;
    private final Context context;
    /**
     * Registered for the start and stop voice actions listed in getFilter.
     */
    private final BroadcastReceiver receiver = new VoiceActionReceiver(this);
    final USCRecognizer recognizer;
    private final Logger logger = new Logger("taylor");
    private VoiceRecognitionListener listener;

    private VoiceRecognizer() {
        context = AppContext.getContext();
        recognizer = new USCRecognizer(context, "YOUR_USC_APP_KEY");
        recognizer.setListener(this);
    }

    public static void init() {
        if (instance == null) {
            instance = new VoiceRecognizer();
        }
    }

    public static void setListener(VoiceRecognitionListener listener) {
        instance.listener = listener;
    }

    public static void registerVoiceReceiver() {
        VoiceRecognizer.instance.context.registerReceiver(VoiceRecognizer.instance.receiver, VoiceRecognizer.getFilter());
    }

    public static void unregisterVoiceReceiver() {
        // Android throws when the receiver isn't registered; catching it makes an extra or early
        // unregister harmless.
        try {
            VoiceRecognizer.instance.context.unregisterReceiver(VoiceRecognizer.instance.receiver);
        } catch (Exception e) {
            //ignore;
        }
    }

    private static IntentFilter getFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.letv.start.voice");
        filter.addAction("com.letv.stop.voice");
        return filter;
    }

    @Override
    public void onEnd(USCError arg0) {
        listener.onEnd();
    }

    @Override
    public void onRecognizerStart() {
        listener.onStart();
    }

    @Override
    public void onRecordingStop(List<byte[]> arg0) {

    }

    @Override
    public void onResult(String text, boolean arg1) {
        // Removes one trailing Chinese full stop: "你好。" becomes "你好"; null or empty text passes
        // through unchanged.
        if ((text != null) && (text.length() > 0) && text.endsWith("。")) {
            text = text.substring(0, text.length() - 1);
        }
        listener.onRecognized(text, arg1);
    }

    @Override
    public void onUpdateVolume(int volume) {
        // Rounds volume/10 upward: 0 gives 0, 10 gives 1, 11 gives 2, 25 gives 3.
        int level = ((volume % 10) == 0) ? (volume / 10) : (volume / 10 + 1);
        listener.onVolume(level);
    }

    @Override
    public void onUploadUserData(USCError arg0) {

    }

    @Override
    public void onVADTimeout() {

    }
}
