/*
 * Voice input overlay driven by speech recognizer callbacks. onStart shows it, resets the text
 * buffer and schedules a listening prompt one second later. Each onVolume call swaps the mic image
 * and restarts a one-second no-input timer. onRecognized gathers text pieces; on the final piece
 * it passes up to twenty characters to the text listener, or shows a no-result hint and hides two
 * seconds later. onEnd cancels the pending prompt and timer. The views are looked up in
 * onFinishInflate, before any callback uses them.
 */
package com.letv.leso.panel;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.util.StringUtils;
import com.letv.leso.AnimationResIds;
import com.letv.leso.DrawableRes;
import com.letv.leso.IdRes;
import com.letv.leso.StringRes;
import com.letv.leso.search.VoiceRecognitionListener;

public class VoiceInputPanel extends FrameLayout implements VoiceRecognitionListener {

    private final Logger logger = new Logger("morgan");

    /**
     * Null until onStart and again after a result is delivered; onRecognized ignores pieces while
     * it is null.
     */
    private StringBuilder recognizedText;

    private Animation waveAnimation;

    private View waveView;

    private ImageView micIcon;

    TextView hintText;

    VoiceInputListener panelListener;

    private SearchTextListener textListener;

    // Images for each reported volume level, lowest first
    private static final int[] micFrames = {
        DrawableRes.voice_volume_0,
        DrawableRes.voice_volume_1,
        DrawableRes.voice_volume_2,
        DrawableRes.voice_volume_3,
        DrawableRes.voice_volume_4,
        DrawableRes.voice_volume_5,
        DrawableRes.voice_volume_6,
        DrawableRes.voice_volume_7,
        DrawableRes.voice_volume_8,
        DrawableRes.voice_volume_9,
        DrawableRes.voice_volume_10,
    };

    /**
     * Every delayed task goes through this handler, so removeCallbacks can cancel it.
     */
    final Handler handler = new VoiceInputHandler(this);

    private final Runnable listeningRunnable = new VoiceInputPromptTask(this);

    final Runnable hideRunnable = new VoiceInputHideTask(this);

    // Runs when no volume update arrived for a second
    private final Runnable retryRunnable = new VoiceInputRetryTask(this);

    public VoiceInputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onStart() {
        setVisibility(VISIBLE);
        recognizedText = new StringBuilder();
        // Cancel tasks left from an earlier session so that an old hide cannot close this one.
        handler.removeCallbacks(listeningRunnable);
        handler.removeCallbacks(hideRunnable);
        hintText.setText(StringRes.voice_prompt_start);
        handler.postDelayed(listeningRunnable, 1000);
        waveView.startAnimation(waveAnimation);
        panelListener.onVoiceStart();
    }

    @Override
    public final void onVolume(int volumeIndex) {
        handler.removeCallbacks(retryRunnable);
        // volumeIndex indexes micFrames directly, so it must be 0 through 10; an index of 4 shows
        // the fifth image.
        micIcon.setImageResource(micFrames[volumeIndex]);
        // Removing and then reposting means the no-input task fires only after a full second
        // without volume updates.
        handler.postDelayed(retryRunnable, 1000);
    }

    public final void setPanelListener(VoiceInputListener panelListener) {
        this.panelListener = panelListener;
    }

    public final void setTextListener(SearchTextListener textListener) {
        this.textListener = textListener;
    }

    @Override
    public final void onRecognized(String text, boolean finish) {
        if (recognizedText != null) {
            recognizedText.append(text);
            if (finish) {
                if (!StringUtils.isEmpty(recognizedText.toString())) {
                    String sentence = recognizedText.toString();
                    // A 25-character result keeps characters 0 to 19.
                    if (sentence.length() > 20) {
                        sentence = sentence.substring(0, 20);
                    }
                    textListener.onTextResult(sentence);
                    setVisibility(GONE);
                    // With the buffer nulled, later pieces are ignored until the next onStart.
                    recognizedText = null;
                    panelListener.onVoiceEnd();
                } else {
                    hintText.setText(StringRes.voice_no_result);
                    // The buffer stays non-null here, so further pieces still append until the
                    // hide runs.
                    handler.postDelayed(hideRunnable, 2000);
                }
            }
        }
    }

    @Override
    public final void onEnd() {
        // hideRunnable is not cancelled here, so a scheduled hide still runs after the session
        // ends.
        handler.removeCallbacks(listeningRunnable);
        handler.removeCallbacks(retryRunnable);
        waveView.clearAnimation();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While the panel is visible, every key event is consumed here and never dispatched to its
        // children.
        if (getVisibility() == VISIBLE) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        micIcon = (ImageView) findViewById(IdRes.voice_volume_icon);
        waveView = findViewById(IdRes.voice_wave);
        hintText = (TextView) findViewById(IdRes.voice_hint_text);
        waveAnimation = AnimationUtils.loadAnimation(getContext(), AnimationResIds.voice_wave);
    }
}
