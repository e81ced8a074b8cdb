/*
 * Carries what the client needs to start playing one sports item: a type code, ids and urls, set
 * one by one before the model is handed to SearchActionListener.onSportPlay. The class only stores
 * values and does not check that the fields a given sportType needs are present, so unset text
 * fields are null and unset ints are 0.
 */
package com.letv.leso.model;

/**
 * What to play for a sports item; handed to SearchActionListener.onSportPlay. sportType 3 is the
 * World Cup, 4 a team, 7 a live channel and 8 a game of an event.
 */
public class SportPlayModel {

    /**
     * A plain int; a value outside the listed codes is stored without complaint, and 0 means it
     * was never set.
     */
    private int sportType;

    /**
     * url and playUrl are separate fields with their own accessors; nothing here copies one into
     * the other.
     */
    private String url;

    private String sportId;

    private String recordingId;

    private String vid;

    private int sportLivePlayType;

    private String platForm;

    private String playUrl;

    private String sportTitle;

    /**
     * Held apart from vid and set on its own; setting one never changes the other.
     */
    private String preVid;

    private String sportName;

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public String getRecordingId() {
        return recordingId;
    }

    public void setRecordingId(String recordingId) {
        this.recordingId = recordingId;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setSportLivePlayType(int sportLivePlayType) {
        this.sportLivePlayType = sportLivePlayType;
    }

    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getSportTitle() {
        return sportTitle;
    }

    public void setSportTitle(String sportTitle) {
        this.sportTitle = sportTitle;
    }

    public String getPreVid() {
        return preVid;
    }

    public void setPreVid(String preVid) {
        this.preVid = preVid;
    }

    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }
}
