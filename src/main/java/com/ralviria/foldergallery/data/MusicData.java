/*
 * Carries one audio track's id, title, artist, file path and duration as final fields, and
 * flattens them into a Parcel so the track can travel inside an Intent; the Parcel constructor
 * reads them back.
 */
package com.ralviria.foldergallery.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One audio file of the device. Parcelable, as SongEditActivity returns it in its result.
 */
public class MusicData implements Parcelable {
    private final long id;
    private final String title;
    private final String artist;
    private final String path;
    private final long duration;

    public MusicData(long id, String title, String artist, String path, long duration) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.path = path;
        this.duration = duration;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them (a long, three strings, a
     * long); changing one side without the other scrambles every field after the change.
     */
    protected MusicData(Parcel in) {
        id = in.readLong();
        title = in.readString();
        artist = in.readString();
        path = in.readString();
        duration = in.readLong();
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getPath() {
        return path;
    }

    /**
     * In milliseconds, as MediaStore gives it.
     */
    public long getDuration() {
        return duration;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeString(path);
        dest.writeLong(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets the Parcel machinery rebuild single instances and arrays; Parcelable needs this field
     * to be public, static and named CREATOR.
     */
    public static final Creator<MusicData> CREATOR = new Creator<MusicData>() {
        @Override
        public MusicData createFromParcel(Parcel in) {
            return new MusicData(in);
        }

        @Override
        public MusicData[] newArray(int size) {
            return new MusicData[size];
        }
    };
}
