/*
 * Holds the details of one made video as mutable fields: most are public and set directly, while
 * resolution and selection go through setters; being Serializable lets it be put in a Bundle or an
 * Intent.
 */
package com.ralviria.foldergallery.data;

import java.io.Serializable;

/**
 * A made video in the studio list: one MediaStore row under the save folder.
 */
public class VideoItem implements Serializable {
    public long id;
    public String name;
    public String path;
    public String title;
    public long dateAdded;
    public long duration;
    public long size;
    private String resolution;
    private boolean selected;

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    /**
     * Returns the same path field as getPath, so both names always read one value.
     */
    public String getFilePath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public long getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    /**
     * Starts false, and nothing here resets it, so a caller that reuses an item must clear it.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setName(String name) {
        this.name = name;
    }
}
