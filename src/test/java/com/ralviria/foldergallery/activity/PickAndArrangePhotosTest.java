/*
 * Drives the photo picker from the main screen to the editor. Photos are picked from two albums,
 * and Next is refused while too few are chosen. One photo is removed, the rest are dragged into a
 * new order, and another is removed. After each step, the app's selection and the row numbers are
 * checked against the expected order. Separate tests cover searching albums by an accented name
 * and album dates in milliseconds. The MediaStore rows are set up fresh before each test.
 */
package com.ralviria.foldergallery.activity;

import static com.ralviria.foldergallery.TestPhotos.addPhoto;
import static com.ralviria.foldergallery.TestPhotos.color;
import static com.ralviria.foldergallery.TestPhotos.idleUntil;
import static com.ralviria.foldergallery.TestPhotos.pauseBetweenClicks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.MyApplication;
import com.ralviria.foldergallery.TestPhotos;
import com.ralviria.foldergallery.adapters.EditImageAdapter;
import com.ralviria.foldergallery.adapters.FolderImageAdapter;
import com.ralviria.foldergallery.data.Album;
import com.ralviria.foldergallery.data.AlbumImage;
import com.ralviria.foldergallery.util.MediaUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickAndArrangePhotosTest {
    /**
     * Files written by the setup, kept so the tests can compare the selection against their
     * absolute paths.
     */
    private File t1, t2, t3, p1, p2;

    @Before
    public void putPhotosInTwoAlbums() throws Exception {
        TestPhotos.setUpMediaStore();
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        // Trips is the newer album, so it is listed first; photos newest first.
        t1 = addPhoto(new File(dcim, "Trips"), "t1.jpg", 1, "Trips", 2_000_000_003L, 64, 48, color(1));
        t2 = addPhoto(new File(dcim, "Trips"), "t2.jpg", 1, "Trips", 2_000_000_002L, 64, 48, color(2));
        t3 = addPhoto(new File(dcim, "Trips"), "t3.jpg", 1, "Trips", 2_000_000_001L, 64, 48, color(3));
        // Pets photos use .png and .jpeg names, although addPhoto always writes JPEG data.
        p1 = addPhoto(new File(dcim, "Pets"), "p1.png", 2, "Pets", 1_900_000_002L, 48, 64, color(4));
        p2 = addPhoto(new File(dcim, "Pets"), "p2.jpeg", 2, "Pets", 1_900_000_001L, 48, 64, color(5));
    }

    /**
     * The selection's image paths in their current order, read from the app's shared selection.
     */
    private static List<String> selectedPaths() {
        List<String> paths = new ArrayList<>();
        for (AlbumImage image : MyApplication.getInstance().getSelectedImages()) {
            paths.add(image.imagePath);
        }
        return paths;
    }

    private static List<String> paths(File... files) {
        List<String> paths = new ArrayList<>();
        for (File f : files) {
            paths.add(f.getAbsolutePath());
        }
        return paths;
    }

    /**
     * Throws NullPointerException if the position has no laid-out holder, so callers wait for rows
     * first.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the album at the given row and picks its photos at the given positions. */
    private static void pickFromAlbum(SelectImageActivity screen, int album, int... photos) {
        RecyclerView albums = screen.findViewById(R.id.rvAlbum);
        // Two is the album count in the shared setup, so this only suits tests that add no further
        // album.
        idleUntil(() -> albums.getChildCount() == 2);
        row(albums, album).performClick();
        // The album's photo grid exists only after the click opens it.
        idleUntil(() -> screen.findViewById(R.id.rvImageAlbum) != null);
        RecyclerView grid = screen.findViewById(R.id.rvImageAlbum);
        FolderImageAdapter adapter = (FolderImageAdapter) grid.getAdapter();
        // Waits until every grid cell is bound and no photo is still loading, so the clicks below
        // reach ready cells.
        idleUntil(() -> {
            if (grid.getChildCount() != adapter.getItemCount()) return false;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getPhoto(i).isLoading) return false;
            }
            return true;
        });
        for (int photo : photos) {
            row(grid, photo).findViewById(R.id.view_click).performClick();
            // Runs the posted work after each pick before the next click.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Drags a row down over the rows below it the way the list's ItemTouchHelper does: one move
     * per row passed, then the drop.
     */
    private static void dragDown(RecyclerView list, int from, int rows) {
        // Calls the adapter directly, with one move for each row crossed, as the ItemTouchHelper
        // would.
        EditImageAdapter adapter = (EditImageAdapter) list.getAdapter();
        for (int i = 0; i < rows; i++) {
            adapter.onItemMove(from + i, from + i + 1);
        }
        adapter.onDragFinished(list.findViewHolderForAdapterPosition(from));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedPhotosGoOnInOrderAndAreArrangedThere() {
        // Grants the media permissions the main screen checks, so its create-video button goes on
        // to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btnCreateVideo1).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectImageActivity.class.getName(), pick.getComponent().getClassName());
        SelectImageActivity screen = Robolectric.buildActivity(SelectImageActivity.class, pick).setup().get();

        // Album 0 is Trips, the newer album; positions 0 and 1 are t1 and t2, newest first.
        pickFromAlbum(screen, 0, 0, 1);
        TestPhotos.assertCovers(screen.getSupportFragmentManager()
                .findFragmentById(R.id.default_home_screen_panel).requireView());
        // With only two photos picked, Next starts nothing and shows the toast instead.
        screen.findViewById(R.id.tv_next).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(screen.getString(R.string.must_select_two_more_image), ShadowToast.getTextOfLatestToast());

        // Reopening Trips and picking position 2 adds t3 after the two already chosen.
        pickFromAlbum(screen, 0, 2);
        // Back leaves the album grid and returns to the album list, so pickFromAlbum can open
        // Pets.
        screen.onBackPressed();
        pickFromAlbum(screen, 1, 0, 1);
        // The selection keeps the order of picking, across both albums.
        assertEquals(paths(t1, t2, t3, p1, p2), selectedPaths());
        assertEquals("Selected 5 " + screen.getString(R.string.image),
                ((TextView) screen.findViewById(R.id.tvImageCount)).getText().toString());

        RecyclerView selected = screen.findViewById(R.id.rvSelectedImagesList);
        idleUntil(() -> selected.findViewHolderForAdapterPosition(1) != null);
        pauseBetweenClicks();
        // Row 1 of the selected strip is t2, so removing it leaves t1, t3, p1, p2.
        row(selected, 1).findViewById(R.id.ivRemove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(paths(t1, t3, p1, p2), selectedPaths());

        screen.findViewById(R.id.tv_next).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), edit.getComponent().getClassName());
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, edit).setup().get();
        RecyclerView list = editor.findViewById(R.id.rv_images);
        idleUntil(() -> list.getChildCount() == 4);
        for (int i = 0; i < 4; i++) {
            // Rows are numbered from 1 as two digits: 01 to 04.
            assertEquals(String.format("%02d", i + 1), ((TextView) row(list, i).findViewById(R.id.textNumber)).getText());
        }

        // Two moves from row 0: [t1,t3,p1,p2] becomes [t3,t1,p1,p2] after (0,1) and then
        // [t3,p1,t1,p2] after (1,2).
        dragDown(list, 0, 2);
        assertEquals(paths(t3, p1, t1, p2), selectedPaths());

        pauseBetweenClicks();
        // Row 1 is now p1, so removing it leaves t3, t1, p2.
        row(list, 1).findViewById(R.id.ivRemove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(paths(t3, t1, p2), selectedPaths());
        assertEquals(3, list.getChildCount());
        // Below four photos no row offers removal.
        for (int i = 0; i < 3; i++) {
            assertEquals(View.GONE, row(list, i).findViewById(R.id.ivRemove).getVisibility());
        }
        // Numbers are rewritten after the removal, so the three rows read 01 to 03 with no gap.
        assertEquals(Arrays.asList("01", "02", "03"), Arrays.asList(
                ((TextView) row(list, 0).findViewById(R.id.textNumber)).getText().toString(),
                ((TextView) row(list, 1).findViewById(R.id.textNumber)).getText().toString(),
                ((TextView) row(list, 2).findViewById(R.id.textNumber)).getText().toString()));
    }

    @Test
    public void anAlbumWithAccentsIsFoundByTypingItsName() throws Exception {
        // Café is a third album with the newest date, added alongside the two from the setup.
        addPhoto(new File(Environment.getExternalStorageDirectory(), "DCIM/Café"), "c1.jpg", 3, "Café",
                2_100_000_000L, 64, 48, color(6));
        SelectImageActivity screen = Robolectric.buildActivity(SelectImageActivity.class).setup().get();
        RecyclerView albums = screen.findViewById(R.id.rvAlbum);
        // Waits until all three albums are listed before filtering.
        idleUntil(() -> albums.getAdapter().getItemCount() == 3);
        ((SearchView) ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.item_search)
                .getActionView()).setQuery("Café", false);
        shadowOf(Looper.getMainLooper()).idle();
        // Typing the accented name leaves only that album, and the no-result label stays hidden.
        assertEquals(1, albums.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_no_result).getVisibility());
    }

    @Test
    public void everyPhotoOfAnAlbumHasItsDateInMilliseconds() {
        // get(0) is Trips, the album with the newest photos.
        Album trips = MediaUtils.getImageFolders(RuntimeEnvironment.getApplication()).get(0);
        List<Long> dates = new ArrayList<>();
        for (AlbumImage image : trips.images) {
            dates.add(image.dateModified);
        }
        // MediaStore dates are seconds, and each is multiplied by 1000, newest first. For example,
        // 2_000_000_003 s becomes 2_000_000_003_000 ms, a value past int range, so the result must
        // be a long.
        assertEquals(Arrays.asList(2_000_000_003_000L, 2_000_000_002_000L, 2_000_000_001_000L), dates);
    }
}
