/*
 * Holds one short-video entry as private String fields plus one boolean, each with a plain getter
 * and setter and no further logic. Values are stored as given: no field is checked, parsed or kept
 * consistent with another. Unset fields read back as null or false.
 */
package com.letv.leso.model;

public class ShortVideoModel {

    /**
     * nowEpisodes is kept as a String, so any numeric use needs parsing by the caller.
     */
    private String nowEpisodes;

    private String videoName;
    
    private String albumId;

    private String playUrl;

    private String videoType;

    private String vid;

    /**
     * Set only through setHaveAlbumId and never derived from albumId. It can therefore be false
     * while albumId holds a value, or true while albumId is null.
     */
    private boolean haveAlbumId;
    
    private String aorder;

    private String pic;

    private String pushFlag;

    /**
     * categoryId and newCategoryId are independent fields, and setting one leaves the other
     * unchanged.
     */
    private String categoryId;

    private String newCategoryId;

    public String getAlbumId() {
        return albumId;
    }

    public String getAorder() {
        return aorder;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getNewCategoryId() {
        return newCategoryId;
    }

    public String getNowEpisodes() {
        return nowEpisodes;
    }

    public String getPic() {
        return pic;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getPushFlag() {
        return pushFlag;
    }

    public String getVid() {
        return vid;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoType() {
        return videoType;
    }

    public boolean isHaveAlbumId() {
        return haveAlbumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAorder(String aorder) {
        this.aorder = aorder;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setHaveAlbumId(boolean haveAlbumId) {
        this.haveAlbumId = haveAlbumId;
    }

    public void setNewCategoryId(String newCategoryId) {
        this.newCategoryId = newCategoryId;
    }

    public void setNowEpisodes(String nowEpisodes) {
        this.nowEpisodes = nowEpisodes;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPushFlag(String pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

}
