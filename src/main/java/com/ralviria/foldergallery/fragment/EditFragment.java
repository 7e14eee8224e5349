/*
 * Lets the user rotate, mirror or crop one bitmap on screen, then hands the edited bitmap back to
 * an EditListener together with a running rotation angle. The bitmap arrives through newInstance,
 * or is reloaded from the "crop_image" argument in loadImage. Each transform replaces the bitmap
 * field with a newly drawn copy and shows it in imageEdit. Crop opens a CropFragment on top of
 * this one and gets the result back through onCropped, which pops that fragment. The matrix field
 * is shared by the transforms and by the crop and save buttons, which draw the bitmap through it
 * once more before passing it on.
 */
package com.ralviria.foldergallery.fragment;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bstech.filter.gpu.util.BitmapUtils;
import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.util.BitmapLoader;
import com.ralviria.foldergallery.util.VideoUtils2;

public class EditFragment extends BaseFragment implements View.OnClickListener, CropFragment.OnCropDoneListener{
    /**
     * Current working image; each rotate, flip, crop or reload replaces it with a new Bitmap
     * instead of changing it in place.
     */
    private Bitmap       bitmap;
    private ImageView    imageCrop;
    private ImageView    imageEdit;
    private View         imageContainer;
    private ImageView    imageFlipRight;
    private ImageView    imageFlipTop;
    private EditListener listener;
    private ImageView    imageRotateLeft;
    private ImageView    imageRotateRight;
    /**
     * After each rotate or flip this holds the ImageView's image matrix; crop and save draw the
     * bitmap through it, and crop resets it to identity afterwards.
     */
    private Matrix       matrix = new Matrix();
    /**
     * Created on the thread that constructs the fragment and used only to post the 100 ms icon
     * resets.
     */
    private final Handler handler = new Handler();
    /**
     * Net angle in degrees reported to onEditDone: -90 per left turn, +90 per right turn, and ±180
     * from the top-flip button. It is not wrapped, so four left turns give -360.
     */
    private float rotation = 0f;

    public interface EditListener {
        void onEditDone(Bitmap bitmap, float rotation);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        loadImage();
    }

    @Override
    public void setupListeners()
    {

    }

    /**
     * When arguments exist, the bitmap given to newInstance is replaced by one loaded from the
     * "crop_image" URI and fitted to the screen width in pixels; with no arguments the bitmap from
     * newInstance is shown as is.
     */
    public void loadImage()
    {
        if(getArguments() != null)
        {
            String imageUri = getArguments().getString("crop_image", null);
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            this.bitmap = new BitmapLoader(getActivity()).loadFitWidth(imageUri, displaymetrics.widthPixels);
        }
        imageEdit.setImageBitmap(bitmap);
    }


    /**
     * Turns the bitmap a quarter turn counterclockwise about its centre, whose coordinates use
     * integer halves. createBitmap sizes the output to the rotated bounds, so an 800x600 image
     * becomes 600x800.
     */
    private void rotateLeft()
    {
        matrix = new Matrix();
        matrix.postRotate(-90.0f, (float) (bitmap.getWidth() / 2), (float) (bitmap.getHeight() / 2));
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        imageEdit.setImageBitmap(bitmap);
        // The rotation matrix built above is dropped here, and the field takes the view's image
        // matrix, which the later crop and save steps draw through.
        matrix = imageEdit.getImageMatrix();
        matrix.set(matrix);
    }

    /**
     * Same steps as rotateLeft with +90 degrees, a quarter turn clockwise; width and height swap
     * the same way.
     */
    private void rotateRight()
    {
        matrix = new Matrix();
        matrix.postRotate(90.0f, (float) (bitmap.getWidth() / 2), (float) (bitmap.getHeight() / 2));
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        imageEdit.setImageBitmap(bitmap);
        matrix = imageEdit.getImageMatrix();
        matrix.set(matrix);
    }

    /**
     * Scaling y by -1 and then rotating 180 degrees about the centre maps a centre-relative point
     * (x, y) to (x, -y) and then to (-x, y), so the net effect is a left-right mirror.
     */
    private void flipVertical()
    {
        matrix = new Matrix();
        matrix.postScale(1.0f, -1.0f, (float) (bitmap.getWidth() / 2), (float) (bitmap.getHeight() / 2));
        matrix.postRotate(180.0f, (float) (bitmap.getWidth() / 2), (float) (bitmap.getHeight() / 2));
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        imageEdit.setImageBitmap(bitmap);
        matrix = imageEdit.getImageMatrix();
        matrix.set(matrix);
    }

    /**
     * Scaling x by -1 and then rotating 180 degrees maps (x, y) to (-x, y) and then to (x, -y), so
     * the net effect is a top-bottom mirror.
     */
    private void flipHorizontal()
    {
        matrix = new Matrix();
        matrix.postScale(-1.0f, 1.0f, (float) (bitmap.getWidth() / 2), (float) (bitmap.getHeight() / 2));
        matrix.postRotate(180.0f, (float) (bitmap.getWidth() / 2), (float) (bitmap.getHeight() / 2));
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        imageEdit.setImageBitmap(bitmap);
        matrix = imageEdit.getImageMatrix();
        matrix.set(matrix);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_edit_exit:
                getActivity().getSupportFragmentManager().popBackStack();
                return;
            case R.id.btn_crop:
                animateIconPress(1);
                // Bakes the current matrix into the bitmap before CropFragment gets it, then
                // resets the matrix so it is not applied a second time at save.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                matrix = new Matrix();
                // CropFragment is added over this fragment inside view_add_fragment_edit and put
                // on the back stack, so onCropped can remove it by popping.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.view_add_fragment_edit, CropFragment.newInstance(bitmap, this))
                        .addToBackStack(CropFragment.class.getSimpleName())
                        .commit();
                return;
            case R.id.btn_rotate_left:
                animateIconPress(2);
                rotateLeft();
                rotation -= 90.0f;
                return;
            case R.id.btn_rotate_right:
                animateIconPress(3);
                rotateRight();
                rotation += 90.0f;
                return;
            case R.id.btn_flip_left:
                animateIconPress(4);
                // This flip leaves rotation unchanged; only the top-flip button adjusts it.
                flipVertical();
                return;
            case R.id.btn_flip_top:
                animateIconPress(5);
                flipHorizontal();
                // Adds 180 when rotation is exactly 0 and subtracts 180 otherwise: 0 becomes 180,
                // 180 becomes 0, and 90 becomes -90.
                float f = rotation;
                if (f == 0.0f) {
                    rotation = f + 180.0f;
                    return;
                } else {
                    rotation = f - 180.0f;
                    return;
                }
            case R.id.btn_edit_save:
                // Draws the bitmap through the current matrix once more before reporting it.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                Bundle bundle = new Bundle();
                bundle.putString("fun_fragment", "EDIT");
                // Without a listener the save click does nothing further, and this fragment stays
                // on screen.
                if (listener != null) {
                    listener.onEditDone(bitmap, rotation);
                    getActivity().getSupportFragmentManager().popBackStack();
                }
                return;
            default:
        }
    }

    // Shows the pressed icon of a tool and restores the normal icon after 100 ms.
    private void animateIconPress(int idx) {
        // Indexes match onClick: 1 crop, 2 rotate left, 3 rotate right, 4 the flip_left button
        // with the flipR icon, 5 the flip_top button. Any other value does nothing.
        switch (idx) {
            case 1:

                imageCrop.setImageResource(R.drawable.ic_edit_crop_press);
                handler.postDelayed(this::resetCropIcon, 100);
                return;
            case 2:

                imageRotateLeft.setImageResource(R.drawable.ic_edit_rotate1_press);
                handler.postDelayed(this::resetRotateLeftIcon, 100);
                return;
            case 3:

                imageRotateRight.setImageResource(R.drawable.ic_edit_rotate2_press);
                handler.postDelayed(this::resetRotateRightIcon, 100);
                return;
            default:
                return;
            case 4:

                imageFlipRight.setImageResource(R.drawable.ic_edit_flip1_press);
                handler.postDelayed(this::resetFlipRightIcon, 100);
                return;
            case 5:

                imageFlipTop.setImageResource(R.drawable.ic_edit_flip2_press);
                handler.postDelayed(this::resetFlipTopIcon, 100);
                return;
        }
    }

    private void resetCropIcon() {
        imageCrop.setImageResource(R.drawable.ic_edit_crop);
    }

    private void resetRotateLeftIcon() {
        imageRotateLeft.setImageResource(R.drawable.ic_edit_rotate1);
    }

    private void resetRotateRightIcon() {
        imageRotateRight.setImageResource(R.drawable.ic_edit_rotate2);
    }

    private void resetFlipRightIcon() {
        imageFlipRight.setImageResource(R.drawable.ic_edit_flip1);
    }

    private void resetFlipTopIcon() {
        imageFlipTop.setImageResource(R.drawable.ic_edit_flip2);
    }

    private void bindViews(View view){
        imageContainer = view.findViewById(R.id.image_container);
        imageEdit = (ImageView) view.findViewById(R.id.img_edit);
        imageCrop = (ImageView) view.findViewById(R.id.img_edit_crop);
        imageRotateLeft = (ImageView) view.findViewById(R.id.img_edit_rotateL);
        imageRotateRight = (ImageView) view.findViewById(R.id.img_edit_rotateR);
        imageFlipRight = (ImageView) view.findViewById(R.id.img_edit_flipR);
        imageFlipTop = (ImageView) view.findViewById(R.id.img_edit_flipT);
        view.findViewById(R.id.btn_crop).setOnClickListener(this);
        view.findViewById(R.id.btn_rotate_left).setOnClickListener(this);
        view.findViewById(R.id.btn_rotate_right).setOnClickListener(this);
        view.findViewById(R.id.btn_flip_left).setOnClickListener(this);
        view.findViewById(R.id.btn_flip_top).setOnClickListener(this);
        view.findViewById(R.id.btn_edit_exit).setOnClickListener(this);
        view.findViewById(R.id.btn_edit_save).setOnClickListener(this);
    }

    /**
     * Pops the CropFragment added by the crop button, then scales the cropped bitmap to the screen
     * width and to the current height of imageContainer before showing it.
     */
    @Override
    public void onCropped(Bitmap bitmap)
    {
        getActivity().getSupportFragmentManager().popBackStack();
        this.bitmap = BitmapUtils.resizeBitmap(bitmap,
                VideoUtils2.getScreenSize(getActivity())[0],
                imageContainer.getHeight());
        imageEdit.setImageBitmap(this.bitmap);
    }

    /**
     * The listener and the bitmap are kept in fields, not in the Bundle; loadImage replaces this
     * bitmap whenever the Bundle is non-null.
     */
    public static EditFragment newInstance(Bundle bundle, EditListener listener, Bitmap bitmap)
    {
        EditFragment fragment = new EditFragment();
        fragment.listener = listener;
        fragment.bitmap = bitmap;
        fragment.setArguments(bundle);
        return fragment;
    }
}
