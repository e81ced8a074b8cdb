package com.letv.leso.model;

/**
 * What to play for an episode; handed to SearchActionListener.onVideoPlay and TvLauncher.launchPlay.
 * All public fields.
 */
public class VideoPlayModel {

    public String src;

    public String albumId;

    public String playUrl;

    public String pushFlags;

    public String videoId;

    public String videoName;

    public String videoType;

    public String website;

    public String albumName;

    public String categoryId;

    public String videoDuration;

    public String videoSeriesNum;

    public String videoTotalSize;

    public boolean isAlbumFlag;

    public String mid;
}
