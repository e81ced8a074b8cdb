/*
 * Handles the play-model response for a redirection, using the DES key given at construction. In
 * isNets mode only the face field is decrypted, and if non-empty it becomes the single play key
 * before isOpen. Otherwise all five fields are decrypted and passed to handlePlayModel. Every
 * failure schedules the web fallback.
 */
package com.letv.leso.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.util.StringUtils;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.model.WebPlayModel;
import com.letv.leso.util.DesDecryptor;

final class WebPlayRedirectionCallback implements ResponseCallback {
    final WebPlayRedirectionActivity activity;
    private final String key;

    WebPlayRedirectionCallback(WebPlayRedirectionActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public final void callback(int code, String msg, String k, Object result) {
        if (code != 0 || result == null || !(result instanceof CommonResponse)) {
            activity.scheduleWebFallback();
            return;
        }
        WebPlayModel webplaymodel = (WebPlayModel) ((CommonResponse) result).getData();
        if (activity.isNets) {
            // A missing face, an empty face or the literal "None" in any letter case counts as no
            // stream.
            if (webplaymodel == null || StringUtils.isEmpty(webplaymodel.face) || "None".equalsIgnoreCase(webplaymodel.face)) {
                activity.scheduleWebFallback();
            } else {
                activity.decodedFace = DesDecryptor.decryptDes(webplaymodel.face, key);
                // An empty decryption result also falls back.
                if (StringUtils.isEmpty(activity.decodedFace))
                    activity.scheduleWebFallback();
                else {
                    activity.intent.putExtra("web_play_key", new String[]{activity.decodedFace});
                    activity.isOpen();
                }
            }
        } else if (webplaymodel == null) {
            activity.scheduleWebFallback();
        } else {
            // The model is decrypted in place, so handlePlayModel receives the plaintext values.
            webplaymodel.face = DesDecryptor.decryptDes(webplaymodel.face, key);
            webplaymodel.arm = DesDecryptor.decryptDes(webplaymodel.arm, key);
            webplaymodel.foot = DesDecryptor.decryptDes(webplaymodel.foot, key);
            webplaymodel.leg = DesDecryptor.decryptDes(webplaymodel.leg, key);
            webplaymodel.toe = DesDecryptor.decryptDes(webplaymodel.toe, key);
            WebPlayRedirectionActivity.handlePlayModel(activity, webplaymodel);
        }
    }
}
