/*
 * Hosts the photo editor screen. A background ImageView shows the image decoded from the
 * "File_path" argument, a StickerView sits on top of it, and child menus live in the bottom
 * container. Each tool button takes a snapshot of the current image with captureImageView and
 * opens an editing fragment at activity level; the new bitmap comes back through one of the
 * implemented listener callbacks, which caches the previous image for a one-step undo and unlocks
 * the syn button. Selecting a sticker either opens EditIconFragment or shows the text handles, and
 * many small callbacks then move, scale, rotate or restyle currentSelectedSticker. Saving renders
 * the sticker view to a JPEG on an RxJava io thread, then pops the activity back stack and sends
 * the "update_image" broadcast.
 */
package com.ralviria.foldergallery.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alroren.core.utils.AnalyticsUtil;
import com.bstech.filter.FilterFragment;
import com.elmerio.custom.timelineview.cache.BitmapCache;
import com.elmerio.utils.DebugLog;
import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.activity.TextInputActivity;
import com.ralviria.foldergallery.adapters.sticker.StickerAdapter;
import com.ralviria.foldergallery.data.AlbumImage;
import com.ralviria.foldergallery.listener.EditorCallback;
import com.ralviria.foldergallery.listener.OnCompleteListener;
import com.ralviria.foldergallery.util.ClickThrottle;
import com.ralviria.foldergallery.util.ImageUtil;
import com.ralviria.foldergallery.util.LogUtil;
import com.ralviria.foldergallery.util.MediaScanUtils;
import com.ralviria.foldergallery.util.MediaUtils;
import com.ralviria.foldergallery.util.StickerUtil;
import com.ralviria.foldergallery.util.VideoUtils2;
import com.videolib.libffmpeg.BitmapFileUtils;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import app.ui.dialog.NativeAdDialog;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;

import stickericon.EditIconEvent;

/**
 * The child back stack in container_menu_bottom is expected to have a SimpleFragment at the base,
 * then an EditIconFragment for the selected sticker, and possibly an OpacityFragment above that.
 * Every unwinding routine here pops once or twice according to that shape.
 */
public class EditImageDetailFragment extends BaseFragment implements View.OnClickListener, FilterFragment.OnFilterAppliedListener, OverlayFragment.OnOverlayPickedListener, FlareEditorFragment.OnBitmapSavedListener,
ImageAdjustFragment.BitmapResultListener, EditFragment.EditListener, OnCompleteListener, StickerAdapter.StickerClickListener, EditIconEvent.OnEditClickListener,
EditorCallback, EditIconFragment.EditIconListener {
    /**
     * Step size for sticker nudges. It is pixels for the flip and move callbacks, and
     * onVolumeChanged also passes it to postRotate as degrees.
     */
    private static final float MOVE_STEP = 5.0f;
    /**
     * Degrees added by onRotateLeft; onRotateRight uses ROTATE_STEP_NEGATIVE instead.
     */
    private static final float ROTATE_STEP = 5.0f;
    private static final String TAG = EditImageDetailFragment.class.getSimpleName();
    private LinearLayout overlayMenu;
    private ImageView imageBackground;
    private StickerView stickerView;
    private View progressBar;
    private View bottomMenuView;
    /**
     * Toggled only by button_overlay. Other tool buttons hide overlayMenu without clearing this
     * flag.
     */
    private boolean isShowMenuOverlay = false;
    /**
     * Tracks whether the StickerView shows its handle icons. It is cleared before a save so the
     * handles are not drawn into the output, and set again when a sticker is added or selected.
     */
    private boolean isShowHandleIcon = true;
    /**
     * The first decoded, screen-fitted copy of the source image. onSynResult puts it back on the
     * background.
     */
    private Bitmap previewBitmap = null;
    /**
     * Holds only the latest subscription, whether from loading or saving, so onDestroyView
     * disposes whichever was started last.
     */
    private Disposable loadDisposable;
    /**
     * Pivot of imageBackground at the time of onEditDone. btn_repeat reuses it to turn the
     * stickers back about the same point.
     */
    private float pivotX;
    private float pivotY;
    private BitmapStickerIcon iconClose;
    private BitmapStickerIcon iconScale;
    private BitmapStickerIcon iconFlip;
    private BitmapStickerIcon iconEdit;
    /**
     * Rotation reported by the last EditFragment result. Any other bitmap result sets it to zero
     * so that btn_repeat will not turn the stickers.
     */
    private float rotationDegrees = 0f;
    /**
     * True while there is nothing to undo; only setSynLocked changes it.
     */
    private boolean locked = false;
    /**
     * Cleared by the first handled click; after that, layout passes stop reloading the source
     * image.
     */
    private boolean needsInitialLoad = true;

    /**
     * Renders stickerView at its current size into an ARGB_8888 bitmap on the main thread, then
     * writes the file on an io thread. The result, or false on any error, reaches onSaveFinished
     * on the main thread, which dismisses the dialog. saveBitmapToFile recycles the bitmap, so it
     * must not be used after this call.
     */
    private void saveCompositeImage() {
        final ProgressDialog progressDialog = com.ralviria.foldergallery.custom.ProgressDialogHelper.create(getContext(), getString(com.ironsource.sdk.mediation.R.string.please_wait));
        progressDialog.show();

        // Capture the sticker view
        Bitmap bg = Bitmap.createBitmap(stickerView.getWidth(), stickerView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bg);
        LogUtil.logDebugWithTag(TAG, "w = " + imageBackground.getWidth());
        stickerView.draw(canvas);

        // Kept in loadDisposable so that onDestroyView can dispose it if the view goes away before
        // the write finishes.
        loadDisposable = Single
                .fromCallable(() -> saveBitmapToFile(bg))
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> onSaveFinished(progressDialog, result),
                        error -> onSaveFinished(progressDialog, false));
    }

    /**
     * The target of every move, rotate, scale and style callback. It is set when a sticker is
     * selected or its options open, and is never cleared in this class.
     */
    private Sticker currentSelectedSticker = null;

    /**
     * First unwinds any sticker menu already in the bottom container back to the base: one pop for
     * EditIconFragment, two for OpacityFragment (its own entry plus the one below it). The pops
     * and the replace are queued on the same manager and run in that order, so the new
     * EditIconFragment lands on top of the base entry.
     */
    private void openStickerOptions(Sticker sticker) {
        Fragment frg = getChildFragmentManager().findFragmentById(R.id.container_menu_bottom);
        if (frg instanceof EditIconFragment) {
            getChildFragmentManager().popBackStack();
        }
        if (frg instanceof OpacityFragment) {
            getChildFragmentManager().popBackStack();
            getChildFragmentManager().popBackStack();
        }
        currentSelectedSticker = sticker;
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.container_menu_bottom, EditIconFragment.newInstanceForSticker(null,
                                R.id.containerFrag, sticker)
                        .setListener(this))
                .addToBackStack(null)
                .commit();
    }

    /**
     * Locking disables the syn image and detaches the btn_syn listener, so a tap does nothing at
     * all; unlocking reattaches this fragment's onClick. It is called locked at setup and after
     * onSynResult, and unlocked after every bitmap result.
     */
    private void setSynLocked(boolean lock) {
        locked = lock;
        findViewById3(R.id.img_syn).setEnabled(!lock);
        findViewById3(R.id.btn_syn).setOnClickListener(!lock ? this : null);
    }

    /**
     * Must run before setupClickListeners, which installs the operation listener on stickerView.
     */
    private void bindViews() {
        overlayMenu = (LinearLayout) findViewById3(R.id.overlay_menu);
        stickerView = (StickerView) findViewById3(R.id.sticker_view);
    }

    /**
     * Adds the tool fragment, rather than replacing, in the activity container over this editor,
     * with slide animations for both enter and pop. The tag names the back stack entry. The tool
     * returns its bitmap through the listener passed to its newInstance.
     */
    private void addEditFragment(Fragment fragment, String tag) {
        requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .add(R.id.view_add_fragment_edit, fragment)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Also assigns imageBackground, which setupListeners needs right afterwards for the layout
     * listener. btn_syn starts locked because there is nothing to undo until a bitmap result
     * arrives.
     */
    private void setupClickListeners() {
        // Top bar
        findViewById3(R.id.btn_back).setOnClickListener(this);

        // Adjustment buttons
        findViewById3(R.id.button_flare).setOnClickListener(this);
        findViewById3(R.id.button_overlay).setOnClickListener(this);
        findViewById3(R.id.button_filter).setOnClickListener(this);
        findViewById3(R.id.button_adjust).setOnClickListener(this);
        findViewById3(R.id.button_edit).setOnClickListener(this);
        findViewById3(R.id.overlay_texture).setOnClickListener(this);
        findViewById3(R.id.overlay_noise).setOnClickListener(this);

        // Bottom bar
        findViewById3(R.id.btn_save).setOnClickListener(this);
        setSynLocked(true);
        findViewById3(R.id.btn_repeat).setOnClickListener(this);

        // Sticker button
        findViewById3(R.id.button_sticker).setOnClickListener(this);

        imageBackground = (ImageView) findViewById3(R.id.image_bg);

        imageBackground.setOnClickListener(this::onBackgroundClick);

        // Sticker view listener
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                // Routed through the static helper into the private onStickerSelected.
                dispatchStickerSelected(EditImageDetailFragment.this, sticker);
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                if (sticker instanceof TextSticker) {
                    if (getChildFragmentManager().findFragmentById(R.id.container_menu_bottom) instanceof EditIconFragment) {
                        getChildFragmentManager().popBackStack();
                    }
                } else {
                    if (getChildFragmentManager().findFragmentById(R.id.container_menu_bottom) instanceof EditIconFragment) {
                        getChildFragmentManager().popBackStack();
                    }
                    findViewById3(R.id.view_menu_bottom).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
            }
        });
    }

    /**
     * Decodes the asset at path, relative to the app's assets, into a drawable and adds it as a
     * new sticker. The handles are switched back on if a save or a background tap had hidden them.
     */
    private void addStickerFromAsset(String path) {
        Resources res = getContext().getResources();
        Drawable d = null;
        try {
            d = Drawable.createFromResourceStream(res, new TypedValue(), res.getAssets().open(path), null);
        } catch (IOException e) {
            e.printStackTrace();
        }
        DrawableSticker drawableSticker = new DrawableSticker(d);
        stickerView.addSticker((Sticker) drawableSticker);
        if (!isShowHandleIcon) {
            isShowHandleIcon = true;
            stickerView.setShowIcons(isShowHandleIcon);
        }
    }

    /**
     * Text stickers get the edit handle, keep the main bottom bar and close any option menu. Other
     * stickers lose the edit handle, hide the overlay menu and main bar, and open EditIconFragment
     * for themselves. In both cases the handles are switched back on.
     */
    private void onStickerSelected(Sticker sticker) {
        if (sticker instanceof TextSticker) {
            setIconsVisible(true);
            // The non-text branch sets this inside openStickerOptions instead.
            currentSelectedSticker = sticker;
            if (getChildFragmentManager().findFragmentById(R.id.container_menu_bottom) instanceof EditIconFragment) {
                getChildFragmentManager().popBackStack();
            }
        } else {
            setIconsVisible(false);
            overlayMenu.setVisibility(View.INVISIBLE);
            findViewById3(R.id.view_menu_bottom).setVisibility(View.INVISIBLE);
            openStickerOptions(sticker);
        }
        if (!isShowHandleIcon) {
            isShowHandleIcon = true;
            stickerView.setShowIcons(isShowHandleIcon);
        }
    }

    /**
     * Builds the four handle icons once. The second argument is the icon's position slot in
     * StickerView, and each icon gets a different one. setIconsVisible chooses which set is shown.
     */
    private void initStickerIcons() {
        iconClose = new BitmapStickerIcon(ContextCompat.getDrawable(getContext(), R.drawable.sticker_ic_close_white_18dp), 0);
        iconClose.setIconEvent(new DeleteIconEvent());

        iconScale = new BitmapStickerIcon(ContextCompat.getDrawable(getContext(), R.drawable.sticker_ic_scale_white_18dp), 3);
        iconScale.setIconEvent(new ZoomIconEvent());

        iconFlip = new BitmapStickerIcon(ContextCompat.getDrawable(getContext(), R.drawable.sticker_ic_flip_white_18dp), 1);
        iconFlip.setIconEvent(new FlipHorizontallyEvent());

        iconEdit = new BitmapStickerIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_edit), 2);
        // The edit icon reports back to this fragment as its EditIconEvent.OnEditClickListener.
        iconEdit.setIconEvent(new EditIconEvent().setListener(this));
    }

    /**
     * Deselects visually: hides all handles, unwinds any sticker menu (one pop for
     * EditIconFragment, two for OpacityFragment) and shows the main bottom bar again.
     */
    private void onBackgroundClick(View v) {
        if (isShowHandleIcon) {
            isShowHandleIcon = false;
        }
        stickerView.setShowIcons(false);
        Fragment bottom = getChildFragmentManager().findFragmentById(R.id.container_menu_bottom);
        if (bottom instanceof EditIconFragment) {
            getChildFragmentManager().popBackStack();
        }
        if (bottom instanceof OpacityFragment) {
            getChildFragmentManager().popBackStack();
            getChildFragmentManager().popBackStack();
        }
        findViewById3(R.id.view_menu_bottom).setVisibility(View.VISIBLE);
    }

    /**
     * Runs on every global layout pass of imageBackground, because the listener is never removed
     * here. It loads only while needsInitialLoad is true, which onClick clears. Waiting for layout
     * gives loadSourceImage a measured view_content_sticker height.
     */
    private void onLayoutReady() {
        if (needsInitialLoad) loadSourceAsync();
    }

    /**
     * Runs on an io thread. Returns false only when the File_path argument is absent. Otherwise it
     * returns true even if the file is missing or decoding throws, which leaves previewBitmap
     * null. The bitmap is fitted to the screen width and the height of the sticker area.
     */
    private Boolean loadSourceImage() throws Exception {
        Bundle bundle = getArguments();
        String filePath = bundle.getString("File_path");
        if (filePath == null) return false;
        File file = new File(filePath);
        if (file.exists()) {
            try {
                int screenWidth = VideoUtils2.getScreenSize(requireActivity())[0];
                int screenHeight = findViewById3(R.id.view_content_sticker).getHeight();
                previewBitmap = ImageUtil.decodeScaledToFit(filePath, screenWidth, screenHeight);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Ignores the flag and checks previewBitmap instead, so the progress bar stays up when nothing
     * was decoded and onClick keeps ignoring taps.
     */
    private void onImageLoaded(Boolean success) throws Throwable {
        if (previewBitmap != null) {
            progressBar.setVisibility(View.GONE);
            imageBackground.setImageBitmap(previewBitmap);
            // Seeds the undo cache with the original, so btn_repeat before any edit restores the
            // original image.
            BitmapCache.getInstance().put("dallavan.com.thuglifephoto.FILE_IMAGE_CACHE", previewBitmap);
        }
    }

    /**
     * Confirm action of the dialog opened from onBackPressedInternal. The null and isAdded checks
     * cover a dialog confirmed after the fragment has left.
     */
    private void closeEditor() {
        if (getActivity() == null || !isAdded()) return;
        getActivity().getSupportFragmentManager().popBackStack();
        applyFullScreen();
    }

    /**
     * Callback from NativeAdDialog. It relocks undo, drops every sticker, restores the first
     * decoded image and closes any sticker menu. It returns null because the Kotlin caller expects
     * a Unit.
     */
    private Unit onSynResult(Boolean result) {
        setSynLocked(true);
        stickerView.removeAllStickers();
        // Restore original background
        if (previewBitmap != null) {
            imageBackground.setImageBitmap(previewBitmap);
        }
        // Reset bottom bar to default
        findViewById3(R.id.view_menu_bottom).setVisibility(View.VISIBLE);
        // Pop any opened sub-fragments
        popMenuBottomFragments();
        return null;
    }

    /**
     * Confirm action for btn_back: pops this editor off the activity back stack and restores full
     * screen.
     */
    private void exitEditor() {
        if (!isAdded()) return;
        getActivity().getSupportFragmentManager().popBackStack();
        MediaUtils.setFullScreen(getActivity());
    }

    /**
     * Listener handed to OpacityFragment; it has the same effect as onOpacityChanged.
     */
    private void applyStickerOpacity(int opacity) {
        if (currentSelectedSticker != null) {
            currentSelectedSticker.setAlpha(opacity);
            stickerView.invalidate();
        }
    }

    /**
     * Writes to the app's image output directory under a file name built from the current time in
     * milliseconds. The bitmap is recycled whether or not the write worked. On success the path is
     * published as MediaScanUtils.savedImage with type 1.
     */
    private Boolean saveBitmapToFile(Bitmap bitmap) throws Exception {
        File output = new File(MediaUtils.getImageOutputDir(getContext()), System.currentTimeMillis() + ".jpg");
        boolean ok = BitmapFileUtils.saveBitmap(output, bitmap);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (ok) {
            MediaScanUtils.savedImage = new AlbumImage();
            MediaScanUtils.savedImage.setType(1);
            MediaScanUtils.savedImage.setPath(output.getAbsolutePath());
        }
        return ok;
    }

    /**
     * On success the editor ends through onComplete; on failure the user stays here and sees a
     * toast.
     */
    private void onSaveFinished(ProgressDialog dialog, Boolean success) throws Throwable {
        if (dialog.isShowing()) dialog.dismiss();
        if (success) {
            onComplete();
        } else {
            Toast.makeText(getContext(), R.string.save_image_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The flag chooses the handle set rather than visibility: true adds the edit icon to close,
     * scale and flip, while false leaves it out. Both cases leave the view unlocked and keep
     * stickers constrained.
     */
    private void setIconsVisible(boolean visible) {
        if (visible) {
            stickerView.setIcons(Arrays.asList(iconClose, iconScale, iconFlip, iconEdit));
        } else {
            stickerView.setIcons(Arrays.asList(iconClose, iconScale, iconFlip));
        }
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
    }

    /**
     * Nudges a text sticker 5 px right by post-translating its matrix. postTranslate works in view
     * space, so the step is the same whatever the sticker's rotation.
     */
    @Override
    public void onAlphaChanged(int value) {
        if (currentSelectedSticker instanceof TextSticker) {
            Matrix mt = currentSelectedSticker.getMatrix();
            mt.postTranslate(5, 0);
            stickerView.invalidate();
        }
    }

    /**
     * Back press is handled in this order: close the sticker picker first; if the base
     * SimpleFragment is showing, ask before closing the editor; otherwise pop one child entry. A
     * count of 2 means the base plus one menu, so the main bar is shown before returning to the
     * base. With an OpacityFragment on top the count is 3, and the pop lands on the menu below it
     * with the bar still hidden.
     */
    public void onBackPressedInternal() {
        if (getChildFragmentManager().findFragmentById(R.id.container_sticker) instanceof StickerFragment) {
            getChildFragmentManager().popBackStack();
        } else {
            int count = getChildFragmentManager().getBackStackEntryCount();
            Fragment current = getChildFragmentManager().findFragmentById(R.id.container_menu_bottom);
            if (current instanceof SimpleFragment && current.isAdded()) {
                if (ClickThrottle.isRapidClick()) return;
                new ExitPreviewDialog(requireContext(), this::closeEditor).showDialog();
            } else {
                if (count == 2) {
                    showBottomMenu();
                }
                getChildFragmentManager().popBackStack();
            }
        }
    }

    /**
     * Shrinks a text sticker to 90% about its on-screen center. Combined with onIndexChanged's 1.1
     * factor the net scale is 0.99 rather than 1, so repeated in-and-out steps slowly shrink the
     * sticker.
     */
    @Override
    public void onColorChanged(int color) {
        if (currentSelectedSticker instanceof TextSticker) {
            Matrix mt = currentSelectedSticker.getMatrix();
            mt.postScale(0.9f, 0.9f, currentSelectedSticker.getMappedCenterPoint().x, currentSelectedSticker.getMappedCenterPoint().y);
            stickerView.invalidate();
        }
    }

    /**
     * Turns a text sticker 5 degrees counter-clockwise about its mapped center; on Android's
     * y-down canvas a negative angle turns counter-clockwise.
     */
    @Override
    public void onDelayChanged(int value) {
        if (currentSelectedSticker instanceof TextSticker) {
            Matrix mt = currentSelectedSticker.getMatrix();
            mt.postRotate(-5, currentSelectedSticker.getMappedCenterPoint().x, currentSelectedSticker.getMappedCenterPoint().y);
            stickerView.invalidate();
        }
    }

    /**
     * Signed steps for the opposite directions: pixels for translations and degrees for
     * ROTATE_STEP_NEGATIVE.
     */
    private static final float MOVE_STEP_NEGATIVE_X = -5f;
    private static final float MOVE_STEP_NEGATIVE_Y = -5f;
    private static final float ROTATE_STEP_NEGATIVE = -5f;
    private static final float MOVE_STEP_POSITIVE_Y = 5f;
    /**
     * The largest line-gap limit seen by onRotationChanged. It only ever grows and is shared
     * across all stickers.
     */
    public float minTextScale = 0f;

    /**
     * Sets the text sticker's maximum text size to the given value.
     */
    @Override
    public void onDurationChanged(int duration) {
        if (currentSelectedSticker instanceof TextSticker) {
            LogUtil.logDebugWithTag(TAG, "onTextSizeChanged=" + duration);
            ((TextSticker) currentSelectedSticker).setMaxTextSize(duration);
            stickerView.invalidate();
        }
    }

    /**
     * Snapshots the currently shown image before replacing it, so btn_repeat can restore the
     * previous state. Rotation is zeroed so undo will not turn the stickers, and undo is unlocked.
     * onBitmapResult, onBitmapSaved and onBitmapPicked follow the same steps for the other tools.
     */
    @Override
    public void onFilterApplied(Bitmap bitmap) {
        Bitmap bg = captureImageView();
        BitmapCache.getInstance().put("dallavan.com.thuglifephoto.FILE_IMAGE_CACHE", bg);
        imageBackground.setImageBitmap(bitmap);
        rotationDegrees = 0f;
        setSynLocked(false);
    }


    /**
     * Moves a text sticker 5 px down.
     */
    @Override
    public void onEndValueChanged(int position) {
        if (currentSelectedSticker instanceof TextSticker) {
            Matrix mt = currentSelectedSticker.getMatrix();
            mt.postTranslate(0, MOVE_STEP_POSITIVE_Y);
            stickerView.invalidate();
        }
    }

    /**
     * Stores the rotation for undo, caches the pre-edit image and shows the result, then turns
     * each sticker about the image view's pivot. Only quarter turns are matched, after % 360. For
     * 90, 180, -90 and -180 the full angle is posted, so 450 gives 450 % 360 = 90 and a 450-degree
     * turn. 270 posts -90 and -270 posts 90, which give the same positions. Other angles, such as
     * 45, leave the stickers unchanged.
     */
    @Override
    public void onEditDone(Bitmap bitmap, float rotationDegrees) {
        this.rotationDegrees = rotationDegrees;
        setSynLocked(false);
        BitmapCache.getInstance().put("dallavan.com.thuglifephoto.FILE_IMAGE_CACHE", captureImageView());
        imageBackground.setImageBitmap(bitmap);
        pivotX = imageBackground.getPivotX();
        pivotY = imageBackground.getPivotY();
        for (int i = 0; i < stickerView.getStickerCount(); i++) {
            Sticker sticker = stickerView.getSticker(i);
            Matrix mt = sticker.getMatrix();
            if (rotationDegrees % 360 == 90) {
                mt.postRotate(rotationDegrees, pivotX, pivotY);
            } else if (rotationDegrees % 360 == 180) {
                mt.postRotate(rotationDegrees, pivotX, pivotY);
            } else if (rotationDegrees % 360 == -90) {
                mt.postRotate(rotationDegrees, pivotX, pivotY);
            } else if (rotationDegrees % 360 == -180) {
                mt.postRotate(rotationDegrees, pivotX, pivotY);
            } else if (rotationDegrees % 360 == 270) {
                mt.postRotate(-90, pivotX, pivotY);
            } else if (rotationDegrees % 360 == -270) {
                mt.postRotate(90, pivotX, pivotY);
            }

            stickerView.invalidate();
        }
        LogUtil.logDebugWithTag(TAG, "vl = " + pivotX + "-" + pivotY);
    }

    /**
     * Moves the selected sticker, text or not, 5 px right. onFlipLeft, onFlipTop and onFlipDown
     * move it left, up and down in the same way.
     */
    @Override
    public void onFlipRight() {
        if (currentSelectedSticker != null) {
            Matrix mt = currentSelectedSticker.getMatrix();
            mt.postTranslate(MOVE_STEP, 0);
            stickerView.invalidate();
        }
    }

    /**
     * Precondition: currentSelectedSticker must be a TextSticker, or the cast throws. Its text is
     * passed as the starting value, and the activity is started for a result with request code
     * 118.
     */
    @Override
    public void openTextInput() {
        Intent intent = new Intent(getContext(), TextInputActivity.class);
        intent.putExtra("EXTRA_CURRENT_TEXT_STICKER", ((TextSticker) currentSelectedSticker).getText());
        startActivityForResult(intent, 118);
    }

    // TextInputActivity's result: the typed text goes to the selected text sticker.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == com.ralviria.foldergallery.util.EditorConstants.REQUEST_CODE_EDIT && resultCode == android.app.Activity.RESULT_OK && data != null) {
            onTextEntered(data.getStringExtra(com.ralviria.foldergallery.util.EditorConstants.KEY_TEXT_INPUTED));
        }
    }

    /**
     * Closes the picker if it is open, adds the asset as a sticker and sets the handles without
     * the edit icon, since an asset always becomes a drawable sticker.
     */
    @Override
    public void onStickerAssetSelected(String path) {
        if (getChildFragmentManager().findFragmentById(R.id.container_sticker) instanceof StickerFragment) {
            getChildFragmentManager().popBackStack();
        }
        addStickerFromAsset(path);
        setIconsVisible(false);
    }

    /**
     * Turns the selected sticker 5 degrees clockwise about its mapped center.
     */
    @Override
    public void onRotateLeft() {
        if (currentSelectedSticker != null) {
            Matrix mt = currentSelectedSticker.getMatrix();
            mt.postRotate(ROTATE_STEP, currentSelectedSticker.getMappedCenterPoint().x, currentSelectedSticker.getMappedCenterPoint().y);
            stickerView.invalidate();
        }
    }

    @Override
    public void onFlipTop() {
        if (currentSelectedSticker != null) {
            Matrix mt = currentSelectedSticker.getMatrix();
            // Negative y moves the sticker up, because y grows downward.
            mt.postTranslate(0, MOVE_STEP_NEGATIVE_Y);
            stickerView.invalidate();
        }
    }

    /**
     * Sets the text sticker's alpha to the value unchanged.
     */
    @Override
    public void onQualityChanged(int alpha) {
        if (currentSelectedSticker instanceof TextSticker) {
            ((TextSticker) currentSelectedSticker).setAlpha(alpha);
            stickerView.invalidate();
        }
    }

    /**
     * Moves a text sticker 5 px left.
     */
    @Override
    public void onQualityLevelChanged(int size) {
        if (currentSelectedSticker instanceof TextSticker) {
            Matrix mt = currentSelectedSticker.getMatrix();
            mt.postTranslate(MOVE_STEP_NEGATIVE_X, 0);
            stickerView.invalidate();
        }
    }

    /**
     * Turns the selected sticker 5 degrees counter-clockwise about its mapped center.
     */
    @Override
    public void onRotateRight() {
        if (currentSelectedSticker != null) {
            Matrix mt = currentSelectedSticker.getMatrix();
            mt.postRotate(ROTATE_STEP_NEGATIVE, currentSelectedSticker.getMappedCenterPoint().x, currentSelectedSticker.getMappedCenterPoint().y);
            stickerView.invalidate();
        }
    }

    /**
     * Centers the text sticker's lines; resizeText recomputes the layout so the new alignment
     * shows. onReset and onRefresh set opposite and normal alignment in the same way.
     */
    @Override
    public void onStarted() {
        if (currentSelectedSticker instanceof TextSticker) {
            ((TextSticker) currentSelectedSticker).setTextAlign(Layout.Alignment.ALIGN_CENTER);
            ((TextSticker) currentSelectedSticker).resizeText();
            stickerView.invalidate();
        }
    }

    /**
     * Order matters here: views are found before the listeners use them, the icons are built
     * before any selection needs them, and the layout listener is added only once imageBackground
     * is set. The SimpleFragment pushed last is the base entry of the child back stack, which
     * onBackPressedInternal counts from.
     */
    @Override
    public void setupListeners() {
        DebugLog.log("dwww initViews 111");
        progressBar = getView().findViewById(com.ironsource.sdk.mediation.R.id.progress_bar);
        bottomMenuView = getView().findViewById(R.id.view_menu_bottom);

        StickerUtil.registerStickers();
        bindViews();
        setupClickListeners();
        initStickerIcons();

        imageBackground.getViewTreeObserver().addOnGlobalLayoutListener(this::onLayoutReady);

        getChildFragmentManager().beginTransaction()
                .add(R.id.container_menu_bottom, new SimpleFragment())
                .addToBackStack(null)
                .commit();
        DebugLog.log("dwww initViews 222");
    }

    /**
     * Handles the ImageAdjustFragment result with the same steps as onFilterApplied.
     */
    @Override
    public void onBitmapResult(Bitmap bitmap) {
        Bitmap bg = captureImageView();
        BitmapCache.getInstance().put("dallavan.com.thuglifephoto.FILE_IMAGE_CACHE", bg);
        imageBackground.setImageBitmap(bitmap);
        rotationDegrees = 0f;
        setSynLocked(false);
    }

    /**
     * Replaces the text sticker's text; any other kind of selection ignores the call.
     */
    @Override
    public void onTextEntered(String text) {
        if (currentSelectedSticker instanceof TextSticker) {
            ((TextSticker) currentSelectedSticker).setText(text);
            stickerView.invalidate();
        }
    }

    @Override
    public void onOpacityChanged(int opacity) {
        if (currentSelectedSticker != null) {
            currentSelectedSticker.setAlpha(opacity);
            stickerView.invalidate();
        }
    }

    /**
     * Pushes an OpacityFragment, seeded with level, over the current bottom menu as its own back
     * stack entry; this is why the unwinding code pops twice for it. Its changes go to
     * applyStickerOpacity.
     */
    @Override
    public void onThugLifeAdded(int level) {
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.container_menu_bottom, new OpacityFragment().setOpacity(level).setOnOpacityChangedListener(this::applyStickerOpacity))
                .addToBackStack(null).commit();
    }

    /**
     * Grows a text sticker to 110% about its mapped center.
     */
    @Override
    public void onIndexChanged(int size) {
        if (currentSelectedSticker instanceof TextSticker) {
            Matrix mt = currentSelectedSticker.getMatrix();
            mt.postScale(1.1f, 1.1f, currentSelectedSticker.getMappedCenterPoint().x, currentSelectedSticker.getMappedCenterPoint().y);
            stickerView.invalidate();
        }
    }

    /**
     * Renders the background view at its laid-out size. Bitmap.createBitmap throws for a zero
     * width or height, so this works only after layout. Each call allocates a new bitmap.
     */
    public Bitmap captureImageView() {
        Bitmap bg = Bitmap.createBitmap(imageBackground.getWidth(), imageBackground.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bg);
        imageBackground.draw(canvas);
        return bg;
    }

    /**
     * Sets the text color to the value, then sets the sticker's current alpha again after the
     * color change.
     */
    @Override
    public void onKernelChanged(int size) {
        if (currentSelectedSticker instanceof TextSticker) {
            ((TextSticker) currentSelectedSticker).setTextColor(size);
            ((TextSticker) currentSelectedSticker).setAlpha(currentSelectedSticker.getAlpha());
            stickerView.invalidate();
        }
    }

    /**
     * Performs the same render as the first step of saveCompositeImage, but returns the bitmap
     * instead of saving it.
     */
    public Bitmap captureStickerView() {
        Bitmap bg = Bitmap.createBitmap(stickerView.getWidth(), stickerView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bg);
        LogUtil.logDebugWithTag(TAG, "w = " + imageBackground.getWidth());
        stickerView.draw(canvas);
        return bg;
    }

    /**
     * Opens IconFragment at activity level with the chosen paths and this fragment as its
     * listener.
     */
    @Override
    public void onStickersSelected(ArrayList<String> paths) {
        requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.view_add_fragment_edit, IconFragment.newInstanceWithStickers(null, paths, this))
                .addToBackStack(null)
                .commit();
    }

    /**
     * Unwinds the bottom menu to its base: one pop for EditIconFragment, two for OpacityFragment.
     * A base SimpleFragment is left in place.
     */
    public void popMenuBottomFragments() {
        Fragment frg = getChildFragmentManager().findFragmentById(R.id.container_menu_bottom);
        if (frg instanceof EditIconFragment) {
            getChildFragmentManager().popBackStack();
        } else if (frg instanceof OpacityFragment) {
            getChildFragmentManager().popBackStack();
            getChildFragmentManager().popBackStack();
        }
    }

    @Override
    public void onFlipLeft() {
        if (currentSelectedSticker != null) {
            Matrix mt = currentSelectedSticker.getMatrix();
            mt.postTranslate(MOVE_STEP_NEGATIVE_X, 0);
            stickerView.invalidate();
        }
    }

    /**
     * Handles the FlareEditorFragment result with the same steps as onFilterApplied.
     */
    @Override
    public void onBitmapSaved(Bitmap bitmap) {
        Bitmap bg = captureImageView();
        BitmapCache.getInstance().put("dallavan.com.thuglifephoto.FILE_IMAGE_CACHE", bg);
        imageBackground.setImageBitmap(bitmap);
        rotationDegrees = 0f;
        setSynLocked(false);
    }

    /**
     * Moves a text sticker 5 px up.
     */
    @Override
    public void onOffsetChanged(int offset) {
        if (currentSelectedSticker instanceof TextSticker) {
            Matrix mt = currentSelectedSticker.getMatrix();
            mt.postTranslate(0, MOVE_STEP_NEGATIVE_Y);
            stickerView.invalidate();
        }
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored while the progress bar is visible, that is, until the source image has
        // been decoded. The first handled tap also stops the layout listener from reloading the
        // source.
        if (progressBar.getVisibility() == View.VISIBLE) return;
        needsInitialLoad = false;
        switch (view.getId()) {
            case R.id.btn_back:
                if (ClickThrottle.isRapidClick()) return;
                if (isAdded()) {
                    new ExitPreviewDialog(getContext(), this::exitEditor).showDialog();
                }
                break;

            // Each tool case hides the overlay menu, hands the tool a fresh snapshot of the shown
            // image, opens it over the editor and reapplies full screen.
            case R.id.button_flare:
                overlayMenu.setVisibility(View.INVISIBLE);
                addEditFragment(FlareEditorFragment.newInstance(this, captureImageView()),
                        FlareEditorFragment.class.getSimpleName());
                applyFullScreen();
                break;

            case R.id.button_overlay:
                isShowMenuOverlay = !isShowMenuOverlay;
                overlayMenu.setVisibility(isShowMenuOverlay ? View.VISIBLE : View.INVISIBLE);
                break;

            case R.id.button_filter:
                overlayMenu.setVisibility(View.INVISIBLE);
                addEditFragment(FilterFragment.newInstance(captureImageView(), this),
                        FilterFragment.class.getSimpleName());
                applyFullScreen();
                break;

            case R.id.button_adjust:
                overlayMenu.setVisibility(View.INVISIBLE);
                addEditFragment(ImageAdjustFragment.newInstance(this, captureImageView()),
                        ImageAdjustFragment.class.getSimpleName());
                applyFullScreen();
                break;

            case R.id.button_edit:
                overlayMenu.setVisibility(View.INVISIBLE);
                addEditFragment(EditFragment.newInstance(null, this, captureImageView()),
                        EditFragment.class.getSimpleName());
                applyFullScreen();
                break;

            case R.id.button_sticker:
                overlayMenu.setVisibility(View.INVISIBLE);
                getChildFragmentManager()
                        .beginTransaction()
                        .add(R.id.container_sticker, StickerFragment.newInstance(this))
                        .addToBackStack(null)
                        .commit();
                applyFullScreen();
                break;

            case R.id.overlay_noise: {
                // The bundle's overlay key selects the noise variant; overlay_texture passes
                // TEXTURE instead.
                Bundle bundle = new Bundle();
                bundle.putString("overlay", "NOISE");
                addEditFragment(OverlayFragment.newInstance(bundle, this, captureImageView()),
                        OverlayFragment.class.getSimpleName());
                applyFullScreen();
                break;
            }

            case R.id.overlay_texture: {
                Bundle bundle = new Bundle();
                bundle.putString("overlay", "TEXTURE");
                addEditFragment(OverlayFragment.newInstance(bundle, this, captureImageView()),
                        OverlayFragment.class.getSimpleName());
                applyFullScreen();
                break;
            }

            case R.id.btn_repeat:
                // Swaps in the image cached before the last bitmap result. The undo is only one
                // level deep, because each result overwrites the cache.
                if (locked) return;
                imageBackground.setImageBitmap(
                        BitmapCache.getInstance().get("dallavan.com.thuglifephoto.FILE_IMAGE_CACHE"));
                // Undoes the sticker rotation that onEditDone applied. Each branch posts the
                // opposite angle of its branch there about the same pivot (90 → -90, 270 → +90,
                // -270 → -90).
                // rotationDegrees is then cleared, so a second press restores the image without
                // turning the stickers again. Keep these branches paired with onEditDone.
                if (rotationDegrees != 0) {
                    for (int i = 0; i < stickerView.getStickerCount(); i++) {
                        Sticker sticker = stickerView.getSticker(i);
                        Matrix mt = sticker.getMatrix();
                        if (rotationDegrees % 360 == 90) {
                            mt.postRotate(-rotationDegrees, pivotX, pivotY);
                        } else if (rotationDegrees % 360 == 180) {
                            mt.postRotate(-rotationDegrees, pivotX, pivotY);
                        } else if (rotationDegrees % 360 == -90) {
                            mt.postRotate(-rotationDegrees, pivotX, pivotY);
                        } else if (rotationDegrees % 360 == -180) {
                            mt.postRotate(-rotationDegrees, pivotX, pivotY);
                        } else if (rotationDegrees % 360 == 270) {
                            mt.postRotate(90, pivotX, pivotY);
                        } else if (rotationDegrees % 360 == -270) {
                            mt.postRotate(-90, pivotX, pivotY);
                        }
                        stickerView.invalidate();
                    }
                    rotationDegrees = 0;
                }
                break;

            case R.id.btn_save:
                // Hides the handles so they are not drawn into the capture, unwinds whichever menu
                // is on top (plus a StickerFragment found under an EditIconFragment), shows the
                // main bar and then saves.
                if (ClickThrottle.isRapidClick()) return;
                Toast.makeText(getContext(), getString(R.string.saved), Toast.LENGTH_SHORT).show();
                if (isShowHandleIcon) {
                    isShowHandleIcon = false;
                    if (stickerView != null) {
                        stickerView.setShowIcons(isShowHandleIcon);
                    }
                }
                Fragment frg = getChildFragmentManager().findFragmentById(R.id.container_menu_bottom);
                if (frg instanceof OpacityFragment) {
                    getChildFragmentManager().popBackStack();
                } else if (frg instanceof EditIconFragment) {
                    getChildFragmentManager().popBackStack();
                    Fragment checkSticker = getChildFragmentManager().findFragmentById(R.id.container_menu_bottom);
                    if (checkSticker instanceof StickerFragment) {
                        getChildFragmentManager().popBackStack();
                    }
                } else if (frg instanceof StickerFragment) {
                    getChildFragmentManager().popBackStack();
                }
                findViewById3(R.id.view_menu_bottom).setVisibility(View.VISIBLE);
                saveCompositeImage();
                break;

            case R.id.btn_syn:
                if (ClickThrottle.isRapidClick()) return;
                // Repeats the lock check, although setSynLocked has already detached the listener.
                // The dialog's callback, onSynResult, resets the editor.
                if (locked) return;
                NativeAdDialog.newInstance(this::onSynResult)
                        .show(getActivity().getSupportFragmentManager(), NativeAdDialog.class.getSimpleName());
                break;
        }
    }

    /**
     * Pops one activity entry for each entry counted at the start, clearing this editor and any
     * tool fragments above it, then sends the update_image broadcast.
     */
    @Override
    public void onComplete() {
        int backStackCount = getActivity().getSupportFragmentManager().getBackStackEntryCount();
        if (backStackCount > 0) {
            for (int i = 0; i < backStackCount; i++) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
        Intent intent = new Intent("update_image");
        getContext().sendBroadcast(intent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On a restore, empties the activity back stack so that tool fragments restored over the
        // editor are dropped.
        if (savedInstanceState != null) {
            for (int i = 0; i < requireActivity().getSupportFragmentManager().getBackStackEntryCount(); i++) {
                requireActivity().getSupportFragmentManager().popBackStack();
            }
        }
        AnalyticsUtil.logEvent("on_screen_edit_image_detail");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the pending load or save, whichever was subscribed last, so its main-thread
        // callback does not run after the view is gone.
        if (loadDisposable != null) loadDisposable.dispose();
    }

    @Override
    public void onBitmapPicked(Bitmap bitmap) {
        // Handles the OverlayFragment result with the same steps as onFilterApplied.
        Bitmap bg = captureImageView();
        BitmapCache.getInstance().put("dallavan.com.thuglifephoto.FILE_IMAGE_CACHE", bg);
        imageBackground.setImageBitmap(bitmap);
        rotationDegrees = 0f;
        setSynLocked(false);
    }

    /**
     * Treats the value as a line-spacing request for a text sticker. The gap limit is the sticker
     * height minus the total text height, divided over line + 1 gaps; text height comes from the
     * first two characters of "aaa" in the sticker's paint. For example, a height of 200 with two
     * 30 px lines gives (200 - 60) / 3 ≈ 46.7, so a value of 40 sets extra spacing 40 * 80 / 100 =
     * 32, while 50 is ignored. Because minTextScale keeps the largest limit seen, a larger earlier
     * sticker raises the limit for later ones.
     */
    @Override
    public void onRotationChanged(int rotation) {
        if (currentSelectedSticker instanceof TextSticker) {

            String sticker = ((TextSticker) currentSelectedSticker).getText();
            int line;
            if (!sticker.contains("\n")) line = 1;
            else line = sticker.split("\n").length;
            TextPaint textPaint = ((TextSticker) currentSelectedSticker).getTextPaint();

            Rect bounds = new Rect();
            textPaint.getTextBounds("aaa", 0, 2, bounds);
            float textHeight = bounds.height();
            float min = (currentSelectedSticker.getHeight() - (line * textHeight)) / (line + 1);
            if (minTextScale < min) {
                minTextScale = min;
            }
            if (rotation >= minTextScale) return;
            ((TextSticker) currentSelectedSticker).setLineSpacing(rotation * 80 / 100.0f, 1f);
            ((TextSticker) currentSelectedSticker).resizeText();
            stickerView.invalidate();
        }
    }

    @Override
    public void onReset() {
        // Opposite alignment, which is right-aligned in left-to-right text.
        if (currentSelectedSticker instanceof TextSticker) {
            ((TextSticker) currentSelectedSticker).setTextAlign(Layout.Alignment.ALIGN_OPPOSITE);
            ((TextSticker) currentSelectedSticker).resizeText();
            stickerView.invalidate();
        }
    }

    /**
     * Turns a text sticker 5 degrees clockwise, using MOVE_STEP as the angle.
     */
    @Override
    public void onVolumeChanged(int value) {
        if (currentSelectedSticker instanceof TextSticker) {
            Matrix mt = currentSelectedSticker.getMatrix();
            mt.postRotate(MOVE_STEP, currentSelectedSticker.getMappedCenterPoint().x, currentSelectedSticker.getMappedCenterPoint().y);
            stickerView.invalidate();
        }
    }

    @Override
    public void onFlipDown() {
        if (currentSelectedSticker != null) {
            Matrix mt = currentSelectedSticker.getMatrix();
            mt.postTranslate(0, MOVE_STEP_POSITIVE_Y);
            stickerView.invalidate();
        }
    }

    @Override
    public void onRefresh() {
        // Normal alignment, which is left-aligned in left-to-right text.
        if (currentSelectedSticker instanceof TextSticker) {
            ((TextSticker) currentSelectedSticker).setTextAlign(Layout.Alignment.ALIGN_NORMAL);
            ((TextSticker) currentSelectedSticker).resizeText();
            stickerView.invalidate();
        }
    }

    @Override
    public void onFontChanged(Typeface typeface) {
        // Applies the new typeface, then calls resizeText to lay the text out again.
        if (currentSelectedSticker instanceof TextSticker) {
            ((TextSticker) currentSelectedSticker).setTypeface(typeface);
            ((TextSticker) currentSelectedSticker).resizeText();
            stickerView.invalidate();
        }
    }

    /**
     * Decodes off the main thread and shows the result on it. Errors are only printed, which
     * leaves the progress bar up. Overwrites loadDisposable, so only the latest load can be
     * disposed.
     */
    public void loadSourceAsync() {
        loadDisposable = Single
                .fromCallable(this::loadSourceImage)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onImageLoaded, Throwable::printStackTrace);
    }

    private void applyFullScreen() {
        MediaUtils.setFullScreen(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_image_detail, container, false);
    }

    /**
     * Takes no action when the tool reports it has closed.
     */
    @Override
    public void onClosed() {

    }

    /**
     * Takes no action when the tool reports it has exited.
     */
    @Override
    public void onExited() {

    }

    /**
     * Static relay that lets the anonymous operation listener reach the private onStickerSelected.
     */
    static void dispatchStickerSelected(EditImageDetailFragment self, Sticker sticker) {
        self.onStickerSelected(sticker);
    }

    /**
     * Called from onBackPressedInternal when popping back to the base menu.
     */
    public void showBottomMenu() {
        bottomMenuView.setVisibility(View.VISIBLE);
    }

    public void hideBottomMenu() {
        // Uses GONE, unlike the INVISIBLE used on selection, so the bar gives up its layout space.
        bottomMenuView.setVisibility(View.GONE);
    }
}
