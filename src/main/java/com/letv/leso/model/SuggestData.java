package com.letv.leso.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SuggestData implements Serializable {
    private static final long serialVersionUID = -8568581962057430110L;

    /**
     * Serializing requires every Suggest element to be Serializable; null until set.
     */
    private ArrayList<Suggest> data;

    public ArrayList<Suggest> getData() {
        return data;
    }

    public void setData(ArrayList<Suggest> data) {
        this.data = data;
    }
    
}
