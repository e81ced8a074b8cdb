package com.letv.leso.model;

import com.letv.coresdk.http.bean.LetvBaseBean;

import java.util.List;

/**
 * An answer whose payload is a list under "data". The parser fills it with a mutable list, so
 * callers may add to the list it returns.
 */
public class CommonListResponse<T> extends LetvBaseBean<T> {

    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    @Override
    public boolean isDataValid() {
        return data != null;
    }
}
