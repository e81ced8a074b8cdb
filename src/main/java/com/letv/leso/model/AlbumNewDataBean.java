package com.letv.leso.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Album detail answer of DetailRequest (webSiteAlbumDetail.json): album info, its video list, its
 * actors and the album on another source site.
 */
public class AlbumNewDataBean {

    private String aid;

    private String name;

    private String categoryId;

    private String categoryName;

    private String src;

    private String subSrc;

    private String relationid;

    /**
     * What the detail tab shows: poster url, introduction, director, area, release date and the
     * name of the album's own site (subSrc).
     */
    private String poster;

    private String description;

    private String director;

    private String area;

    private String releaseDate;

    private String siteName;

    /**
     * Public with no getter or setter; callers default an empty value to "180001".
     */
    public String vType;

    /**
     * An ArrayList, because callers hand it to an Intent as a Serializable.
     */
    private ArrayList<DetailVideoInfo> videoList;

    private List<ActorInfo> actorInfo;

    /**
     * The JSON key keeps the server's spelling "anotherSouce".
     */
    private AlbumWebSiteBean anotherSouce;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getSubSrc() {
        return subSrc;
    }

    public void setSubSrc(String subSrc) {
        this.subSrc = subSrc;
    }

    public String getRelationid() {
        return relationid;
    }

    public void setRelationid(String relationid) {
        this.relationid = relationid;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public ArrayList<DetailVideoInfo> getVideoList() {
        return videoList;
    }

    public void setVideoList(ArrayList<DetailVideoInfo> videoList) {
        this.videoList = videoList;
    }

    public List<ActorInfo> getActorInfo() {
        return actorInfo;
    }

    public void setActorInfo(List<ActorInfo> actorInfo) {
        this.actorInfo = actorInfo;
    }

    public AlbumWebSiteBean getAnotherSouce() {
        return anotherSouce;
    }

    public void setAnotherSouce(AlbumWebSiteBean anotherSouce) {
        this.anotherSouce = anotherSouce;
    }

    /**
     * One actor of the album; the fields are public and filled by the JSON parser.
     */
    public static class ActorInfo {
        public String id;
        public String name;
        public String role;
        public String poster;
    }
}
