/*
 * Shows a bitmap in a CropImageView and lets the user pick a crop aspect ratio from a row of
 * buttons. It then hands the cropped bitmap to a callback. newInstance stores the source bitmap
 * and listener on the instance, onCreateView inflates the layout, and onViewCreated binds the
 * views, loads the bitmap into the crop view and loads a banner ad. Each ratio button goes through
 * selectRatioButton, which moves the highlight, and then sets either a fixed crop mode or a custom
 * ratio. The done button only reports the result; only the exit button leaves the screen, by
 * popping the back stack.
 */
package com.ralviria.foldergallery.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alroren.core.AdLoader;
import com.isseiaoki.simplecropview.CropImageView;
import com.photo.video.editor.slideshow.videomaker.R;

public class CropFragment extends BaseFragment implements View.OnClickListener {
    private CropImageView cropView;
    /**
     * The ratio button currently drawn as selected, so selectRatioButton can reset its background
     * when another one is tapped.
     */
    private View selectedButton;
    private Bitmap sourceBitmap;
    private OnCropDoneListener doneListener;
    /**
     * Bundle key under which onSaveInstanceState stores the crop frame rectangle.
     */
    private static final String KEY_FRAME_RECT = "FrameRect";

    private void bindViews(View view) {
        cropView = view.findViewById(R.id.cropImageView);
        view.findViewById(R.id.buttonFitImage).setOnClickListener(this);
        view.findViewById(R.id.button1_1).setOnClickListener(this);
        view.findViewById(R.id.button2_3).setOnClickListener(this);
        view.findViewById(R.id.button3_2).setOnClickListener(this);
        view.findViewById(R.id.button3_4).setOnClickListener(this);
        view.findViewById(R.id.button4_3).setOnClickListener(this);
        view.findViewById(R.id.button4_5).setOnClickListener(this);
        view.findViewById(R.id.button5_4).setOnClickListener(this);
        view.findViewById(R.id.button5_7).setOnClickListener(this);
        view.findViewById(R.id.button7_5).setOnClickListener(this);
        view.findViewById(R.id.button9_16).setOnClickListener(this);
        view.findViewById(R.id.button16_9).setOnClickListener(this);
        view.findViewById(R.id.btn_crop_exit).setOnClickListener(this);
        view.findViewById(R.id.btn_crop_done).setOnClickListener(this);
        // The fit-image button counts as selected before any tap, and it must be set before the
        // first click because selectRatioButton uses this field without a null check.
        selectedButton = view.findViewById(R.id.buttonFitImage);
    }

    /**
     * Sets the bitmap and listener directly on the new instance, so both must be passed here
     * before the fragment is shown; with a null listener the done button does nothing.
     */
    public static CropFragment newInstance(Bitmap bitmap, OnCropDoneListener onCropDoneListener) {
        CropFragment cropFragment = new CropFragment();
        cropFragment.doneListener = onCropDoneListener;
        cropFragment.sourceBitmap = bitmap;
        return cropFragment;
    }

    /**
     * Moves the highlight: the old button gets bg_crop, the tapped one gets bg_crop_selected, and
     * the field then points at the tapped one. Tapping the already selected button leaves it
     * highlighted, because the reset and the set hit the same view in that order.
     */
    private void selectRatioButton(View view) {
        selectedButton.setBackgroundResource(R.drawable.bg_crop);
        selectedButton = view;
        view.setBackgroundResource(R.drawable.bg_crop_selected);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_crop_done:
                if (doneListener != null) {
                    // Hands back the crop of the current frame while the fragment stays on screen,
                    // so the listener decides whether to close it.
                    doneListener.onCropped(cropView.getCroppedBitmap());
                    return;
                }
                return;

            case R.id.btn_crop_exit:
                // Closes the editor without calling the listener.
                getActivity().getSupportFragmentManager().popBackStack();
                return;

            case R.id.button16_9:
                selectRatioButton(view);
                cropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                return;

            case R.id.button1_1:
                selectRatioButton(view);
                cropView.setCropMode(CropImageView.CropMode.SQUARE);
                return;

            case R.id.button2_3:
                selectRatioButton(view);
                // Pairs with no CropMode constant here call setCustomRatio with the button's two
                // numbers, 2 then 3.
                cropView.setCustomRatio(2, 3);
                return;

            case R.id.button3_2:
                selectRatioButton(view);
                cropView.setCustomRatio(3, 2);
                return;

            case R.id.button3_4:
                selectRatioButton(view);
                cropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                return;

            case R.id.button4_3:
                selectRatioButton(view);
                cropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                return;

            case R.id.button4_5:
                selectRatioButton(view);
                cropView.setCustomRatio(4, 5);
                return;

            case R.id.button5_4:
                selectRatioButton(view);
                cropView.setCustomRatio(5, 4);
                return;

            case R.id.button5_7:
                selectRatioButton(view);
                cropView.setCustomRatio(5, 7);
                return;

            case R.id.button7_5:
                selectRatioButton(view);
                cropView.setCustomRatio(7, 5);
                return;

            case R.id.button9_16:
                selectRatioButton(view);
                cropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                return;

            case R.id.buttonFitImage:
                selectRatioButton(view);
                cropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                return;

            default:
                return;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saves the rectangle returned by getActualCropRect under KEY_FRAME_RECT.
        bundle.putParcelable(KEY_FRAME_RECT, cropView.getActualCropRect());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run first because it assigns cropView, which the next line uses.
        bindViews(view);
        cropView.setImageBitmap(sourceBitmap);
        // Loads a banner into this layout's fl_ad_banner container, passing the two flags through
        // to AdLoader.
        AdLoader.loadBanner(getActivity(), (FrameLayout) view.findViewById(R.id.fl_ad_banner), false, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_crop, container, false);
    }

    @Override
    public void setupListeners() {

    }

    public interface OnCropDoneListener {
        void onCropped(Bitmap bitmap);
    }
}
