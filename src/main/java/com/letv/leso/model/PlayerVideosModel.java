/*
 * Wraps the list of a player's videos; the setter stores the given list itself and the getter
 * returns that same list, or null if it was never set.
 */
package com.letv.leso.model;

import java.util.List;

/**
 * A sports player's videos (getPlayerDetailById.json).
 */
public class PlayerVideosModel {

    private List<StarVideoInfoModel> video_list;

    public List<StarVideoInfoModel> getVideo_list() {
        return video_list;
    }

    public void setVideo_list(List<StarVideoInfoModel> video_list) {
        this.video_list = video_list;
    }
}
