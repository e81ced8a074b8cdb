/*
 * Plain holder for one match: ids, state, time, score, teams, stage and place, all kept as text
 * and passed through getters and setters unchanged.
 */
package com.letv.leso.model;

/**
 * One World Cup or team match (WorldCupBean groups, SportTeamBean.matchList).
 */
public class WorldCupDetailBean {

    /**
     * Id and live url of the match; both are plain text and may be null when never set.
     */
    private String vid;

    private String liveUrl;

    /**
     * "1" upcoming, "2" live, "3" ended.
     */
    private String matchState;

    /**
     * "yyyy-MM-dd HH:mm:ss"
     */
    private String matchTime;

    /**
     * Scores are text, so "2" must be parsed before adding or comparing.
     */
    private String homeScore;

    private String awayScore;

    /**
     * Team name as key:value text, such as {"en":"Brazil"}.
     */
    private String homeGamer;

    /**
     * Team name as key:value text, such as {"en":"Brazil"}.
     */
    private String awayGamer;

    private String stage;

    private String place;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getMatchState() {
        return matchState;
    }

    public void setMatchState(String matchState) {
        this.matchState = matchState;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }

    public String getHomeGamer() {
        return homeGamer;
    }

    public void setHomeGamer(String homeGamer) {
        this.homeGamer = homeGamer;
    }

    public String getAwayGamer() {
        return awayGamer;
    }

    public void setAwayGamer(String awayGamer) {
        this.awayGamer = awayGamer;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }
}
