/*
 * Pairs a category id with its name; both are stored as given, and the id reads 0 when never set.
 */
package com.letv.leso.model;

/**
 * One search category (getSearchCategory.json).
 */
public class SearchCategory {

    private int categoryId;

    private String categoryName;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
