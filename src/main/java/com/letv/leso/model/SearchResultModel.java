/*
 * Holds one item of a search answer; album, video, person and album-list items all share this one
 * class, so fields that a given dataType does not use stay null unless the answer sends them. Most
 * fields are private with getters and setters, while images, vType, actor and works are public and
 * read directly, and actor and works have no accessors at all. Text fields that hold several
 * entries, such as vids, subCategoryName, albumNameList and videoNameList, are kept joined, and
 * whoever reads them splits them.
 */
package com.letv.leso.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One item of a search answer (SearchResultItemModel.items). dataType 1 is an album, 2 a video, 3 a
 * person and 4 an album list; the client uses -2 for an item that wraps a live entry (searchLive).
 */
public class SearchResultModel {

    /**
     * An int, so an item whose answer lacks it reads 0, which matches none of the listed types.
     */
    private int dataType;

    /**
     * Also reads 0 when absent; categoryName is set separately, so nothing here checks that the
     * two agree.
     */
    private int categoryId;

    private String categoryName;

    private String name;

    private String subTitle;

    private String description;

    /**
     * Kept as text, not parsed as a number, so an id of any length passes through unchanged.
     */
    private String aid;

    private String vid;

    /**
     * Comma-separated video ids.
     */
    private String vids;

    private String sid;

    /**
     * The source of an album or video, as the detail page takes it ("1" is the own source).
     */
    private String src;

    /**
     * poster20 and postS1 to postS3 are four separate text fields beside images; nothing here
     * picks among them or falls back from one to another.
     */
    private String poster20;

    private String postS1;

    private String postS2;

    private String postS3;

    /**
     * Poster urls keyed by size, such as "300*400" or "400*300".
     */
    public HashMap<String, String> images;

    /**
     * "180001" or "180002"; public with no getter or setter.
     */
    public String vType;

    private String videoTypeName;

    private String areaName;

    /**
     * Comma-separated; callers split it without a null check.
     */
    private String subCategoryName;

    /**
     * Kept as one String; any list inside it is left for the reader to split.
     */
    private String playStreams;

    /**
     * episodes and nowEpisodes are both text, so comparing them needs parsing first, and an empty
     * or missing value is not handled here.
     */
    private String episodes;

    private String nowEpisodes;

    /**
     * Stored as the answer gives it; no date parsing happens in this class.
     */
    private String releaseDate;

    /**
     * Seconds, as text.
     */
    private String duration;

    /**
     * Entries separated by ';'.
     */
    private String albumNameList;

    /**
     * Entries separated by ';'.
     */
    private String videoNameList;

    /**
     * A map stored by reference: the getter returns the same map the setter received, or null when
     * absent.
     */
    private HashMap<String, String> directory;

    /**
     * A list of maps, one map per entry, held as the answer gives it and returned by reference.
     */
    private ArrayList<HashMap<String, String>> starring;

    /**
     * Public with no getter or setter, so it is read and written directly.
     */
    public HashMap<String, String> actor;

    /**
     * Public list of Work, read directly like actor; each Work carries only a name.
     */
    public List<Work> works;

    /**
     * Stored by reference, so changes made through the list the setter received also show through
     * the getter.
     */
    private List<VideoStarInfo> videoList;

    /**
     * Set by the client for a live entry; not part of the answer.
     */
    private SearchLive searchLive;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVids() {
        return vids;
    }

    public void setVids(String vids) {
        this.vids = vids;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getPoster20() {
        return poster20;
    }

    public void setPoster20(String poster20) {
        this.poster20 = poster20;
    }

    public String getPostS1() {
        return postS1;
    }

    public void setPostS1(String postS1) {
        this.postS1 = postS1;
    }

    public String getPostS2() {
        return postS2;
    }

    public void setPostS2(String postS2) {
        this.postS2 = postS2;
    }

    public String getPostS3() {
        return postS3;
    }

    public void setPostS3(String postS3) {
        this.postS3 = postS3;
    }

    public String getVideoTypeName() {
        return videoTypeName;
    }

    public void setVideoTypeName(String videoTypeName) {
        this.videoTypeName = videoTypeName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public String getPlayStreams() {
        return playStreams;
    }

    public void setPlayStreams(String playStreams) {
        this.playStreams = playStreams;
    }

    public String getEpisodes() {
        return episodes;
    }

    public void setEpisodes(String episodes) {
        this.episodes = episodes;
    }

    public String getNowEpisodes() {
        return nowEpisodes;
    }

    public void setNowEpisodes(String nowEpisodes) {
        this.nowEpisodes = nowEpisodes;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getAlbumNameList() {
        return albumNameList;
    }

    public void setAlbumNameList(String albumNameList) {
        this.albumNameList = albumNameList;
    }

    public String getVideoNameList() {
        return videoNameList;
    }

    public void setVideoNameList(String videoNameList) {
        this.videoNameList = videoNameList;
    }

    public HashMap<String, String> getDirectory() {
        return directory;
    }

    public void setDirectory(HashMap<String, String> directory) {
        this.directory = directory;
    }

    public ArrayList<HashMap<String, String>> getStarring() {
        return starring;
    }

    public void setStarring(ArrayList<HashMap<String, String>> starring) {
        this.starring = starring;
    }

    public List<VideoStarInfo> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoStarInfo> videoList) {
        this.videoList = videoList;
    }

    public SearchLive getSearchLive() {
        return searchLive;
    }

    public void setSearchLive(SearchLive searchLive) {
        this.searchLive = searchLive;
    }

    /**
     * One work of a person result.
     */
    public static class Work {
        /**
         * The only field of a work; public, with no accessors.
         */
        public String name;
    }
}
