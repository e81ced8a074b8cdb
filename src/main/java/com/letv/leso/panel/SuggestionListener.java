package com.letv.leso.panel;

import com.letv.leso.model.Suggestion;

/**
 * Receives the suggestion panel's selections and fills, plus notice of its dismissal.
 */
public interface SuggestionListener {
    void onSuggestionSelected(Suggestion suggestion);
    void onSuggestionFilled(Suggestion suggestion);
    void onDismiss();
}
