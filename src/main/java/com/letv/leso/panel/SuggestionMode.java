package com.letv.leso.panel;

/**
 * Kinds of suggestion list content, set by SuggestionHandler from message codes.
 */
enum SuggestionMode {
    CONTAINS_HISTORY, ALL_RECOMMENDS, KEYWORD_SUGGESTIONS, VOICE_SUGGESTIONS
}
