// Stand-in for the bstech image-filter library, which no registry serves; its filters run on the CPU.
package com.bstech.filter.gpu;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of filter entries.
 */
public class FilterGroup {
    protected final List<FilterItem> items = new ArrayList<>();

    public int getCount() {
        return items.size();
    }

    public FilterItem getItem(int index) {
        return items.get(index);
    }
}
