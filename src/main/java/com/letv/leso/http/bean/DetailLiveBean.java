/*
 * Wraps a list of live entries under the field hits.
 */
package com.letv.leso.http.bean;

import java.util.ArrayList;

public class DetailLiveBean {
    public ArrayList<DetailLiveInfoBean> hits;
}
