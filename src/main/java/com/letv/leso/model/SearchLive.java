package com.letv.leso.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One live entry of a search answer (SearchResultItemModel.live_list). type 2 is a channel, 3 an
 * event, 4 and 5 a game.
 */
public class SearchLive {

    private int type;

    private String id;

    private String sourceId;

    private String nameCn;

    private String nameEn;

    private String imgUrl;

    private String liveUrl;

    private String gameName;

    /**
     * An ArrayList of Parcelable games, so it can be put into a Bundle as it is.
     */
    private ArrayList<Game> games;

    private List<ProgramInfo> programInfos;

    /**
     * Set by the client; not part of the answer.
     */
    private int dataType;

    /**
     * Set by the client; not part of the answer.
     */
    private int categoryId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public ArrayList<Game> getGames() {
        return games;
    }

    public void setGames(ArrayList<Game> games) {
        this.games = games;
    }

    public List<ProgramInfo> getProgramInfos() {
        return programInfos;
    }

    public void setProgramInfos(List<ProgramInfo> programInfos) {
        this.programInfos = programInfos;
    }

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
}
