/*
 * Holds one game's teams, scores, times, place, play links and status, mostly as Strings. The
 * fields are package-private, so same-package code can read and set them without the accessors.
 * Several fields, such as group, place and match, have a setter but no getter. writeToParcel
 * writes all 25 fields in declaration order, 24 as Strings and matchStage as an int. Any reader
 * must take them back in exactly that order and with those types, so adding, removing or moving a
 * field means changing the write order and the reading side together.
 */
package com.letv.leso.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One game of a live search result (SearchLive.games). Parcelable, so the list can be put into a
 * Bundle; writeToParcel writes the values in the order GameCreator reads them.
 */
public class Game implements Parcelable {

    /**
     * Android finds this static field by name when it rebuilds a Game from a parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<Game> CREATOR = new GameCreator();

    /**
     * Like displayEndTime, group, place, match and matchStage have setters but no getters here.
     */
    String displayEndTime;
    String displayStartTime;
    String group;
    String guestScore;
    String guestTeam;
    String homeScore;
    String homeTeam;
    String id;
    /**
     * "1" for a game between two teams.
     */
    String isVs;
    String place;
    String playDate;
    String playUrl;
    String preVid;
    String recordingId;
    String stage;
    String title;
    String vid;
    /**
     * A String status, distinct from the int matchStage further down.
     */
    String matchState;
    String guestImgUrl;
    String homeImgUrl;
    String match;
    /**
     * Holds "TV", "PC" and/or "Mobile".
     */
    String platform;
    /**
     * The only non-String field; unset it is 0, not null.
     */
    int matchStage;
    /**
     * "yyyy-MM-dd HH:mm:ss"
     */
    String matchStartTime;
    String matchEndTime;

    public void setDisplayEndTime(String displayEndTime) {
        this.displayEndTime = displayEndTime;
    }

    public String getDisplayStartTime() {
        return displayStartTime;
    }

    public void setDisplayStartTime(String displayStartTime) {
        this.displayStartTime = displayStartTime;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getGuestScore() {
        return guestScore;
    }

    public void setGuestScore(String guestScore) {
        this.guestScore = guestScore;
    }

    public String getGuestTeam() {
        return guestTeam;
    }

    public void setGuestTeam(String guestTeam) {
        this.guestTeam = guestTeam;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsVs() {
        return isVs;
    }

    public void setIsVs(String isVs) {
        this.isVs = isVs;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getPlayDate() {
        return playDate;
    }

    public void setPlayDate(String playDate) {
        this.playDate = playDate;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getPreVid() {
        return preVid;
    }

    public void setPreVid(String preVid) {
        this.preVid = preVid;
    }

    public String getRecordingId() {
        return recordingId;
    }

    public void setRecordingId(String recordingId) {
        this.recordingId = recordingId;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getMatchState() {
        return matchState;
    }

    public void setMatchState(String matchState) {
        this.matchState = matchState;
    }

    public String getGuestImgUrl() {
        return guestImgUrl;
    }

    public void setGuestImgUrl(String guestImgUrl) {
        this.guestImgUrl = guestImgUrl;
    }

    public String getHomeImgUrl() {
        return homeImgUrl;
    }

    public void setHomeImgUrl(String homeImgUrl) {
        this.homeImgUrl = homeImgUrl;
    }

    public void setMatch(String match) {
        this.match = match;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setMatchStage(int matchStage) {
        this.matchStage = matchStage;
    }

    public String getMatchStartTime() {
        return matchStartTime;
    }

    public void setMatchStartTime(String matchStartTime) {
        this.matchStartTime = matchStartTime;
    }

    public String getMatchEndTime() {
        return matchEndTime;
    }

    public void setMatchEndTime(String matchEndTime) {
        this.matchEndTime = matchEndTime;
    }

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel layout: a value written out of step with the
        // reader lands in the wrong field, and every later value shifts with it.
        dest.writeString(displayEndTime);
        dest.writeString(displayStartTime);
        // writeString accepts null, so unset fields are written and read back as null.
        dest.writeString(group);
        dest.writeString(guestScore);
        dest.writeString(guestTeam);
        dest.writeString(homeScore);
        dest.writeString(homeTeam);
        dest.writeString(id);
        dest.writeString(isVs);
        dest.writeString(place);
        dest.writeString(playDate);
        dest.writeString(playUrl);
        dest.writeString(preVid);
        dest.writeString(recordingId);
        dest.writeString(stage);
        dest.writeString(title);
        dest.writeString(vid);
        dest.writeString(matchState);
        dest.writeString(guestImgUrl);
        dest.writeString(homeImgUrl);
        dest.writeString(match);
        dest.writeString(platform);
        // the only int, read back with readInt
        dest.writeInt(matchStage);
        // The last two Strings come after the int, so the reader must read matchStage before them.
        dest.writeString(matchStartTime);
        dest.writeString(matchEndTime);
    }
}
