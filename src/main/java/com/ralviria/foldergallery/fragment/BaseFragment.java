/*
 * Shared base that keeps the Context received in onAttach and, each time a view is created, calls
 * the subclass's setupListeners so it can look up views through findViewById3.
 */
package com.ralviria.foldergallery.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
	private Context context = null;

	@Override
	public Context getContext() {
		return context != null ? context : super.getContext();
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupListeners();
	}

	public View findViewById3(@IdRes int id) {
		// getView() is null until onCreateView has returned a view, so call this only from
		// onViewCreated onward.
		return getView().findViewById(id);
	}

	public abstract void setupListeners();
}
