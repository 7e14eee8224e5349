/*
 * Marks a MediaModel as an image: both constructors set mediaType to IMAGE, the parcel one after
 * the parent has read its fields, and CREATOR rebuilds instances through the parcel constructor.
 */
package com.elmerio.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo from the device.
 */
public class ImageModel extends MediaModel {

    public ImageModel() {
        mediaType = MediaType.IMAGE;
    }

    protected ImageModel(Parcel in) {
        super(in);
        mediaType = MediaType.IMAGE;
    }

    public static final Parcelable.Creator<ImageModel> CREATOR = new Parcelable.Creator<ImageModel>() {
        @Override
        public ImageModel createFromParcel(Parcel in) {
            return new ImageModel(in);
        }

        @Override
        public ImageModel[] newArray(int size) {
            return new ImageModel[size];
        }
    };
}
