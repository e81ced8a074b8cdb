package com.letv.leso.model;

import java.util.HashMap;

/**
 * One album of a star's works.
 */
public class StarAlbumInfoModel {

    /**
     * Poster urls keyed by size, such as "300*400".
     */
    private HashMap<String, String> images;

    private String name;

    /**
     * Album id and source type; a click on the album opens its detail page with them.
     */
    private String aid;

    private String src;

    /**
     * "180002" shows the badge.
     */
    private String videoType;

    public HashMap<String, String> getImages() {
        return images;
    }

    public void setImages(HashMap<String, String> images) {
        this.images = images;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
