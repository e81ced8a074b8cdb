/*
 * Plain holder for one video inside a search result item: name, sub name, actors, episodes and
 * aorder, all set and read through getters and setters with no checks.
 */
package com.letv.leso.model;

import java.util.HashMap;

/**
 * One video of a search result item (SearchResultModel.videoList).
 */
public class VideoStarInfo {

    private String name;

    private String subName;

    /**
     * Actors as a string-to-string map; the getter hands back the very map the setter got, not a
     * copy.
     */
    private HashMap<String, String> actor;

    /**
     * Episodes and aorder are kept as text, so any number in them must be parsed by the reader.
     */
    private String episodes;

    private String aorder;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public HashMap<String, String> getActor() {
        return actor;
    }

    public void setActor(HashMap<String, String> actor) {
        this.actor = actor;
    }

    public String getEpisodes() {
        return episodes;
    }

    public void setEpisodes(String episodes) {
        this.episodes = episodes;
    }

    public String getAorder() {
        return aorder;
    }

    public void setAorder(String aorder) {
        this.aorder = aorder;
    }
}
