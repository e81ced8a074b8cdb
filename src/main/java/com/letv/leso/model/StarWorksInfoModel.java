/*
 * Holds the parsed star works answer as one list of per-category counts; the getter and setter
 * pass the same list through, and it stays null until set.
 */
package com.letv.leso.model;

import java.util.ArrayList;

/**
 * A star's works counted per category (getStarByName.json).
 */
public class StarWorksInfoModel {

    private ArrayList<StarCategoryInfoModel> category_count_list;

    public ArrayList<StarCategoryInfoModel> getCategory_count_list() {
        return category_count_list;
    }

    public void setCategory_count_list(ArrayList<StarCategoryInfoModel> category_count_list) {
        this.category_count_list = category_count_list;
    }
}
