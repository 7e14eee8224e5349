/*
 * Single-method callback that signals some operation has finished.
 */
package com.ralviria.foldergallery.listener;

public interface OnCompleteListener {
    void onComplete();
}
