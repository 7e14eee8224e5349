/*
 * A single shared list of MediaClips; getClips returns the live list, so callers share it and can
 * change it directly.
 */
package com.ralviria.foldergallery.util;

import java.util.ArrayList;
import java.util.List;

public class ClipManager {
    private static volatile ClipManager instance;
    private List<MediaClip> clips = new ArrayList<>();
    /**
     * Counter that addClip stamps into each clip's index. clear, setClips and removeClip never
     * reset it, so after three clips are added and the list is cleared, the next clip gets index
     * 3.
     */
    private int nextIndex = 0;

    private ClipManager() {}

    public static ClipManager getInstance() {
        ClipManager clipManager;
        synchronized (ClipManager.class) {
            if (instance == null) {
                synchronized (ClipManager.class) {
                    if (instance == null) {
                        instance = new ClipManager();
                    }
                }
            }
            clipManager = instance;
        }
        return clipManager;
    }

    public void addClip(MediaClip media) {
        media.index = this.nextIndex;
        this.clips.add(media);
        this.nextIndex++;
    }

    public void setClips(List<MediaClip> listAms) {
        this.clips.clear();
        this.clips.addAll(listAms);
    }

    public MediaClip removeClip(int index) {
        // Indices past the end give null; a negative index passes this check and reaches
        // List.remove.
        if (this.clips.size() == 0 || index > this.clips.size() - 1) {
            return null;
        }
        return this.clips.remove(index);
    }

    public void clear() {
        this.clips.clear();
    }

    public MediaClip getClip(int index) {
        return this.clips.get(index);
    }

    public List<MediaClip> getClips() {
        return this.clips;
    }

    /**
     * Sums the durations of the clips before index; for example, durations 3000, 5000 and 4000
     * with index 2 give 8000.
     */
    public long sumDurationUpTo(int index) {
        long count = 0;
        for (int i = 0; i < index; i++) {
            count += this.clips.get(i).duration;
        }
        return count;
    }

    public boolean isEmpty() {
        return this.clips.isEmpty();
    }

    public int size() {
        return this.clips.size();
    }
}
