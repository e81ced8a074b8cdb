/*
 * Holds one category's works as two separate lists, albums and videos, each set and read whole
 * through its getter and setter; either list stays null until set.
 */
package com.letv.leso.model;

import java.util.ArrayList;

/**
 * A star's works in one category: albums and videos.
 */
public class StarWorksListModel {

    private ArrayList<StarAlbumInfoModel> album_list;

    private ArrayList<StarVideoInfoModel> video_list;

    public ArrayList<StarAlbumInfoModel> getAlbum_list() {
        return album_list;
    }

    public void setAlbum_list(ArrayList<StarAlbumInfoModel> album_list) {
        this.album_list = album_list;
    }

    public ArrayList<StarVideoInfoModel> getVideo_list() {
        return video_list;
    }

    public void setVideo_list(ArrayList<StarVideoInfoModel> video_list) {
        this.video_list = video_list;
    }
}
