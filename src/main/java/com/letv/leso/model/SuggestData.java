package com.letv.leso.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SuggestData implements Serializable {
    private static final long serialVersionUID = -8568581962057430110L;

    /**
     * Serializing requires every Suggestion element to be Serializable; null until set.
     */
    private ArrayList<Suggestion> data;

    public ArrayList<Suggestion> getData() {
        return data;
    }

    public void setData(ArrayList<Suggestion> data) {
        this.data = data;
    }
    
}
