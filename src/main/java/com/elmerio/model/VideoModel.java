package com.elmerio.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video from the device or the studio. Its length in milliseconds is kept in the date-modified
 * field, as MediaItemLoader stores it; getDuration and setDuration read and write that field.
 */
public class VideoModel extends MediaModel {

    public VideoModel() {
        mediaType = MediaType.VIDEO;
    }

    protected VideoModel(Parcel in) {
        super(in);
        mediaType = MediaType.VIDEO;
    }

    public long getDuration() {
        return dateModified;
    }

    public void setDuration(long duration) {
        this.dateModified = duration;
    }

    public static final Parcelable.Creator<VideoModel> CREATOR = new Parcelable.Creator<VideoModel>() {
        @Override
        public VideoModel createFromParcel(Parcel in) {
            return new VideoModel(in);
        }

        @Override
        public VideoModel[] newArray(int size) {
            return new VideoModel[size];
        }
    };
}
