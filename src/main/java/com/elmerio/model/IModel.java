/*
 * Declares the Parcelable contract for a media item: paired accessors for its path, size, title,
 * Uri, dates, dimensions, id, description, location and thumbnail path, plus a media type that can
 * only be read. MediaType gives each kind an int code so the kind can be stored as a number.
 */
package com.elmerio.model;

import android.net.Uri;
import android.os.Parcelable;

public interface IModel extends Parcelable {

    void setPath(String path);

    void setSize(long size);

    void setTitle(String title);

    void setUri(Uri uri);

    void setDateAdded(long dateAdded);

    void setHeight(int height);

    void setMediaId(long mediaId);

    void setWidth(int width);

    void setDateModified(long dateModified);

    Uri getUri();

    void setDescription(String description);

    void setLocation(String location);

    int getHeight();

    long getId();

    String getPath();

    long getSize();

    String getTitle();

    int getWidth();

    MediaType getMediaType();

    String getDescription();

    String getLocation();

    long getDateAdded();

    long getDateModified();

    void setThumbnailPath(String path);

    String getThumbnailPath();

    enum MediaType {
        NONE(-1),
        AUDIO(0),
        VIDEO(1),
        IMAGE(2),
        WORD(3),
        PPT(4);

        private final int value;

        MediaType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Maps a stored code back to a constant. For example, 2 gives IMAGE, and any code without
         * a case, such as -1 or 7, gives NONE.
         */
        public static MediaType fromValue(int value) {
            switch (value) {
                case 0:
                    return AUDIO;
                case 1:
                    return VIDEO;
                case 2:
                    return IMAGE;
                default:
                    return NONE;
            }
        }
    }
}
