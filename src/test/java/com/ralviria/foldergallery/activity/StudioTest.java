/*
 * Tests StudioActivity, the screen that lists saved videos. Setup installs SavedVideos as the
 * media provider with two ffmpeg-made clips, beach and zoo, with zoo 100 seconds newer. It also
 * runs the io scheduler on the calling thread so the list loads within idle. The helpers open the
 * studio, lay the list out tall enough that every row has a view holder, read the shown titles,
 * and pick items from a row's overflow popup. Tests cover sort order, rename checks, single and
 * multi-select delete, open and share, playback, editing with and without media access, and a
 * delete question after recreation. assertRowOnScreen is shared with SlideshowExportTest.
 */
package com.ralviria.foldergallery.activity;

import static com.ralviria.foldergallery.TestHelpers.findList;
import static com.ralviria.foldergallery.TestHelpers.forgetFileProviderRoots;
import static com.ralviria.foldergallery.TestHelpers.idle;
import static com.ralviria.foldergallery.TestHelpers.layOut;
import static com.ralviria.foldergallery.TestHelpers.resetPreferenceHelper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elmerio.activity.EditVideoActivity;
import com.elmerio.model.IModel;
import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.exoplayer.EPlayerActivity;
import com.ralviria.foldergallery.util.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class StudioTest {
    /**
     * Kept so that the tests can check the files on disk after a rename or delete.
     */
    private File beach;
    private File zoo;
    /**
     * Kept to read deleteRequested after a multi-select delete.
     */
    private SavedVideos store;

    @Before
    public void setUp() throws Exception {
        // The list query runs on the io scheduler; here it runs on the calling thread.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        resetPreferenceHelper();
        Application app = RuntimeEnvironment.getApplication();
        // All three read permissions are granted here. The permission test denies two of them
        // again.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        store = SavedVideos.install();
        beach = store.add("beach", 1_700_000_000L);
        // Modification times are in seconds. zoo is 100 s newer, so the newest-first order puts
        // zoo at position 0 and beach at position 1.
        zoo = store.add("zoo", 1_700_000_100L);
    }

    @After
    public void tearDown() throws Exception {
        RxJavaPlugins.reset();
        // The open-and-share test changes the external storage root, so the provider roots are
        // forgotten before and after it.
        forgetFileProviderRoots();
    }

    private static StudioActivity openStudio(Intent intent) {
        StudioActivity studio = Robolectric.buildActivity(StudioActivity.class, intent).setup().get();
        idle();
        return studio;
    }

    private static RecyclerView list(StudioActivity studio) {
        RecyclerView rv = studio.findViewById(R.id.rvVideoAlbum);
        // A 4000 px height fits both rows, so every adapter position has a laid-out view holder.
        layOut(rv, 1080, 4000);
        return rv;
    }

    private static View row(StudioActivity studio, int position) {
        // Throws a NullPointerException if the position has no laid-out holder.
        return list(studio).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row at position is laid out with a height, inside the list, inside the window. */
    static void assertRowOnScreen(StudioActivity studio, int position) {
        // Lets pending layout run before the row is looked up.
        idle();
        RecyclerView rv = studio.findViewById(R.id.rvVideoAlbum);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is laid out", holder);
        View row = holder.itemView;
        int[] rowAt = new int[2];
        int[] listAt = new int[2];
        row.getLocationInWindow(rowAt);
        rv.getLocationInWindow(listAt);
        assertTrue(row.getHeight() > 0);
        // Compares window coordinates. For example, a row at 300 with height 200 fits a list at
        // 100 with height 1800 because 300 ≥ 100 and 500 ≤ 1900, and the message would read
        // "300+200 in 100+1800".
        assertTrue(rowAt[1] + "+" + row.getHeight() + " in " + listAt[1] + "+" + rv.getHeight(),
                rowAt[1] >= listAt[1] && rowAt[1] + row.getHeight() <= listAt[1] + rv.getHeight());
        // The list itself must lie between the top of the decor view and its height.
        assertTrue(listAt[1] >= 0
                && listAt[1] + rv.getHeight() <= studio.getWindow().getDecorView().getHeight());
    }

    private static List<String> titles(StudioActivity studio) {
        RecyclerView rv = list(studio);
        List<String> titles = new ArrayList<>();
        // Each position must be laid out; list() supplies the room for that.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            TextView title = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.name_song);
            titles.add(title.getText().toString());
        }
        return titles;
    }

    private static void chooseFromMore(StudioActivity studio, int position, int itemId) {
        row(studio, position).findViewById(R.id.iv_more).performClick();
        idle();
        // The overflow popup adds its own window, so the last view the window manager holds is the
        // menu.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(studio.getWindowManager())).getViews();
        ListView menu = findList(windows.get(windows.size() - 1));
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Items are matched by menu id, so their order in the popup does not matter.
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == itemId) {
                menu.performItemClick(null, i, menu.getAdapter().getItemId(i));
            }
        }
        idle();
    }

    private static View dialogView(StudioActivity studio, String tag) {
        DialogFragment dialog = (DialogFragment) studio.getSupportFragmentManager().findFragmentByTag(tag);
        // Fails with the tag in the message when the dialog is not shown, instead of with a cast
        // or null error later.
        assertNotNull(tag + " is shown", dialog);
        return dialog.requireView();
    }

    @Test
    public void mainButtonOpensStudioListingSavedVideosInKeptOrder() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btnViewVideo1).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(StudioActivity.class.getName(), started.getComponent().getClassName());

        // Stores sort order 1 before the studio opens, which lists zoo before beach.
        PreferenceHelper.getInstance(home).put("choose_sort_order", 1);
        StudioActivity studio = openStudio(started);
        assertRowOnScreen(studio, 0);
        assertEquals(List.of("zoo.mp4", "beach.mp4"), titles(studio));

        Toolbar toolbar = studio.findViewById(R.id.toolbar);
        // A–Z sorts by title and writes 0 back to the same preference key.
        toolbar.getMenu().performIdentifierAction(R.id.item_a_z, 0);
        idle();
        assertEquals(List.of("beach.mp4", "zoo.mp4"), titles(studio));
        assertEquals(0, (int) PreferenceHelper.getInstance(studio).get("choose_sort_order", Integer.class));
    }

    @Test
    public void renameRefusesEmptyIllegalAndTakenNamesThenRenamesTheFile() {
        StudioActivity studio = openStudio(new Intent());
        // Newest first by default: zoo, beach.
        chooseFromMore(studio, 1, R.id.item_rename);
        View dialog = dialogView(studio, "RenameDialogFragment");
        TextInputEditText name = dialog.findViewById(R.id.edt_name);
        TextInputLayout layout = dialog.findViewById(R.id.til_edt_name);
        // The field starts with the name without its .mp4 extension.
        assertEquals("beach", name.getText().toString());

        name.setText("bad/name");
        // The input drops a typed slash, so "bad/name" never shows one.
        assertFalse(name.getText().toString().contains("/"));
        // Blanks and the taken name zoo each set an error on the layout and leave the file in
        // place.
        for (String refused : new String[]{"bad/name", "   ", "zoo"}) {
            name.setText(refused);
            dialog.findViewById(R.id.tv_rename).performClick();
            idle();
            assertNotNull(refused + " is refused", layout.getError());
            assertTrue(beach.exists());
        }

        name.setText("holiday");
        dialog.findViewById(R.id.tv_rename).performClick();
        idle();
        // The renamed file stays in the same folder and keeps the .mp4 extension.
        File renamed = new File(beach.getParent(), "holiday.mp4");
        assertTrue(renamed.exists());
        assertFalse(beach.exists());
        // The renamed row keeps its place in the list.
        assertEquals(List.of("zoo.mp4", "holiday.mp4"), titles(studio));
    }

    @Test
    public void deleteRemovesOneVideo() {
        StudioActivity studio = openStudio(new Intent());
        chooseFromMore(studio, 0, R.id.item_delete);
        // Deletion happens only after the confirm button in this dialog.
        dialogView(studio, "NativeAdConfirmDialog").findViewById(R.id.btn_delete).performClick();
        idle();
        assertFalse(zoo.exists());
        assertTrue(beach.exists());
        assertEquals(List.of("beach.mp4"), titles(studio));
    }

    @Test
    public void selectionModeDeletesSeveralThroughTheSystemRequest() {
        StudioActivity studio = openStudio(new Intent());
        // A long click starts selection with row 0, and a plain click then adds row 1, so the
        // title counts 2.
        row(studio, 0).performLongClick();
        row(studio, 1).performClick();
        ActionMode mode = StudioActivity.getActionMode(studio);
        assertEquals("2", mode.getTitle().toString());

        mode.getMenu().performIdentifierAction(R.id.itemDelete, 0);
        idle();
        // Choosing delete ends selection mode right away.
        assertFalse(studio.inSelectionMode);
        // Both URIs reach the provider's call, the way MediaStore.createDeleteRequest passes them.
        assertEquals(2, store.deleteRequested.size());
        assertNotNull(shadowOf(studio).getLastIntentSenderRequest());

        // The user confirms in the system's screen, which deletes the files.
        assertTrue(zoo.delete() && beach.delete());
        shadowOf(studio).callOnActivityResult(1123, Activity.RESULT_OK, null);
        idle();
        assertEquals(List.of(), titles(studio));
    }

    @Test
    public void openAndShareHandTheFileToOtherApps() throws Exception {
        forgetFileProviderRoots();
        // As on a device, DCIM lies under the external storage root that the provider serves.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        StudioActivity studio = openStudio(new Intent());
        chooseFromMore(studio, 0, R.id.item_open);
        Intent open = shadowOf(studio).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("video/*", open.getType());
        // The handed URI is the provider's, and its path ends with the file name.
        assertTrue(open.getData().getPath().endsWith("/zoo.mp4"));

        chooseFromMore(studio, 0, R.id.item_share);
        // Sharing goes through a chooser, so the send intent is the chooser's EXTRA_INTENT.
        Intent share = shadowOf(studio).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Open and share hand out the same URI.
        assertEquals(open.getData(), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void playOpensThePlayerWithTheFile() {
        StudioActivity studio = openStudio(new Intent());
        // A plain click outside selection mode plays the video.
        row(studio, 0).performClick();
        Intent play = shadowOf(studio).getNextStartedActivity();
        assertEquals(EPlayerActivity.class.getName(), play.getComponent().getClassName());

        ActivityController<EPlayerActivity> player = Robolectric.buildActivity(EPlayerActivity.class, play).setup();
        StyledPlayerView view = player.get().findViewById(R.id.player_view);
        // The player gets the file URI of the row's video.
        assertEquals(Uri.fromFile(zoo), view.getPlayer().getCurrentMediaItem().localConfiguration.uri);
        player.get().onBackPressed();
        assertTrue(player.get().isFinishing());
        // Runs the rest of the lifecycle so that the player is released.
        player.pause().stop().destroy();
    }

    @Test
    public void editOpensTheEditorWithTheVideoAndGoHomeLeavesTheStudio() {
        StudioActivity studio = openStudio(new Intent().putExtra(StudioActivity.EXTRA_FROM_VIDEO, true));
        chooseFromMore(studio, 0, R.id.item_edit);
        ShadowActivity.IntentForResult edit = shadowOf(studio).getNextStartedActivityForResult();
        assertEquals(EditVideoActivity.class.getName(), edit.intent.getComponent().getClassName());
        // The editor receives a model whose path is the row's file.
        IModel model = edit.intent.getParcelableExtra(EditVideoActivity.getVideoExtraKey());
        assertEquals(zoo.getAbsolutePath(), model.getPath());

        // A result with the go-home flag finishes the studio and starts MainActivity.
        shadowOf(studio).receiveResult(edit.intent, Activity.RESULT_OK,
                new Intent().putExtra(EditVideoActivity.getGoHomeExtraKey(), true));
        idle();
        assertTrue(studio.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(studio).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editWithoutMediaAccessAsksAndOpensTheEditorOnceWhenGranted() {
        // The order must match the request, because assertArrayEquals compares in order.
        String[] asked = {Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(asked);
        StudioActivity studio = openStudio(new Intent());
        chooseFromMore(studio, 0, R.id.item_edit);
        // Robolectric records a permission request as a started activity with this action.
        Intent ask = shadowOf(studio).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        assertArrayEquals(asked, ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));

        // Both results are granted, so the studio goes on to the editor.
        shadowOf(studio).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                        new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED}));
        idle();
        Intent edit = shadowOf(studio).getNextStartedActivity();
        assertEquals(EditVideoActivity.class.getName(), edit.getComponent().getClassName());
        // Granting opens the editor only once.
        assertNull(shadowOf(studio).getNextStartedActivity());
    }

    @Test
    public void aDeleteQuestionRecreatedBySystemClosesAndDeletesNothing() {
        ActivityController<StudioActivity> screen = Robolectric.buildActivity(StudioActivity.class, new Intent()).setup();
        idle();
        chooseFromMore(screen.get(), 0, R.id.item_delete);
        // Recreating the screen while the delete question shows must close the question without
        // deleting zoo.
        screen.recreate();
        idle();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("NativeAdConfirmDialog"));
        assertTrue(zoo.exists());
    }
}
