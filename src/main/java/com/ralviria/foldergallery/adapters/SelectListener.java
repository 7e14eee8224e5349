/*
 * Generic callback passing the tapped view and the item it selected.
 */
package com.ralviria.foldergallery.adapters;

import android.view.View;

public interface SelectListener<T> {
    void onSelect(View view, T t);
}
