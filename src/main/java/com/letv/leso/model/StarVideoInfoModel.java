package com.letv.leso.model;

import java.util.HashMap;

/**
 * One video of a star's or player's works.
 */
public class StarVideoInfoModel {

    /**
     * Poster urls keyed by size, such as "400*300".
     */
    private HashMap<String, String> images;

    private String name;

    /**
     * Video id, album id, play url and source type; a click on the video plays it with them.
     */
    private String vid;

    private String aid;

    private String url;

    private String src;

    /**
     * Seconds, as text.
     */
    private String duration;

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

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
