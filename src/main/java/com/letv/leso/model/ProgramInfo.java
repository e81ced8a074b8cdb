/*
 * Holds the three text fields of one programme exactly as the answer gives them; nothing here
 * parses, sorts or checks them.
 */
package com.letv.leso.model;

/**
 * One programme of a live channel search result (SearchLive.programInfos).
 */
public class ProgramInfo {

    /**
     * Kept as text; its date format is whatever the answer sends, since nothing here parses it,
     * and the same holds for displayStartTime.
     */
    private String playDate;

    private String displayStartTime;

    private String title;

    public String getPlayDate() {
        return playDate;
    }

    public void setPlayDate(String playDate) {
        this.playDate = playDate;
    }

    public String getDisplayStartTime() {
        return displayStartTime;
    }

    public void setDisplayStartTime(String displayStartTime) {
        this.displayStartTime = displayStartTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
