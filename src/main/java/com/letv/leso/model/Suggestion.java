package com.letv.leso.model;

import java.io.Serializable;

/**
 * One search suggestion (getSuggestList.json). suggestionType is set by the client: the position in
 * the list, 0 for the typed keyword, -1 for history, -2 for a recommend. Serializable because
 * SuggestData holds a list of them.
 */
public class Suggestion implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * May hold a part in <...>, shown highlighted.
     */
    private String name;

    private String category;

    private int suggestionType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getSuggestionType() {
        return suggestionType;
    }

    public void setSuggestionType(int suggestionType) {
        this.suggestionType = suggestionType;
    }
}
