package com.letv.leso.http.bean;

import com.letv.coresdk.http.bean.LetvBaseBean;

/**
 * The hot search answer (searchHot.json), with its payload under "data".
 */
public class HotSearchResponse<T> extends LetvBaseBean<T> {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public boolean isDataValid() {
        return data != null;
    }
}
