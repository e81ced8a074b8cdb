package com.letv.leso.panel;

/**
 * Called only when recognition produced non-empty text.
 */
public interface SearchTextListener {
    /**
     * Called with the recognized text to search for.
     *
     * @param text the recognized text, at most 20 characters
     */
    void onTextResult(String text);
}
