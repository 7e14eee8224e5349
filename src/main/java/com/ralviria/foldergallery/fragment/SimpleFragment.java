/*
 * A BaseFragment with no listeners of its own to set up.
 */
package com.ralviria.foldergallery.fragment;

public class SimpleFragment extends BaseFragment {
    @Override
    public void setupListeners() {

    }
}
