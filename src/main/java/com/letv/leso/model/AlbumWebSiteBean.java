package com.letv.leso.model;

import java.util.ArrayList;

/**
 * The album's episodes on one source site, as DetailWebInfoRequest (series.json) returns them.
 */
public class AlbumWebSiteBean {

    private String site;

    private ArrayList<DetailVideoInfo> videoList;

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public ArrayList<DetailVideoInfo> getVideoList() {
        return videoList;
    }

    public void setVideoList(ArrayList<DetailVideoInfo> videoList) {
        this.videoList = videoList;
    }
}
