/*
 * Exit confirmation screen that shows a native ad when NativeAdManager has one ready and offers
 * two buttons. Cancel pops the activity's fragment back stack to return to the previous screen,
 * while quit finishes the whole activity. An analytics event is logged every time the view is
 * created.
 */
package com.ralviria.foldergallery.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dallavan.core.AdHelper;
import com.alroren.core.bads.NativeAdManager;
import com.alroren.core.utils.AnalyticsHelper;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.photo.video.editor.slideshow.videomaker.R;

public class ExitAppFragment extends Fragment {
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_exit_app, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		NativeAdView adView = view.findViewById(R.id.ad_view);
		NativeAd mNativeAd = NativeAdManager.getNativeAd(getActivity());
		// Without a ready ad, the ad view is left unpopulated and the large music image stays as
		// laid out; with one, the small icon is shown and the large one removed.
		if (mNativeAd != null) {
			AdHelper.populateNativeAdView(mNativeAd, adView, true);
			view.findViewById(R.id.iv_music).setVisibility(View.VISIBLE);
			view.findViewById(R.id.iv_music_big).setVisibility(View.GONE);
		}

		view.findViewById(R.id.btn_cancel).setOnClickListener(this::goBack);
		view.findViewById(R.id.btn_quit).setOnClickListener(this::quitApp);

		AnalyticsHelper.logEvent("on_screen_exit_app");
	}

	private void goBack(View view) {
		// Guards against a click arriving after the fragment is detached, when getActivity()
		// returns null; quitApp uses the same guard.
		if (getActivity() != null)
			getActivity().getSupportFragmentManager().popBackStack();
	}

	private void quitApp(View view) {
		if (getActivity() != null)
			getActivity().finish();
	}
}
