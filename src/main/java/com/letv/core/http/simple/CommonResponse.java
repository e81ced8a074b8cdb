package com.letv.core.http.simple;

import com.letv.coresdk.http.bean.LetvBaseBean;

/**
 * An answer whose payload is one object under "data".
 */
public class CommonResponse<T> extends LetvBaseBean<T> {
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
