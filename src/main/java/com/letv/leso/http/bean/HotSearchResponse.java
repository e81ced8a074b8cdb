package com.letv.leso.http.bean;

import com.letv.core.http.simple.CommonResponse;

/**
 * The hot search answer (searchHot.json): the common answer, with its payload under "data".
 */
public class HotSearchResponse<T> extends CommonResponse<T> {
}
