/*
 * Stores one recommended title as private fields with plain getters and setters. No accessor
 * validates, converts or copies its value. Unset ints and the float read as 0 and Strings as null.
 */
package com.letv.leso.http.bean;

public class GuessYouLikeBean {

    /**
     * id and iptvAlbumId are separate int fields. Setting one does not change the other.
     */
    private int id;
    private String name;
    private String description;
    private String actor;
    private String director;
    /**
     * rating is a float, while votes is an int count. No relation between them is enforced here.
     */
    private float rating;
    private int votes;
    /**
     * releaseDate and fraction are held as Strings, so callers must parse them before comparing or
     * computing.
     */
    private String releaseDate;
    private String area;
    private String fraction;
    /**
     * isYuanXian is a raw int whose values this class does not interpret.
     */
    private int isYuanXian;
    /**
     * smallImage and bigImage are separate String fields, and neither falls back to the other when
     * null.
     */
    private String smallImage;
    private String bigImage;
    private String playStream;
    private int iptvAlbumId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    /**
     * Returns the stored float unchanged, with no rounding or clamping.
     */
    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public int getVotes() {
        return votes;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getFraction() {
        return fraction;
    }

    public void setFraction(String fraction) {
        this.fraction = fraction;
    }

    public int getIsYuanXian() {
        return isYuanXian;
    }

    public void setIsYuanXian(int isYuanXian) {
        this.isYuanXian = isYuanXian;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public String getBigImage() {
        return bigImage;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public String getPlayStream() {
        return playStream;
    }

    public void setPlayStream(String playStream) {
        this.playStream = playStream;
    }

    /**
     * Returns 0 until setIptvAlbumId is called, which matches the default for every int field
     * here.
     */
    public int getIptvAlbumId() {
        return iptvAlbumId;
    }

    public void setIptvAlbumId(int iptvAlbumId) {
        this.iptvAlbumId = iptvAlbumId;
    }
}
