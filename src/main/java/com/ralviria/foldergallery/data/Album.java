/*
 * Holds one photo folder, with an id, name and path and an images list that callers fill;
 * ImageFolderComparator orders folders by dateModified, largest first.
 */
package com.ralviria.foldergallery.data;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A gallery folder (one MediaStore bucket) with its photos.
 */
public class Album {
    public long id;
    public String name;
    public String path;
    public long dateModified;
    public final List<AlbumImage> images = new ArrayList<>();

    public Album(long id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }

    /**
     * Newest folder first.
     */
    public static class ImageFolderComparator implements Comparator<Album> {
        @Override
        public int compare(Album first, Album second) {
            // The arguments are swapped to sort in descending order: an album with dateModified
            // 200 sorts before one with 100, because the comparison returns a negative number.
            return Long.compare(second.dateModified, first.dateModified);
        }
    }
}
