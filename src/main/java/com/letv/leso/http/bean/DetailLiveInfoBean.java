/*
 * Carries one live entry's seven String fields and can be passed between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order.
 * Reading follows the order channel, displayStartTime, playDate, playNum, playUrl, startTime,
 * title.
 */
package com.letv.leso.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DetailLiveInfoBean implements Parcelable {
    public String channel;
    public String displayStartTime;
    public String playDate;
    public String playNum;
    public String playUrl;
    public String startTime;
    public String title;

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding or reordering a field needs the same change in createFromParcel. Otherwise every
        // following string is read into the wrong field.
        dest.writeString(channel);
        dest.writeString(displayStartTime);
        dest.writeString(playDate);
        dest.writeString(playNum);
        dest.writeString(playUrl);
        dest.writeString(startTime);
        dest.writeString(title);
    }

    public static final Creator<DetailLiveInfoBean> CREATOR = new Creator<DetailLiveInfoBean>() {
        @Override
        public DetailLiveInfoBean createFromParcel(Parcel in) {
            // The no-argument constructor is used, and each field is filled by readString in write
            // order. A null written by writeString reads back as null.
            DetailLiveInfoBean info = new DetailLiveInfoBean();
            info.channel = in.readString();
            info.displayStartTime = in.readString();
            info.playDate = in.readString();
            info.playNum = in.readString();
            info.playUrl = in.readString();
            info.startTime = in.readString();
            info.title = in.readString();
            return info;
        }

        @Override
        public DetailLiveInfoBean[] newArray(int size) {
            // Needed by Parcel to build typed arrays of this class.
            return new DetailLiveInfoBean[size];
        }
    };
}
