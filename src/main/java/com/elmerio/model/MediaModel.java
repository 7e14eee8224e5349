/*
 * Abstract layer over BaseModel that forwards Parcel restoration to it.
 */
package com.elmerio.model;

import android.os.Parcel;

abstract class MediaModel extends BaseModel {

    MediaModel() {
    }

    protected MediaModel(Parcel in) {
        super(in);
    }
}
