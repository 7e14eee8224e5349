/*
 * Holds the shared metadata of a media item (id, path, text fields, timestamps, size, dimensions,
 * thumbnail path and content Uri) behind the IModel getters and setters, and flattens it to a
 * Parcel and back. The write method and the Parcel constructor must list fields in the same order,
 * because a Parcel is read strictly in the order it was written. A subclass such as MediaModel
 * passes an incoming Parcel up through its own constructor so that this class restores the common
 * fields.
 */
package com.elmerio.model;

import android.net.Uri;
import android.os.Parcel;

abstract class BaseModel implements IModel {
    long mediaId;
    String path;
    String description;
    String title;
    long dateAdded;
    long size;
    long dateModified;
    String thumbnailPath;
    String location;
    int width;
    int height;
    Uri uri;
    /**
     * Starts as NONE, and the Parcel methods below neither write nor read it, so after unparceling
     * it holds whatever value the constructors leave.
     */
    MediaType mediaType = MediaType.NONE;

    BaseModel() {
    }

    @Override
    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form carries no file descriptors.
        return 0;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public long getId() {
        return mediaId;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public MediaType getMediaType() {
        return mediaType;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getLocation() {
        return location;
    }

    @Override
    public long getDateAdded() {
        return dateAdded;
    }

    @Override
    public long getDateModified() {
        return dateModified;
    }

    @Override
    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    @Override
    public String getThumbnailPath() {
        return thumbnailPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire layout: one long, three strings, three longs, two strings,
        // two ints, then the Uri. Adding a field means adding it at the same position here and in
        // the Parcel constructor.
        dest.writeLong(mediaId);
        dest.writeString(path);
        dest.writeString(description);
        dest.writeString(title);
        dest.writeLong(dateAdded);
        dest.writeLong(size);
        dest.writeLong(dateModified);
        dest.writeString(thumbnailPath);
        dest.writeString(location);
        dest.writeInt(width);
        dest.writeInt(height);
        // writeParcelable stores the Uri's class along with its data, which is why the reader
        // passes Uri's class loader to rebuild it.
        dest.writeParcelable(uri, flags);
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them. A mismatch in order or
     * type would shift every later read onto the wrong bytes.
     */
    protected BaseModel(Parcel in) {
        mediaId = in.readLong();
        path = in.readString();
        description = in.readString();
        title = in.readString();
        dateAdded = in.readLong();
        size = in.readLong();
        dateModified = in.readLong();
        thumbnailPath = in.readString();
        location = in.readString();
        width = in.readInt();
        height = in.readInt();
        uri = in.readParcelable(Uri.class.getClassLoader());
    }
}
