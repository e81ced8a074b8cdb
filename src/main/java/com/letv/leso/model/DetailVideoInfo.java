/*
 * Carries one video entry of a detail list and moves it between Android components as a
 * Parcelable. writeToParcel writes fifteen strings in a fixed order, and CREATOR reads them back
 * in that same order into a new instance, so the two must change together. On write the image map
 * is flattened into the poster slot. isPreview, actorName and subName are not written, so a
 * rebuilt copy has them false and null.
 */
package com.letv.leso.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.letv.leso.util.ThumbnailSizes;

import java.util.HashMap;

/**
 * 详情列表集列表信息
 *
 */
public class DetailVideoInfo implements Parcelable {

    /**
     * 视频集
     */
    String episodes;
    /**
     * 正片顺序
     */
    String aorder;
    /**
     * 视频名称
     */
    String name;
    /**
     * 视频标签
     */
    String tag;
    /**
     * 视频图片
     */
    String videoPic;
    /**
     * 视频类型
     */
    String videoType;
    /**
     * 视频时长
     */
    String duration;
    /**
     * 视频链接
     */
    String url;
    /**
     * 新视频标记
     */
    String newPushFlag;
    String vid;
    /**
     * 视频发布时间
     */
    String releaseDate;
    /**
     * Size-keyed image URLs. This map is never written to a parcel, so it is null in any copy
     * rebuilt by CREATOR.
     */
    private HashMap<String, String> image;
    /**
     * 海报url
     */
    String poster;
    /**
     * 视频片源类型
     */
    String src;

    /**
     * It has no getter or setter, but it is still parcelled in the fourteenth slot, between src
     * and mid.
     */
    public String vType;
    String mid;

    /**
     * This field is not parcelled, so it comes back false after a round trip even when it was set
     * to true.
     */
    private boolean isPreview = false;
    
    public String actorName;
    
    public String subName;

    public String getActorName() {
        return actorName;
    }

    public String getAorder() {
        return aorder;
    }

    public String getDuration() {
        return duration;
    }

    public String getEpisodes() {
        return episodes;
    }

    public HashMap<String, String> getImage() {
        return image;
    }

    public String getMid() {
        return mid;
    }

    public String getName() {
        return name;
    }

    public String getNewPushFlag() {
        return newPushFlag;
    }

    public String getPoster() {
        return poster;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getSrc() {
        return src;
    }
    
    public String getSubName() {
        return subName;
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public String getVid() {
        return vid;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public String getVideoType() {
        return videoType;
    }

    public boolean isPreview() {
        return isPreview;
    }

    public void setActorName(String actorName) {
        this.actorName = actorName;
    }

    public void setAorder(String aorder) {
        this.aorder = aorder;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEpisodes(String episodes) {
        this.episodes = episodes;
    }

    public void setImage(HashMap<String, String> image) {
        this.image = image;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewPushFlag(String newPushFlag) {
        this.newPushFlag = newPushFlag;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setPreview(boolean isPreview) {
        this.isPreview = isPreview;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<DetailVideoInfo> CREATOR = new Parcelable.Creator<DetailVideoInfo>() {
        @Override
        public DetailVideoInfo createFromParcel(Parcel source) {
            // Starts from the default constructor, so image, isPreview, actorName and subName keep
            // their defaults while the reads below fill the other fields.
            DetailVideoInfo info = new DetailVideoInfo();
            // Each read must match the position of the same field in writeToParcel. Swapping or
            // inserting one shifts every later value into the wrong field.
            info.episodes = source.readString();
            info.aorder = source.readString();
            info.name = source.readString();
            info.tag = source.readString();
            info.videoPic = source.readString();
            info.videoType = source.readString();
            info.duration = source.readString();
            info.url = source.readString();
            info.newPushFlag = source.readString();
            info.vid = source.readString();
            info.releaseDate = source.readString();
            // the picked image written in writeToParcel is read back as the poster
            info.poster = source.readString();
            info.src = source.readString();
            info.vType = source.readString();
            info.mid = source.readString();
            return info;
        }

        @Override
        public DetailVideoInfo[] newArray(int size) {
            return new DetailVideoInfo[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: with image set, the copy gets poster equal to pickImageSize(image, 0) and image
        // null. Parcelling that copy again writes its poster, because image is now null, so the
        // value stays the same over repeated round trips.
        dest.writeString(episodes);
        dest.writeString(aorder);
        dest.writeString(name);
        dest.writeString(tag);
        dest.writeString(videoPic);
        dest.writeString(videoType);
        dest.writeString(duration);
        dest.writeString(url);
        dest.writeString(newPushFlag);
        dest.writeString(vid);
        dest.writeString(releaseDate);
        // The image map itself is never parcelled. Only the entry pickImageSize returns for 0 is
        // written, in the slot read back as poster; when there is no image map, the poster field's
        // own value is written there instead.
        dest.writeString(image != null ? ThumbnailSizes.pickImageSize(image, 0) : poster);
        // src, vType and mid follow the image slot, so on read they come after poster.
        dest.writeString(src);
        dest.writeString(vType);
        dest.writeString(mid);
    }

}
