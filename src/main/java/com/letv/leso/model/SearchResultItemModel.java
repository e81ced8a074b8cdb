package com.letv.leso.model;

import com.letv.coresdk.http.bean.LetvBaseBean;

import java.util.List;

/**
 * The search answer (sresult_v2.json). Its fields sit at the top level, beside the status fields,
 * with no "data" wrapper: one page of items plus the live entries.
 */
public class SearchResultItemModel<T> extends LetvBaseBean<T> {

    /**
     * 1-based.
     */
    private int currentPage;

    /**
     * Total number of items over all pages.
     */
    private int count;

    private List<T> items;

    private List<SearchLive> live_list;

    /**
     * Set by the client from the search that was asked for; not part of the answer.
     */
    private int categoryId;

    /**
     * Set by the client from the search that was asked for; not part of the answer.
     */
    private String keyword;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public List<SearchLive> getLive_list() {
        return live_list;
    }

    public void setLive_list(List<SearchLive> live_list) {
        this.live_list = live_list;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
