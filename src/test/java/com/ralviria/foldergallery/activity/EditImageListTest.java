/*
 * Checks that tapping a photo in the editing list opens it in a preview panel over the screen. The
 * photo fills the screen's width and is shown upright. Closing the panel removes it from its
 * container. listOf() adds the files to the app's selection before the editor is built and waits
 * until there is one row for each photo.
 */
package com.ralviria.foldergallery.activity;

import static com.ralviria.foldergallery.TestPhotos.addPhoto;
import static com.ralviria.foldergallery.TestPhotos.color;
import static com.ralviria.foldergallery.TestPhotos.idleUntil;
import static com.ralviria.foldergallery.TestPhotos.pauseBetweenClicks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.MyApplication;
import com.ralviria.foldergallery.TestPhotos;
import com.ralviria.foldergallery.data.AlbumImage;
import com.ralviria.foldergallery.fragment.ImagePreviewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageListTest {

    /**
     * The selection must be filled before the activity is built, because the list is bound from it
     * during setup.
     */
    private static EditImageActivity listOf(File... photos) {
        for (File photo : photos) {
            MyApplication.getInstance().addSelectedImage(new AlbumImage(0, photo.getAbsolutePath(), 0, null));
        }
        EditImageActivity screen = Robolectric.buildActivity(EditImageActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_images);
        // Rows are bound after an asynchronous load, so this waits rather than assuming they exist
        // once setup returns.
        idleUntil(() -> list.getChildCount() == photos.length);
        return screen;
    }

    @Test
    public void aPhotoOpensInThePreview() throws Exception {
        // addPhoto inserts into the MediaStore, so the test provider must be registered first.
        TestPhotos.setUpMediaStore();
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Trips");
        // a and c are 64x48 and landscape; b is 30x50 and portrait. The preview's shape tells
        // which photo it shows.
        File a = addPhoto(dir, "a.jpg", 1, "Trips", 3, 64, 48, color(1));
        File b = addPhoto(dir, "b.jpg", 1, "Trips", 2, 30, 50, color(2));
        File c = addPhoto(dir, "c.jpg", 1, "Trips", 1, 64, 48, color(3));
        EditImageActivity screen = listOf(a, b, c);
        RecyclerView list = screen.findViewById(R.id.rv_images);

        // ClickThrottle drops a click within 300 ms of the one before, so this wait keeps the tap
        // from being ignored.
        pauseBetweenClicks();
        // Row 1 is b, because listOf adds the photos in the order a, b, c.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_view_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ImagePreviewFragment preview = (ImagePreviewFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.view_add_fragment_edit);
        ImageView image = preview.requireView().findViewById(R.id.image);
        // The bitmap is decoded off the main thread, so this waits until the ImageView holds a
        // BitmapDrawable.
        idleUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        TestPhotos.assertCovers(preview.requireView());
        // The photo takes the screen's width.
        assertEquals(screen.getResources().getDisplayMetrics().widthPixels, image.getWidth());
        // Only b is upright.
        android.graphics.Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // b is 30x50, so an upright bitmap has width less than height; a or c would fail this
        // check.
        assertTrue(shown.getWidth() < shown.getHeight());
        preview.requireView().findViewById(R.id.tv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After close, the fragment container is empty.
        assertNull(screen.getSupportFragmentManager().findFragmentById(R.id.view_add_fragment_edit));
    }
}
