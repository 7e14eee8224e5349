// Stand-in for the bstech image-filter library, which no registry serves; its filters run on the CPU.
package com.bstech.filter.gpu;

/**
 * One entry of a filter list: the asset its thumbnail (and, for overlays, its picture) is read
 * from, and the blend type the filter uses.
 */
public class FilterItem {
    private final String assetPath;
    private final int filterType;

    public FilterItem(String assetPath, int filterType) {
        this.assetPath = assetPath;
        this.filterType = filterType;
    }

    /** Path inside the app's assets. */
    public String getAssetPath() {
        return assetPath;
    }

    public int getFilterType() {
        return filterType;
    }
}
