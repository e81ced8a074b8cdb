/*
 * Stores one web album record in private fields reached through plain getters and setters that add
 * no checks or conversions. Unset int fields read as 0 and unset Strings as null.
 */
package com.letv.leso.http.bean;

public class AlbumWebDataBean {

    private int dataType;
    /**
     * vrsAid is a long while aid is an int, so the two ids aren't interchangeable without a cast.
     * Values beyond int range fit only vrsAid.
     */
    private long vrsAid;
    private int aid;
    private int episodeStatus;
    private int isTv;
    private int episodes;
    private int nowEpisodes;
    private String icon;
    private String siteName;
    private String defaultIcon;
    private String site;

    /**
     * Each accessor reads or writes its field directly, so a setter followed by the getter returns
     * the same value with nothing normalized.
     */
    public int getDataType() {
        return dataType;
    }

    /**
     * isTv, episodeStatus and dataType are stored as raw ints. The meanings of their values aren't
     * defined by this class.
     */
    public int getIsTv() {
        return isTv;
    }

    public void setIsTv(int isTv) {
        this.isTv = isTv;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public long getVrsAid() {
        return vrsAid;
    }

    public void setVrsAid(long vrsAid) {
        this.vrsAid = vrsAid;
    }

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public int getEpisodeStatus() {
        return episodeStatus;
    }

    public void setEpisodeStatus(int episodeStatus) {
        this.episodeStatus = episodeStatus;
    }

    /**
     * episodes and nowEpisodes are independent ints. Nothing here keeps nowEpisodes at or below
     * episodes.
     */
    public int getEpisodes() {
        return episodes;
    }

    public void setEpisodes(int episodes) {
        this.episodes = episodes;
    }

    public int getNowEpisodes() {
        return nowEpisodes;
    }

    public void setNowEpisodes(int nowEpisodes) {
        this.nowEpisodes = nowEpisodes;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getDefaultIcon() {
        return defaultIcon;
    }

    public void setDefaultIcon(String defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }
}
