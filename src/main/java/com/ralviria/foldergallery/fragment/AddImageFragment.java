/*
 * Bottom panel for the preview screen whose two buttons forward to the host PreviewActivity,
 * opening either its image editor or its music editor. The host is captured in onAttach. The
 * clicks are wired in setupListeners, which BaseFragment calls from onViewCreated once the layout
 * exists.
 */
package com.ralviria.foldergallery.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.activity.PreviewActivity;

public class AddImageFragment extends BaseFragment implements View.OnClickListener {
	private PreviewActivity activity;

	@Override
	public void setupListeners() {
		findViewById3(R.id.iv_edit_image).setOnClickListener(this);
		findViewById3(R.id.iv_edit_music).setOnClickListener(this);
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		// The cast requires the host to be a PreviewActivity; any other host throws
		// ClassCastException at attach time.
		activity = (PreviewActivity) context;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_add_image, container, false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_edit_image:
				activity.openImageEditor();
				break;
			case R.id.iv_edit_music:
				activity.openMusicEditor();
				break;
		}
	}
}
