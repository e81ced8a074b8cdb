/*
 * Groups detail items under one card id and name. data_list is returned and stored by reference,
 * and is null until set.
 */
package com.letv.leso.http.bean;

import java.util.ArrayList;

public class MainCardListBean {

    private String card_id;
    private String card_name;
    private ArrayList<MainCardDetailBean> data_list;

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public ArrayList<MainCardDetailBean> getData_list() {
        return data_list;
    }

    public void setData_list(ArrayList<MainCardDetailBean> data_list) {
        this.data_list = data_list;
    }
}
