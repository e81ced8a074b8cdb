/*
 * Turns clicks on the keys into a text buffer and sends each changed text to the presenter.
 * onFinishInflate walks the view tree once, registering every KeyboardItemView and keeping the
 * one-letter keys apart; setStrokeMode rewrites those keys' values in place, so a click simply
 * appends whatever value the key shows. Delete, clear and the mode key are told apart by view id.
 */
package com.letv.leso.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.leso.R;
import com.letv.leso.StringRes;
import com.letv.leso.config.AppConfig;
import com.letv.leso.search.SearchState;
import com.letv.leso.view.CursorView;
import com.letv.leso.view.KeyboardItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The on-screen keyboard: letter and digit keys, space, delete and clear, and (when stroke input
 * is on) a key that turns the first five letter keys into the five strokes. Every change of the
 * typed text goes to the presenter as a query.
 */
public class SearchInputPanel extends SlideableSearchPanel implements View.OnClickListener,
        View.OnFocusChangeListener {

    /**
     * Used both to spot letter keys and, by index, to relabel them: the i-th letter key gets the
     * i-th letter.
     */
    private static final String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private final StringBuilder text = new StringBuilder();
    /**
     * Filled in tree-walk order; that order, not the labels in the layout, fixes which letter each
     * key shows.
     */
    private final List<KeyboardItemView> letterKeys = new ArrayList<KeyboardItemView>();
    private final List<KeyboardItemView> keys = new ArrayList<KeyboardItemView>();
    private String[] strokes;
    private boolean strokeMode;

    private TextView inputText;
    private CursorView cursor;
    private KeyboardItemView modeKey;

    public SearchInputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inputText = (TextView) findViewById(R.id.input_text);
        cursor = (CursorView) findViewById(R.id.input_cursor);
        modeKey = (KeyboardItemView) findViewById(R.id.keyboard_mode);
        collectKeys(this);
        strokes = new String[] {
                getContext().getString(StringRes.special_dash), getContext().getString(StringRes.special_pipe),
                getContext().getString(StringRes.special_slash), getContext().getString(StringRes.special_backslash),
                getContext().getString(StringRes.special_caret) };
        if (!SearchState.isStrokeEnabled()) {
            modeKey.setVisibility(View.GONE);
        }
        // Runs last because it reads strokes and modeKey; stroke mode needs both the switch on and
        // stroke as the configured default, otherwise letters are set in the configured case.
        setStrokeMode(SearchState.isStrokeEnabled() && "stroke".equals(AppConfig.getDefaultInputMethod()));
    }

    /**
     * Depth-first walk into nested groups; a view that is a key is not entered further.
     */
    private void collectKeys(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof KeyboardItemView) {
                KeyboardItemView key = (KeyboardItemView) child;
                key.setOnClickListener(this);
                key.setOnFocusChangeListener(this);
                keys.add(key);
                String value = key.getKeyValue();
                // Only one-character values from A to Z, in either case, count as letters; digit
                // keys and longer values are left out.
                if (value.length() == 1 && letters.indexOf(value.toUpperCase()) >= 0) {
                    letterKeys.add(key);
                }
            } else if (child instanceof ViewGroup) {
                collectKeys((ViewGroup) child);
            }
        }
    }

    /**
     * In stroke mode the first five letter keys type the strokes and the other letters are hidden.
     */
    private void setStrokeMode(boolean stroke) {
        strokeMode = stroke;
        for (int i = 0; i < letterKeys.size(); i++) {
            KeyboardItemView key = letterKeys.get(i);
            if (stroke) {
                // With five strokes, letter keys 0 to 4 show strokes and keys 5 and on turn
                // INVISIBLE, keeping their space.
                if (i < strokes.length) {
                    key.setKeyValue(strokes[i]);
                } else {
                    key.setVisibility(View.INVISIBLE);
                }
            } else {
                // Key i always gets letter i again, so a key that showed a stroke returns to its
                // letter and hidden keys come back.
                String letter = letters.substring(i, i + 1);
                key.setKeyValue(AppConfig.isUsingLowerCase() ? letter.toLowerCase() : letter);
                key.setVisibility(View.VISIBLE);
            }
        }
        modeKey.setKeyValue(getContext().getString(stroke ? R.string.keyboard_letters : R.string.keyboard_strokes));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Delete or clear on an empty buffer return early, so no query is sent for unchanged text.
        if (id == R.id.keyboard_delete) {
            if (text.length() == 0) {
                return;
            }
            text.deleteCharAt(text.length() - 1);
        } else if (id == R.id.keyboard_clear) {
            if (text.length() == 0) {
                return;
            }
            text.setLength(0);
        } else if (id == R.id.keyboard_mode) {
            // Switching mode keeps the text and sends no query.
            setStrokeMode(!strokeMode);
            return;
        } else {
            // Any other key adds its current value; for example "AB" plus the key showing "C"
            // sends "ABC".
            text.append(((KeyboardItemView) view).getKeyValue());
        }
        inputText.setText(text.toString());
        presenter.onQuery(text.toString());
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        ((KeyboardItemView) view).setHighlighted(hasFocus);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void reset() {
        // Empties the buffer and the shown text without telling the presenter.
        text.setLength(0);
        inputText.setText(null);
    }

    @Override
    View getDefaultFocus() {
        return keys.isEmpty() ? null : keys.get(0);
    }

    @Override
    public void onOpen() {
        super.onOpen();
        // The cursor blinks while the panel is open and stops in onSlideEnd.
        cursor.startBlink();
    }

    @Override
    void onSlideEnd() {
        cursor.stopBlink();
    }
}
