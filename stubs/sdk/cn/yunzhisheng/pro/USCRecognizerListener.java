package cn.yunzhisheng.pro;

import cn.yunzhisheng.common.USCError;

import java.util.List;

/**
 * Plain stand-in for the voice recognizer SDK's listener (no served package).
 */
public interface USCRecognizerListener {
    void onRecognizerStart();

    void onUpdateVolume(int volume);

    void onResult(String text, boolean last);

    void onEnd(USCError error);

    void onRecordingStop(List<byte[]> data);

    void onUploadUserData(USCError error);

    void onVADTimeout();
}
