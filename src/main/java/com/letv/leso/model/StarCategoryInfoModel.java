package com.letv.leso.model;

/**
 * One category of a star's works: its count, and once loaded (getStarWorks.json) the works
 * themselves.
 */
public class StarCategoryInfoModel {

    private String category;

    private String category_name;

    private String dataType;

    private int count;

    /**
     * Null until the works of this category are loaded.
     */
    private StarWorksListModel dataList;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public StarWorksListModel getDataList() {
        return dataList;
    }

    public void setDataList(StarWorksListModel dataList) {
        this.dataList = dataList;
    }
}
