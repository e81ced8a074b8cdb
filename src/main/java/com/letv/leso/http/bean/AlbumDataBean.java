/*
 * Holds one album or live record as public fields with no logic. Every field is a String except
 * dataType, which is an int, and liveinfo, a nested DetailLiveBean. Unset Strings read as null and
 * an unset dataType reads as 0.
 */
package com.letv.leso.http.bean;

public class AlbumDataBean {
    public String directory;
    public String playCount;
    public String category;
    public String tvUrl;
    public String src;
    public String isEnd;
    public String aorder;
    public String postS1;
    public String postS2;
    public String area;
    public String url;
    public String vids;
    public String postS3;
    public String displayEndTime;
    public String viewPic;
    public String vid;
    public String pushFlag;
    public String playStreams;
    public String categoryId;
    public String playUrl;
    public String episodes;
    public String nowEpisodes;
    public String subSrc;
    public String videoType;
    public String tvLiveEName;
    public String aid;
    public String name;
    public String starring;
    public String sportRecordId;
    public String displayStartTime;
    public String subCategoryName;
    /**
     * Nested holder whose hits list carries DetailLiveInfoBean entries. It is null unless
     * assigned.
     */
    public DetailLiveBean liveinfo;
    public String areaName;
    public String videoPic;
    public String playPlatform;
    public String categoryName;
    public String subCategory;
    public String videoTypeName;
    /**
     * This is the only primitive field, so callers can compare it without parsing. A missing value
     * defaults to 0.
     */
    public int dataType;
    public String playDate;
    public String sportId;
    public String sportTitle;
    public String poster20;
}
