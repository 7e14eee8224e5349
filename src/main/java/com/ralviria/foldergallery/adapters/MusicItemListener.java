/*
 * Callback for a tapped song row, giving its adapter position and data.
 */
package com.ralviria.foldergallery.adapters;

import com.ralviria.foldergallery.data.MusicData;

public interface MusicItemListener {
    void onMusicItemClicked(int position, MusicData musicData);
}
