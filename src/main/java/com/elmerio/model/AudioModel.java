package com.elmerio.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A song with the part of it that is used (startTime to endTime in milliseconds; endTime -1 means
 * to its end), its speed and its volume. Its length is kept in the date-modified field, as
 * MediaItemLoader stores it.
 */
public class AudioModel extends MediaModel {
    private long startTime = 0L;
    private long endTime = -1L;
    private float speed = 1f;
    private float volume = 1f;

    public AudioModel() {
        mediaType = MediaType.AUDIO;
    }

    protected AudioModel(Parcel in) {
        super(in);
        mediaType = MediaType.AUDIO;
        startTime = in.readLong();
        endTime = in.readLong();
        speed = in.readFloat();
        volume = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeFloat(speed);
        dest.writeFloat(volume);
    }

    public long getDuration() {
        return dateModified;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public float getSpeed() {
        return speed;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public static final Parcelable.Creator<AudioModel> CREATOR = new Parcelable.Creator<AudioModel>() {
        @Override
        public AudioModel createFromParcel(Parcel in) {
            return new AudioModel(in);
        }

        @Override
        public AudioModel[] newArray(int size) {
            return new AudioModel[size];
        }
    };
}
