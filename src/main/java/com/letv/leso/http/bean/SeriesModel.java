/*
 * Carries one video or album entry's metadata (ids, name, images, duration, categories,
 * description, cast) as a bean with getters and setters, and lets Android pass it between
 * components as a Parcelable. writeToParcel flattens a fixed sequence of fields, and
 * CREATOR.createFromParcel builds a new instance by reading that same sequence back through the
 * setters, so the two lists must stay in lockstep. Fields outside that sequence are not carried
 * and come back at their Java defaults.
 */
package com.letv.leso.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SeriesModel implements Parcelable {
    private String videoType; // 视频类型
    private String vrsVideoinfoId; // VRS VideoInfo表ID
    private String iptvAlbumId; // IPTV专辑ID
    private String seriesNum;
    private String viewpic;
    private String viewpic_400x300;
    private String videoName;
    private int duration;
    private String play_streams;
    private String categoryId;
    private String newCategoryId;
    private String desc; // 描述
    private int positive;
    private int tv_out;
    private String vid;
    private String starring; // 主演
    private String albumName; // 专辑名称
    /**
     * Its accessors are isAlbum and setAlbum rather than getIsAlbum, and it crosses a parcel as a
     * single byte.
     */
    private boolean isAlbum;
    private String singer;
    private String guest;

    public String getAlbumName() {
        return albumName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getDesc() {
        return desc;
    }

    public int getDuration() {
        return duration;
    }

    public String getGuest() {
        return guest;
    }

    public String getIptvAlbumId() {
        return iptvAlbumId;
    }

    public String getNewCategoryId() {
        return newCategoryId;
    }

    public String getPlay_streams() {
        return play_streams;
    }

    public int getPositive() {
        return positive;
    }

    public String getSeriesNum() {
        return seriesNum;
    }

    public String getSinger() {
        return singer;
    }

    public String getStarring() {
        return starring;
    }

    public int getTv_out() {
        return tv_out;
    }

    public String getVid() {
        return vid;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getViewpic() {
        return viewpic;
    }

    public String getViewpic_400x300() {
        return viewpic_400x300;
    }

    public String getVrsVideoinfoId() {
        return vrsVideoinfoId;
    }

    public boolean isAlbum() {
        return isAlbum;
    }

    public void setAlbum(boolean isAlbum) {
        this.isAlbum = isAlbum;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setGuest(String guest) {
        this.guest = guest;
    }

    public void setIptvAlbumId(String iptvAlbumId) {
        this.iptvAlbumId = iptvAlbumId;
    }

    public void setNewCategoryId(String newCategoryId) {
        this.newCategoryId = newCategoryId;
    }

    public void setPlay_streams(String play_streams) {
        this.play_streams = play_streams;
    }

    public void setPositive(int positive) {
        this.positive = positive;
    }

    public void setSeriesNum(String seriesNum) {
        this.seriesNum = seriesNum;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setStarring(String starring) {
        this.starring = starring;
    }

    public void setTv_out(int tv_out) {
        this.tv_out = tv_out;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setViewpic(String viewpic) {
        this.viewpic = viewpic;
    }

    public void setViewpic_400x300(String viewpic_400x300) {
        this.viewpic_400x300 = viewpic_400x300;
    }

    public void setVrsVideoinfoId(String vrsVideoinfoId) {
        this.vrsVideoinfoId = vrsVideoinfoId;
    }

    /**
     * Debug text only; singer and guest are not included.
     */
    @Override
    public String toString() {
        return "Series [videoType=" + videoType + ", vrsVideoinfoId=" + vrsVideoinfoId + ", iptvAlbumId=" + iptvAlbumId + ", seriesNum="
                + seriesNum + ", viewpic=" + viewpic + ", viewpic_400x300=" + viewpic_400x300 + ", videoName=" + videoName + ", duration="
                + duration + ", play_streams=" + play_streams + ", categoryId=" + categoryId + ", newCategoryId=" + newCategoryId
                + ", albumName=" + albumName + ", isAlbum=" + isAlbum + ", desc=" + desc + ", positive=" + positive + ", tv_out=" + tv_out
                + ", vid=" + vid + ", starring=" + starring + "]";
    }

    /**
     * Returns 0, a mask declaring that the parcel holds no file descriptors or other special
     * objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel data has no field names, only positions, so this order is the format: each write must
     * be matched by the read at the same position in createFromParcel. play_streams takes two
     * slots, the eighth and the twelfth. flags is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iptvAlbumId);
        dest.writeString(vrsVideoinfoId);
        dest.writeString(seriesNum);
        dest.writeString(viewpic);
        dest.writeString(viewpic_400x300);
        dest.writeString(videoName);
        dest.writeInt(duration);
        dest.writeString(play_streams);
        dest.writeString(categoryId);
        dest.writeString(newCategoryId);
        dest.writeString(desc);
        // Second play_streams slot. createFromParcel reads it into the same setter, so the value
        // written here is the one the rebuilt copy keeps.
        dest.writeString(play_streams);
        dest.writeString(starring);
        dest.writeString(vid);
        dest.writeString(albumName);
        dest.writeInt(tv_out);
        dest.writeInt(positive);
        // The flag goes out as byte 1 for true and 0 for false; the reader maps any nonzero byte
        // to true.
        dest.writeByte((byte) (isAlbum ? 1 : 0));
    }

    /**
     * Android finds the rebuilding factory through a public static field named exactly CREATOR, so
     * renaming it breaks unparceling.
     */
    public static final Parcelable.Creator<SeriesModel> CREATOR = new Parcelable.Creator<SeriesModel>() {

        @Override
        public SeriesModel createFromParcel(Parcel source) {
            // Starts from a fresh instance, so videoType, singer and guest, which the parcel does
            // not carry, stay null.
            SeriesModel series = new SeriesModel();
            series.setIptvAlbumId(source.readString());
            series.setVrsVideoinfoId(source.readString());
            series.setSeriesNum(source.readString());
            series.setViewpic(source.readString());
            series.setViewpic_400x300(source.readString());
            series.setVideoName(source.readString());
            series.setDuration(source.readInt());
            series.setPlay_streams(source.readString());
            series.setCategoryId(source.readString());
            series.setNewCategoryId(source.readString());
            series.setDesc(source.readString());
            // Reads the second play_streams slot, overwriting the value set from the first.
            series.setPlay_streams(source.readString());
            series.setStarring(source.readString());
            series.setVid(source.readString());
            series.setAlbumName(source.readString());
            series.setTv_out(source.readInt());
            series.setPositive(source.readInt());
            // Any nonzero byte means true; writeToParcel emits only 1 or 0.
            series.setAlbum(source.readByte() != 0);

            return series;
        }

        @Override
        public SeriesModel[] newArray(int size) {
            return new SeriesModel[size];
        }
    };
}
