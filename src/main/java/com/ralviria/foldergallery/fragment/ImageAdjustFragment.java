/*
 * Photo adjuster that previews brightness, contrast, saturation, exposure, warmth, sharpen and
 * vignette changes live on a GPU view, then hands a filtered bitmap back through a listener. One
 * seek bar serves every mode: a mode button restores that mode's saved position, onProgressChanged
 * applies the value to the matching filter inside a single filter group, and onStopTrackingTouch
 * stores the value when the finger lifts. Save runs the source bitmap through the current group
 * via BitmapFilterHelper, passes the result to the listener and pops the back stack. Create the
 * fragment through newInstance so the bitmap and listener are set before onViewCreated loads the
 * image.
 */
package com.ralviria.foldergallery.fragment;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.dallavan.core.AdHelper;
import com.bstech.filter.gpu.BitmapFilterHelper;
import com.bstech.filter.gpu.GPUImageView;
import com.bstech.filter.gpu.father.GPUImageFilter;
import com.bstech.filter.gpu.father.GPUImageFilterGroup;
import com.alroren.core.bads.NativeAdManager;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.photo.video.editor.slideshow.videomaker.R;

import java.util.LinkedList;
import java.util.List;

import com.bstech.filter.gpu.callbacks.BitmapCallback;
import com.bstech.filter.gpu.filters.BrightnessFilter;
import com.bstech.filter.gpu.filters.ContrastFilter;
import com.bstech.filter.gpu.filters.ExposureFilter;
import com.bstech.filter.gpu.filters.GammaFilter;
import com.bstech.filter.gpu.filters.SaturationFilter;
import com.bstech.filter.gpu.filters.SharpenFilter;
import com.bstech.filter.gpu.filters.TemperatureFilter;

public class ImageAdjustFragment extends BaseFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
	/**
	 * Icons of the seven mode buttons, switched between press and normal drawables by
	 * setAdjustIconSelected.
	 */
	private ImageView adjustIcon1, adjustIcon2, adjustIcon3, adjustIcon4, adjustIcon5, adjustIcon6, adjustIcon7;

	/**
	 * Active mode, 1 to 7 in button order; 0 means no button has been pressed yet, and both seek
	 * bar callbacks treat it as brightness.
	 */
	private int currentMode = 0;
	/**
	 * Saved seek bar positions per mode, written on touch release and restored when that mode is
	 * picked again; 50 is the middle of a 0 to 100 bar.
	 */
	private int brightnessProgress = 50;
	private int contrastProgress = 50;
	private int saturationProgress = 50;
	private int exposureProgress = 50;
	/**
	 * Warmth uses a 0 to 50 bar, so 25 is its middle.
	 */
	private int warmthProgress = 25;
	private int sharpenProgress = 0;
	private int vignetteProgress = 0;

	private AppCompatSeekBar seekBar;
	/**
	 * Source image from newInstance; it is shown in the GPU view and is also the unfiltered input
	 * used on save.
	 */
	private Bitmap bitmap;

	private GPUImageView gpuImageView;
	/**
	 * The one group set on the GPU view; each adjustment type gets a filter appended the first
	 * time its mode moves, after the initial brightness filter.
	 */
	private GPUImageFilterGroup filterGroup;

	private BitmapResultListener resultListener;

	private void initViews(View view) {
		adjustIcon1 = view.findViewById(R.id.img_adjust_1);
		adjustIcon2 = view.findViewById(R.id.img_adjust_2);
		adjustIcon3 = view.findViewById(R.id.img_adjust_3);
		adjustIcon4 = view.findViewById(R.id.img_adjust_4);
		adjustIcon5 = view.findViewById(R.id.img_adjust_5);
		adjustIcon6 = view.findViewById(R.id.img_adjust_6);
		adjustIcon7 = view.findViewById(R.id.img_adjust_7);

		view.findViewById(R.id.btn_adjust_exit).setOnClickListener(this);
		view.findViewById(R.id.btn_adjust_save).setOnClickListener(this);
		view.findViewById(R.id.btn_brightness).setOnClickListener(this);
		view.findViewById(R.id.btn_contrast).setOnClickListener(this);
		view.findViewById(R.id.btn_saturation).setOnClickListener(this);
		view.findViewById(R.id.btn_exposure).setOnClickListener(this);
		view.findViewById(R.id.btn_warmth).setOnClickListener(this);
		view.findViewById(R.id.btn_sharpen).setOnClickListener(this);
		view.findViewById(R.id.btn_vignette).setOnClickListener(this);

		// The first icon starts pressed to match the implicit brightness mode 0.
		adjustIcon1.setImageResource(R.drawable.ic_adjust_1_press);

		gpuImageView = view.findViewById(R.id.img_adjust_gpu);
		// The group is seeded with a brightness filter, so the first brightness change updates it
		// instead of appending another.
		List<GPUImageFilter> filterList = new LinkedList<>();
		filterList.add(new BrightnessFilter(0.0F));
		filterGroup = new GPUImageFilterGroup(filterList);

		gpuImageView.setFilter(filterGroup);
		seekBar = view.findViewById(R.id.adjust_seekbar);
		seekBar.getProgressDrawable().setColorFilter(getResources().getColor(com.ironsource.sdk.mediation.R.color.white), PorterDuff.Mode.SRC_IN);
		seekBar.setMax(100);
		// The listener is attached only after this, so the initial 50 does not fire
		// onProgressChanged.
		seekBar.setProgress(50);
		seekBar.setOnSeekBarChangeListener(this);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Không cần xử lý
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Values seen mid-drag are applied to the image, but only the position where the finger
		// lifts is saved; case 0 falls through to brightness.
		switch (currentMode) {
			case 0:
			case 1:
				brightnessProgress = seekBar.getProgress();
				break;
			case 2:
				contrastProgress = seekBar.getProgress();
				break;
			case 3:
				saturationProgress = seekBar.getProgress();
				break;
			case 4:
				exposureProgress = seekBar.getProgress();
				break;
			case 5:
				warmthProgress = seekBar.getProgress();
				break;
			case 6:
				sharpenProgress = seekBar.getProgress();
				break;
			case 7:
				vignetteProgress = seekBar.getProgress();
				break;
		}
	}

	/**
	 * Each case resets all seven icons so exactly one shows pressed; any other mode value leaves
	 * the icons untouched.
	 */
	private void setAdjustIconSelected(int mode) {
		switch (mode) {
			case 1:
				adjustIcon1.setImageResource(R.drawable.ic_adjust_1_press);
				adjustIcon2.setImageResource(R.drawable.ic_adjust_2_normal);
				adjustIcon3.setImageResource(R.drawable.ic_adjust_3_normal);
				adjustIcon4.setImageResource(R.drawable.ic_adjust_4_normal);
				adjustIcon5.setImageResource(R.drawable.ic_adjust_5_normal);
				adjustIcon6.setImageResource(R.drawable.ic_adjust_6_normal);
				adjustIcon7.setImageResource(R.drawable.ic_adjust_7_normal);
				break;
			case 2:
				adjustIcon1.setImageResource(R.drawable.ic_adjust_1_normal);
				adjustIcon2.setImageResource(R.drawable.ic_adjust_2_press);
				adjustIcon3.setImageResource(R.drawable.ic_adjust_3_normal);
				adjustIcon4.setImageResource(R.drawable.ic_adjust_4_normal);
				adjustIcon5.setImageResource(R.drawable.ic_adjust_5_normal);
				adjustIcon6.setImageResource(R.drawable.ic_adjust_6_normal);
				adjustIcon7.setImageResource(R.drawable.ic_adjust_7_normal);
				break;
			case 3:
				adjustIcon1.setImageResource(R.drawable.ic_adjust_1_normal);
				adjustIcon2.setImageResource(R.drawable.ic_adjust_2_normal);
				adjustIcon3.setImageResource(R.drawable.ic_adjust_3_press);
				adjustIcon4.setImageResource(R.drawable.ic_adjust_4_normal);
				adjustIcon5.setImageResource(R.drawable.ic_adjust_5_normal);
				adjustIcon6.setImageResource(R.drawable.ic_adjust_6_normal);
				adjustIcon7.setImageResource(R.drawable.ic_adjust_7_normal);
				break;
			case 4:
				adjustIcon1.setImageResource(R.drawable.ic_adjust_1_normal);
				adjustIcon2.setImageResource(R.drawable.ic_adjust_2_normal);
				adjustIcon3.setImageResource(R.drawable.ic_adjust_3_normal);
				adjustIcon4.setImageResource(R.drawable.ic_adjust_4_press);
				adjustIcon5.setImageResource(R.drawable.ic_adjust_5_normal);
				adjustIcon6.setImageResource(R.drawable.ic_adjust_6_normal);
				adjustIcon7.setImageResource(R.drawable.ic_adjust_7_normal);
				break;
			case 5:
				adjustIcon1.setImageResource(R.drawable.ic_adjust_1_normal);
				adjustIcon2.setImageResource(R.drawable.ic_adjust_2_normal);
				adjustIcon3.setImageResource(R.drawable.ic_adjust_3_normal);
				adjustIcon4.setImageResource(R.drawable.ic_adjust_4_normal);
				adjustIcon5.setImageResource(R.drawable.ic_adjust_5_press);
				adjustIcon6.setImageResource(R.drawable.ic_adjust_6_normal);
				adjustIcon7.setImageResource(R.drawable.ic_adjust_7_normal);
				break;
			case 6:
				adjustIcon1.setImageResource(R.drawable.ic_adjust_1_normal);
				adjustIcon2.setImageResource(R.drawable.ic_adjust_2_normal);
				adjustIcon3.setImageResource(R.drawable.ic_adjust_3_normal);
				adjustIcon4.setImageResource(R.drawable.ic_adjust_4_normal);
				adjustIcon5.setImageResource(R.drawable.ic_adjust_5_normal);
				adjustIcon6.setImageResource(R.drawable.ic_adjust_6_press);
				adjustIcon7.setImageResource(R.drawable.ic_adjust_7_normal);
				break;
			case 7:
				adjustIcon1.setImageResource(R.drawable.ic_adjust_1_normal);
				adjustIcon2.setImageResource(R.drawable.ic_adjust_2_normal);
				adjustIcon3.setImageResource(R.drawable.ic_adjust_3_normal);
				adjustIcon4.setImageResource(R.drawable.ic_adjust_4_normal);
				adjustIcon5.setImageResource(R.drawable.ic_adjust_5_normal);
				adjustIcon6.setImageResource(R.drawable.ic_adjust_6_normal);
				adjustIcon7.setImageResource(R.drawable.ic_adjust_7_press);
				break;
		}
	}

	/**
	 * setMax runs before setProgress so a restored value is not clamped to the previous mode's
	 * range: leaving warmth (max 50) for brightness saved at 80, setMax(100) first lets
	 * setProgress(80) stick. A changed position also fires onProgressChanged, which re-applies the
	 * saved value to the new mode's filter.
	 */
	private void setSeekBarProgress(int max, int start, int progress) {
		seekBar.setMax(max);
		seekBar.setProgress(progress);
	}

	/**
	 * Converts the bar position to a brightness value, updates every BrightnessFilter already in
	 * the group and appends a new one only if none exists; requestRender then redraws the preview.
	 * The other apply methods follow the same find-or-append pattern for their own filter type.
	 */
	private void applyBrightness(int progress) {
		float brightness = com.bstech.filter.FilterValueConverter.toBrightness(progress);

		boolean hasBrightnessFilter = false;
		// The group read back from the view is filterGroup, because it is the only group this
		// fragment ever sets.
		for (GPUImageFilter filter : ((GPUImageFilterGroup) gpuImageView.getFilter()).getFilters()) {
			if (filter instanceof BrightnessFilter) {
				((BrightnessFilter) filter).setBrightness(brightness);
				hasBrightnessFilter = true;
			}
		}

		if (!hasBrightnessFilter) {
			// After a filter is appended, the group is passed to setFilter again; in-place updates
			// rely on requestRender alone.
			filterGroup.addFilter(new BrightnessFilter(brightness));
			gpuImageView.setFilter(filterGroup);
		}

		gpuImageView.requestRender();
	}

	private void applyContrast(int progress) {
		float contrast = com.bstech.filter.FilterValueConverter.toContrast(progress);

		boolean hasContrastFilter = false;
		for (GPUImageFilter filter : ((GPUImageFilterGroup) gpuImageView.getFilter()).getFilters()) {
			if (filter instanceof ContrastFilter) {
				((ContrastFilter) filter).setContrast(contrast);
				hasContrastFilter = true;
			}
		}

		if (!hasContrastFilter) {
			filterGroup.addFilter(new ContrastFilter(contrast));
			gpuImageView.setFilter(filterGroup);
		}

		gpuImageView.requestRender();
	}

	private void applyExposure(int progress) {
		float exposure = com.bstech.filter.FilterValueConverter.toExposure(progress);

		boolean hasExposureFilter = false;
		for (GPUImageFilter filter : ((GPUImageFilterGroup) gpuImageView.getFilter()).getFilters()) {
			if (filter instanceof ExposureFilter) {
				((ExposureFilter) filter).setExposure(exposure);
				hasExposureFilter = true;
			}
		}

		if (!hasExposureFilter) {
			filterGroup.addFilter(new ExposureFilter(exposure));
			gpuImageView.setFilter(filterGroup);
		}

		gpuImageView.requestRender();
	}

	private void applySharpen(int progress) {
		float sharpen = com.bstech.filter.FilterValueConverter.toSharpness(progress);

		boolean hasSharpenFilter = false;
		for (GPUImageFilter filter : ((GPUImageFilterGroup) gpuImageView.getFilter()).getFilters()) {
			if (filter instanceof SharpenFilter) {
				((SharpenFilter) filter).setSharpness(sharpen);
				hasSharpenFilter = true;
			}
		}

		if (!hasSharpenFilter) {
			filterGroup.addFilter(new SharpenFilter(sharpen, 1.0f));
			gpuImageView.setFilter(filterGroup);
		}

		gpuImageView.requestRender();
	}

	/**
	 * Same find-or-append pattern, for GammaFilter.
	 */
	private void applyGamma(int progress) {
		float gamma = com.bstech.filter.FilterValueConverter.toGamma(progress);

		boolean hasGammaFilter = false;
		for (GPUImageFilter filter : ((GPUImageFilterGroup) gpuImageView.getFilter()).getFilters()) {
			if (filter instanceof GammaFilter) {
				((GammaFilter) filter).setGamma(gamma);
				hasGammaFilter = true;
			}
		}

		if (!hasGammaFilter) {
			filterGroup.addFilter(new GammaFilter(gamma));
			gpuImageView.setFilter(filterGroup);
		}

		gpuImageView.requestRender();
	}

	private void applySaturation(int progress) {
		float saturation = com.bstech.filter.FilterValueConverter.toSaturation(progress);

		boolean hasSaturationFilter = false;
		for (GPUImageFilter filter : ((GPUImageFilterGroup) gpuImageView.getFilter()).getFilters()) {
			if (filter instanceof SaturationFilter) {
				((SaturationFilter) filter).setSaturation(saturation);
				hasSaturationFilter = true;
			}
		}

		if (!hasSaturationFilter) {
			filterGroup.addFilter(new SaturationFilter(saturation));
			gpuImageView.setFilter(filterGroup);
		}

		gpuImageView.requestRender();
	}

	protected void applyWarmth(int progress) {
		float temperature = com.bstech.filter.FilterValueConverter.toTemperature(progress);

		boolean hasTemperatureFilter = false;
		for (GPUImageFilter filter : ((GPUImageFilterGroup) gpuImageView.getFilter()).getFilters()) {
			if (filter instanceof TemperatureFilter) {
				((TemperatureFilter) filter).setTemperature(temperature);
				hasTemperatureFilter = true;
			}
		}

		if (!hasTemperatureFilter) {
			// Only the first constructor argument comes from the seek bar, and later changes call
			// setTemperature alone, so the other two values stay as created.
			filterGroup.addFilter(new TemperatureFilter(temperature, 1.0F, 1.0F));
			gpuImageView.setFilter(filterGroup);
		}

		gpuImageView.requestRender();
	}

	protected void applyVignette(int progress) {
		float vignettePercent = com.bstech.filter.FilterValueConverter.toVignette(progress);

		boolean hasVignetteFilter = false;
		for (GPUImageFilter filter : ((GPUImageFilterGroup) gpuImageView.getFilter()).getFilters()) {
			if (filter instanceof com.bstech.filter.gpu.vignette.VignetteFilter) {
				((com.bstech.filter.gpu.vignette.VignetteFilter) filter).setVignette(vignettePercent);
				hasVignetteFilter = true;
			}
		}

		if (!hasVignetteFilter) {
			// This filter is built without arguments, so the converted value is set before it
			// joins the group.
			com.bstech.filter.gpu.vignette.VignetteFilter vignetteFilter = new com.bstech.filter.gpu.vignette.VignetteFilter();
			vignetteFilter.setVignette(vignettePercent);
			filterGroup.addFilter(vignetteFilter);
			gpuImageView.setFilter(filterGroup);
		}

		gpuImageView.requestRender();
	}

	private void returnResult(Bitmap resultBitmap) {
		// The result is dropped if the fragment is no longer added or no listener was given;
		// otherwise the listener receives the bitmap before the fragment pops itself off the back
		// stack.
		if (isAdded() && resultListener != null) {
			resultListener.onBitmapResult(resultBitmap);
			requireActivity().getSupportFragmentManager().popBackStack();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_adjust, container, false);
	}

	@Override
	public void setupListeners() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_adjust_exit:
				// Exit returns without calling the listener, so the caller keeps its original
				// bitmap.
				requireActivity().getSupportFragmentManager().popBackStack();
				break;
			case R.id.btn_adjust_save:
				// Passing the view's current group bakes every adjustment touched so far into the
				// saved output.
				saveImage(bitmap, gpuImageView.getFilter(), this::returnResult);
				break;
			case R.id.btn_brightness:
				currentMode = 1;
				setAdjustIconSelected(currentMode);
				setSeekBarProgress(100, 0, brightnessProgress);
				break;
			case R.id.btn_contrast:
				currentMode = 2;
				setAdjustIconSelected(currentMode);
				setSeekBarProgress(100, 0, contrastProgress);
				break;
			case R.id.btn_saturation:
				currentMode = 3;
				setAdjustIconSelected(currentMode);
				setSeekBarProgress(100, 0, saturationProgress);
				break;
			case R.id.btn_exposure:
				currentMode = 4;
				setAdjustIconSelected(currentMode);
				setSeekBarProgress(100, 0, exposureProgress);
				break;
			case R.id.btn_warmth:
				currentMode = 5;
				setAdjustIconSelected(currentMode);
				setSeekBarProgress(50, 25, warmthProgress); // Điều chỉnh cho Nhiệt độ
				break;
			case R.id.btn_sharpen:
				currentMode = 6;
				setAdjustIconSelected(currentMode);
				setSeekBarProgress(100, 0, sharpenProgress);
				break;
			case R.id.btn_vignette:
				currentMode = 7;
				setAdjustIconSelected(currentMode);
				setSeekBarProgress(100, 0, vignetteProgress);
				break;
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Mode 0 maps to brightness, so dragging before any button is pressed adjusts brightness.
		// Because fromUser is ignored, the programmatic setProgress in setSeekBarProgress also
		// applies a filter here.
		switch (currentMode == 0 ? 1 : currentMode) {
			case 1:
				applyBrightness(progress);
				break;
			case 2:
				applyContrast(progress);
				break;
			case 3:
				applySaturation(progress);
				break;
			case 4:
				applyExposure(progress);
				break;
			case 5:
				applyWarmth(progress);
				break;
			case 6:
				applySharpen(progress);
				break;
			case 7:
				applyVignette(progress);
				break;
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		NativeAdView adView = view.findViewById(R.id.native_ad_view);
		// The ad view starts hidden and is populated only when NativeAdManager has an ad ready.
		adView.setVisibility(View.GONE);
		NativeAd mNativeAd = NativeAdManager.getNativeAd(getActivity());
		if (mNativeAd != null) {
			AdHelper.populateNativeAdView(mNativeAd, adView, false);
		}

		// initViews must run before loadInitialImage because it assigns gpuImageView and sets the
		// filter group on it.
		initViews(view);
		loadInitialImage();
	}

	private void loadInitialImage() {
		gpuImageView.setImage(bitmap);
	}

	/**
	 * Callback handed to BitmapFilterHelper; it forwards the produced bitmap, which may be null,
	 * unchanged to the wrapped callback.
	 */
	static class FilteredBitmapCallback implements BitmapCallback {
		private final GPUImageFilter filter;
		private final BitmapCallback callback;

		FilteredBitmapCallback(GPUImageFilter filter, BitmapCallback callback) {
			this.filter = filter;
			this.callback = callback;
		}

		@Override
		public void onBitmapReady(@Nullable Bitmap bitmap) {
			callback.onBitmapReady(bitmap);
		}
	}

	private void saveImage(Bitmap bitmap, GPUImageFilter filter, BitmapCallback callback) {
		// On save, the wrapped callback is returnResult, so the helper's output goes straight to
		// the listener.
		BitmapFilterHelper.applyFilter(bitmap, filter, new FilteredBitmapCallback(filter, callback));
	}

	/**
	 * The listener and bitmap are set on the instance before it is attached, because onViewCreated
	 * and save read them later.
	 */
	public static ImageAdjustFragment newInstance(BitmapResultListener resultListener, Bitmap bitmap) {
		ImageAdjustFragment fragment = new ImageAdjustFragment();
		fragment.resultListener = resultListener;
		fragment.bitmap = bitmap;
		return fragment;
	}

	/**
	 * Implemented by the caller to receive the filtered bitmap after the user taps save.
	 */
	public interface BitmapResultListener {
		void onBitmapResult(Bitmap resultBitmap);
	}
}
