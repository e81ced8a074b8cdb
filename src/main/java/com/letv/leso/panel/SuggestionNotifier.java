/*
 * Runnable that reports its held suggestion as filled to each listener of the owning suggestion
 * panel.
 */
package com.letv.leso.panel;

import com.letv.leso.model.Suggestion;

final class SuggestionNotifier implements Runnable {
    Suggestion suggestion;
    final SearchSuggestionPanel panel;

    SuggestionNotifier(SearchSuggestionPanel panel) {
        this.panel = panel;
    }

    /**
     * Set this before the runnable executes; run reads the field when it executes, so the last
     * call wins.
     */
    final void setSuggestion(Suggestion suggestion) {
        this.suggestion = suggestion;
    }

    @Override
    public final void run() {
        for (SuggestionListener listener : panel.listeners) {
            listener.onSuggestionFilled(suggestion);
        }
    }
}
