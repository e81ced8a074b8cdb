/*
 * Describes one item inside a card: id, title, two poster strings, category data, a source number
 * and a nested MainCardPlatBean. All accessors pass values straight through.
 */
package com.letv.leso.http.bean;

public class MainCardDetailBean {

    /**
     * id is a String while category_id is an int, so the two are compared by different means.
     */
    private String id;
    private String title;
    private String poster_ht;
    private String poster_st;
    /**
     * data_type and src are raw ints whose values this class leaves uninterpreted. Unset, they
     * read as 0.
     */
    private int data_type;
    private String category;
    private int category_id;
    private int src;
    /**
     * The nested platform object is null until setPlatform_play is called.
     */
    private MainCardPlatBean platform_play;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPoster_ht() {
        return poster_ht;
    }

    public void setPoster_ht(String poster_ht) {
        this.poster_ht = poster_ht;
    }

    public String getPoster_st() {
        return poster_st;
    }

    public void setPoster_st(String poster_st) {
        this.poster_st = poster_st;
    }

    public int getData_type() {
        return data_type;
    }

    public void setData_type(int data_type) {
        this.data_type = data_type;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    /**
     * Returns the held reference, so edits made through it change this item's platform data.
     */
    public MainCardPlatBean getPlatform_play() {
        return platform_play;
    }

    public void setPlatform_play(MainCardPlatBean platform_play) {
        this.platform_play = platform_play;
    }
}
