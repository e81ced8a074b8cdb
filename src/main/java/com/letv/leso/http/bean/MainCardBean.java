/*
 * Top of a card listing. It holds update markers, card counts and the list of cards, each a
 * MainCardListBean. Each MainCardListBean holds MainCardDetailBean items, and each of those holds
 * a MainCardPlatBean. The snake_case accessor names match the field names.
 */
package com.letv.leso.http.bean;

import java.util.ArrayList;

public class MainCardBean {

    private String update;
    private String update_list;
    /**
     * card_count and card_total_count are Strings, so callers must parse them before any numeric
     * use.
     */
    private String card_count;
    private String card_total_count;
    private ArrayList<MainCardListBean> card_data_list;

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getUpdate_list() {
        return update_list;
    }

    public void setUpdate_list(String update_list) {
        this.update_list = update_list;
    }

    public String getCard_count() {
        return card_count;
    }

    public void setCard_count(String card_count) {
        this.card_count = card_count;
    }

    public String getCard_total_count() {
        return card_total_count;
    }

    public void setCard_total_count(String card_total_count) {
        this.card_total_count = card_total_count;
    }

    /**
     * Returns the stored list reference itself. Changes made through it show up in this bean, and
     * it is null until set.
     */
    public ArrayList<MainCardListBean> getCard_data_list() {
        return card_data_list;
    }

    public void setCard_data_list(ArrayList<MainCardListBean> card_data_list) {
        this.card_data_list = card_data_list;
    }
}
