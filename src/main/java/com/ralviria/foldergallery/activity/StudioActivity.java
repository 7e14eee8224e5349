/*
 * Lists the device's saved videos, loads them on a background thread through VideoUtils2 in a sort
 * order kept in preferences, and lets the user play, open, share, edit, rename, inspect or delete
 * each one. Row taps, long presses and overflow taps come back from VideoAdapter with a position
 * into the shared videoList, and the overflow popup sends each choice to its own handler. A long
 * press starts a contextual action mode in which selectedVideos, selectedCount and each
 * VideoItem's selected flag are updated together, and the count is shown as the mode's title. A
 * deletion either removes the file directly and rescans its path, or, from Android 11, sends a
 * MediaStore delete request whose answer comes back in onActivityResult and reloads the list. When
 * started with EXTRA_FROM_VIDEO, back navigation returns to MainActivity and onStart may show a
 * native ad once per instance.
 */
package com.ralviria.foldergallery.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallavan.core.AdsHelper;
import com.dallavan.core.NativeAdHelper;
import com.alroren.core.AdLoader;
import com.alroren.core.utils.AnalyticsUtil;
import com.elmerio.activity.EditVideoActivity;
import com.elmerio.dialog.AppRateHelper;
import com.elmerio.loader.MediaDataCache;
import com.elmerio.model.VideoModel;
import com.elmerio.utils.ToastCompat;
import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.MyApplication;
import com.ralviria.foldergallery.adapters.VideoAdapter;
import com.ralviria.foldergallery.data.VideoItem;
import com.ralviria.foldergallery.exoplayer.VideoPlayerLauncher;
import com.ralviria.foldergallery.fragment.RenameDialogFragment;
import com.ralviria.foldergallery.util.AppConstants;
import com.ralviria.foldergallery.util.MediaScanUtils;
import com.ralviria.foldergallery.util.MediaUtils;
import com.ralviria.foldergallery.util.PermissionUtils;
import com.ralviria.foldergallery.util.PrefsHelper;
import com.ralviria.foldergallery.util.PreferenceHelper;
import com.ralviria.foldergallery.util.VideoUtils2;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;

import app.ui.dialog.NativeAdConfirmDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

/**
 * Implements the adapter's listener so that row events arrive here as positions into videoList,
 * and implements View.OnClickListener for the buttons of dialogs built by showDialogView. The
 * package-level static helpers near the end let the anonymous action-mode callback reach private
 * state.
 */
public class StudioActivity extends BaseActivity implements VideoAdapter.VideoActionListener, View.OnClickListener {
    /**
     * Only the presence of this extra is checked and its value is ignored; presence sets
     * fromVideo, which changes onBackPressed and enables the ad check in onStart.
     */
    public static final String EXTRA_FROM_VIDEO = "EXTRA_FROM_VIDEO";

    /**
     * These two request codes tell onActivityResult whether a MediaStore delete confirmation was
     * for one video or for the whole selection, so they must stay distinct.
     */
    private static final int REQUEST_DELETE_VIDEO = 1122;
    private static final int REQUEST_DELETE_SELECTED = 1123;

    /**
     * Holds only the latest load subscription: each loadVideos call overwrites it, and onDestroy
     * disposes whichever one is current.
     */
    private Disposable disposable;
    private EditText nameEditText;

    private VideoAdapter videoAdapter;

    private View noVideosTextView;

    private ProgressBar progressBar;

    private AlertDialog alertDialog;

    /**
     * The same list object is handed to VideoAdapter, so it is cleared and refilled in place and
     * then notified, never replaced; every adapter position indexes into it.
     */
    private final ArrayList<VideoItem> videoList = new ArrayList<>();

    private ActionMode actionMode = null;

    /**
     * Items marked in the action mode; setItemSelected checks contains before adding, so an item
     * is never stored twice.
     */
    private final List<VideoItem> selectedVideos = new ArrayList<>();

    // 0: A-Z, 1: Z-A, 2: date ascending, 3: date descending
    private int sortOrder = 3;

    private RecyclerView recyclerView;

    /**
     * Registered in the constructor because registerForActivityResult has to be called before the
     * activity reaches the started state; results are passed to onEditResult.
     */
    ActivityResultLauncher<Intent> editResultLauncher;
    /**
     * Count shown as the action-mode title; it is changed alongside selectedVideos rather than
     * computed from it, so each path that edits the selection also adjusts this field.
     */
    private int selectedCount = 0;
    public boolean inSelectionMode = false;
    public boolean allSelected = false;
    /**
     * Row whose overflow menu was opened last; rename and refreshCurrentItem use it, and
     * showVideos clamps it and scrolls back to it after each reload.
     */
    private int selectedPosition = 0;
    private boolean fromVideo = false;

    private View v_ad, v_rate;

    private NativeAdHelper myADNative;

    /**
     * Reloads the list when the "delete_videl" action is broadcast. onReceive runs on the main
     * thread, so this reload queries synchronously there instead of taking the background path of
     * loadVideos, and it uses the current sortOrder.
     */
    private final BroadcastReceiver deleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (intent.getAction() == null) {
                return;
            }
            if ("delete_videl".equals(intent.getAction())) {
                videoList.clear();
                videoList.addAll(VideoUtils2.getVideoList(StudioActivity.this, sortOrder));
                videoAdapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Makes the ad check in onStart run at most once per activity instance, since onStart runs
     * again each time the screen returns to the foreground.
     */
    private AtomicBoolean adChecked = new AtomicBoolean(false);
    private RxPermissions permissionRequester;
    /**
     * Time of the last tap that isClickAllowed accepted; rejected taps leave it unchanged.
     */
    private long lastClickTime = 0L;

    public StudioActivity() {
        editResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onEditResult);
    }

    /**
     * initViews runs before initToolbar and initNativeAd and already starts the first background
     * load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studio);
        initViews();
        initToolbar();
        initNativeAd();
        AnalyticsUtil.logEvent("on_screen_studio");
    }


    private void initNativeAd() {
        myADNative = new NativeAdHelper.Builder(this, getString(R.string.admob_native_id), () -> {
        })
                .setDarkMode(false)
                .setCancelable(true)
                .setShowRate(true)
                .setShowExit(true)
                .build();
    }

    /**
     * The inflated toolbar menu carries the four sort items that onToolbarMenuItem turns into sort
     * codes.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(com.ironsource.sdk.mediation.R.id.toolbar);
        toolbar.setTitle(R.string.studio);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(this::onNavigateBack);
        toolbar.inflateMenu(R.menu.menu_delete);
        toolbar.setOnMenuItemClickListener(this::onToolbarMenuItem);
    }

    private void onNavigateBack(View view) {
        onBackPressed();
    }

    /**
     * The adapter is attached while videoList is still empty and the progress bar stays visible
     * until showVideos hides it. The saved sort order is read before loadVideos, so the first
     * query already uses it.
     */
    private void initViews() {
        if (getIntent().hasExtra(EXTRA_FROM_VIDEO)) {
            fromVideo = true;
        }
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        progressBar.setVisibility(View.VISIBLE);
        videoAdapter = new VideoAdapter(this, videoList, this);
        noVideosTextView = findViewById(R.id.list_empty);
        recyclerView = (RecyclerView) findViewById(R.id.rvVideoAlbum);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(videoAdapter);

        // Paired with unregisterReceiver in onDestroy; the receiver is live for the whole life of
        // the activity.
        registerReceiver(deleteReceiver, new IntentFilter("delete_videl"));
        PreferenceHelper prefs = PreferenceHelper.getInstance(this);
        // Defaults to 3, date descending, when nothing is saved; setSortOrder writes the same key.
        this.sortOrder = prefs.get("choose_sort_order", Integer.class, 3);
        initBannerAd();
        loadVideos();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
        loadVideos();
        PreferenceHelper prefs = PreferenceHelper.getInstance(this);
        prefs.put("choose_sort_order", this.sortOrder);
    }

    /**
     * The popup's lambda captures the position it was opened for, while rename reads
     * selectedPosition, which onMoreClick set to the same value just before.
     */
    private void showPopupMenu(int position, View view) {
        PopupMenu popup = new PopupMenu(this, view);
        popup.inflate(R.menu.menu_popup);
        popup.show();
        popup.setOnMenuItemClickListener(item -> onPopupItem(position, item));
    }

    /**
     * Maps the four sort items to codes 0 to 3, matching the comment on sortOrder; any other item
     * returns false so the click is not consumed here.
     */
    private boolean onToolbarMenuItem(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_a_z:
                setSortOrder(0);
                return true;
            case R.id.item_z_a:
                setSortOrder(1);
                return true;
            case R.id.item_date_ascending:
                setSortOrder(2);
                return true;
            case R.id.item_date_descending:
                setSortOrder(3);
                return true;
        }
        return false;
    }

    /**
     * The query runs on the io scheduler and showVideos runs on the main thread, so views are
     * touched only on the main thread; the progress bar shows until the result arrives.
     */
    private void loadVideos() {
        progressBar.setVisibility(View.VISIBLE);
        disposable = Observable.fromCallable(this::queryVideos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showVideos);
    }

    private List queryVideos() throws Exception {
        return VideoUtils2.getVideoList(this, sortOrder);
    }

    private void refreshList() {
        loadVideos();
    }

    /**
     * Rejects -1, the RecyclerView value for no position, and positions left over from an older,
     * longer list, then drops taps closer than 200 ms to the last accepted one before starting the
     * player.
     */
    @Override
    public void onItemClick(int position) {
        if (position == -1 || position >= videoList.size() || videoList.isEmpty()) {
            return;
        }
        if (!isClickAllowed()) {
            return;
        }
        VideoItem item = videoList.get(position);
        new VideoPlayerLauncher(this)
                .setTitle(item.getTitle())
                .setFilePath(item.getPath())
                .start();
    }

    /**
     * Keeps selectedVideos and selectedCount in step and retitles the action mode. A call that
     * asks for the state the item already has changes nothing, so selecting position 2 twice
     * leaves the count at 1. The position must be valid, and the VideoItem's own selected flag is
     * left to the caller.
     */
    public void setItemSelected(boolean selected, int position) {
        if (selected) {
            if (!selectedVideos.contains(videoList.get(position))) {
                selectedVideos.add(videoList.get(position));
                selectedCount++;
                updateSelectionTitle();
            }
        } else if (selectedVideos.contains(videoList.get(position))) {
            selectedVideos.remove(videoList.get(position));
            selectedCount--;
            updateSelectionTitle();
        }
    }

    /**
     * Marks the item, adds it to the selection and then starts the action mode, whose
     * onCreateActionMode reads selectedVideos.size() and so shows a title of 1.
     */
    @Override
    public void onItemLongClick(int position) {
        if (position == -1 || position >= videoList.size() || videoList.isEmpty()) {
            return;
        }
        videoList.get(position).setSelected(true);
        setItemSelected(true, position);
        startActionMode();
    }

    /**
     * Records the row for rename and for scrolling back after a reload before the popup opens.
     */
    @Override
    public void onMoreClick(int position, View view) {
        if (position == -1) {
            return;
        }
        selectedPosition = position;
        showPopupMenu(position, view);
    }

    /**
     * Returns true for every item, so the popup click is always treated as handled.
     */
    private boolean onPopupItem(int position, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_share:
                shareVideo(position);
                break;
            case R.id.item_edit:
                editVideo(position);
                break;
            case R.id.item_rename:
                showRenameDialog();
                break;
            case R.id.item_detail:
                showDetail(position);
                break;
            case R.id.item_delete:
                confirmDelete(position);
                break;
            case R.id.item_open:
                openVideo(position);
                break;
        }
        return true;
    }

    private void openVideo(int position) {
        Uri uri;

        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, "com.photo.video.editor.slideshow.videomaker.provider", new File(videoList.get(position).getPath()));
        } else {
            uri = Uri.fromFile(new File(videoList.get(position).getPath()));
        }
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * Builds the URI the same way as openVideo and offers it through a chooser titled with the
     * share string.
     */
    private void shareVideo(int position) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, "com.photo.video.editor.slideshow.videomaker.provider", new File(videoList.get(position).getPath()));
        } else {
            uri = Uri.fromFile(new File(videoList.get(position).getPath()));
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    /**
     * Copies the row into the VideoModel the editor expects, then refuses a missing file or a clip
     * shorter than 1000 ms, so 999 ms is rejected and 1000 ms passes. Only from API 33 is a
     * media-permission check done before opening the editor.
     */
    private void editVideo(int position) {
        VideoModel videoModel = new VideoModel();
        VideoItem item = videoList.get(position);
        videoModel.setPath(item.getPath());
        videoModel.setTitle(item.getTitle());
        videoModel.setDuration(item.getDuration());
        videoModel.setDateAdded(item.getDateAdded());
        videoModel.setSize(item.size);

        File file = new File(videoModel.getPath());
        if (!file.exists()) {
            ToastCompat.showShortRes(this, R.string.video_file_does_not_exist);
            return;
        }
        if (videoModel.getDuration() < 1_000L) {
            ToastCompat.showShortRes(getApplicationContext(), R.string.duration_too_short);
            return;
        }

        if (Build.VERSION.SDK_INT >= 33) {
            permissionRequester = new RxPermissions(this);
            if (PermissionUtils.hasMediaPermissions(this, 1))
                startEditFromMenu(this, videoModel);
            else
                permissionRequester
                        .requestEach("android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO")
                        .subscribe(new Observer<Permission>() {
                            private boolean launched = false;

                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull Permission permission) {

                                if (permission.granted) {
                                    if (!launched) {
                                        launched = true;
                                        startEditFromMenu(StudioActivity.this, videoModel);
                                    }
                                } else {
                                    AdsHelper.showPermissionDialog(StudioActivity.this, R.style.AppCompatAlertDialogStyle, AppConstants.DEFAULT_DURATION_MS, this::showPermissionDenied);
                                }
                            }

                            private void showPermissionDenied(DialogInterface dialog, int which) {
                                ToastCompat.showShortRes(StudioActivity.this, R.string.msg_need_permission);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
        } else {
            startEditFromMenu(this, videoModel);
        }
    }

    /**
     * Accepts a tap only when at least 200 ms have passed since the last accepted one: taps at
     * 1000, 1150 and 1200 ms give true, false and true, because the rejected tap does not move
     * lastClickTime.
     */
    private boolean isClickAllowed() {
        long CLICK_TIME_INTERVAL = 200L;
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) >= CLICK_TIME_INTERVAL) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }

    /**
     * Only builds the dialog and stores it in alertDialog so onClick can dismiss it later; the
     * caller shows it.
     */
    private void showDialogView(View viewChild) {
        AlertDialog.Builder viewDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        viewDialog.setView(viewChild);
        alertDialog = viewDialog.create();
    }

    /**
     * Opens the rename dialog for the row at selectedPosition; its callback redraws just that row
     * through refreshCurrentItem.
     */
    private void showRenameDialog() {
        RenameDialogFragment.show(
                getSupportFragmentManager(),
                videoList.get(selectedPosition),
                this,
                this::refreshCurrentItem
        );
    }

    /**
     * Returns null to satisfy the Kotlin function type, whose return is Unit; the Boolean argument
     * is not read.
     */
    private Unit refreshCurrentItem(Boolean s) {
        videoAdapter.notifyItemChanged(selectedPosition);
        return null;
    }

    /**
     * Builds the content URI for this id in the external video collection and asks the system to
     * confirm deletion. True means the request was shown, not that the file is gone; the answer
     * comes back in onActivityResult under REQUEST_DELETE_VIDEO.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    private boolean requestDeleteVideo(long videoId) {
        List<android.net.Uri> uris = new ArrayList<>();
        uris.add(ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external"), videoId));
        android.app.PendingIntent pendingIntent = MediaStore.createDeleteRequest(getContentResolver(), uris);
        try {
            startIntentSenderForResult(pendingIntent.getIntentSender(), REQUEST_DELETE_VIDEO, null, 0, 0, 0);
            return true;
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Deletion happens only in the dialog's callback, using the position captured when the menu
     * item was clicked.
     */
    private void confirmDelete(int position) {
        NativeAdConfirmDialog
                .newInstance(s -> deleteVideoAt(position, s))
                .show(getSupportFragmentManager(), NativeAdConfirmDialog.class.getSimpleName());
    }

    /**
     * Tries a direct file delete first; on success the path is rescanned so MediaStore drops its
     * entry, and the list reloads. If the delete fails above API 29 it falls back to a MediaStore
     * delete request, otherwise it reports failure. A file that no longer exists returns quietly,
     * and the Boolean argument is not read.
     */
    private Unit deleteVideoAt(int position, Boolean s) {
        File file = new File(videoList.get(position).getPath());
        if (!file.exists()) {
            return null;
        }
        if (file.delete()) {
            MediaScanUtils.scanFile(this, videoList.get(position).getPath());
            refreshList();
            Toast.makeText(this, R.string.delete_success, Toast.LENGTH_SHORT).show();
        } else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                boolean success = requestDeleteVideo(videoList.get(position).getId());
                if (!success) {
                    Toast.makeText(this, R.string.delete_failed, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, R.string.delete_failed, Toast.LENGTH_SHORT).show();
            }
        }
        return null;
    }

    @SuppressLint("SetTextI18n")
    private void showDetail(int position) {
        View viewChild = getLayoutInflater().inflate(R.layout.dialog_detail, null);
        showDialogView(viewChild);

        TextView tvTitle = (TextView) viewChild.findViewById(R.id.tvTitle);
        TextView tvFilePath = (TextView) viewChild.findViewById(R.id.tvFilePath);
        TextView tvDuaration = (TextView) viewChild.findViewById(R.id.tvDuaration);
        TextView tvSize = (TextView) viewChild.findViewById(R.id.tv_size);
        // The OK button is handled in onClick, which dismisses alertDialog.
        viewChild.findViewById(R.id.btn_yes_detail).setOnClickListener(this);

        tvTitle.setText(getResources().getString(R.string.title) + ": " + new File(videoList.get(position).getPath()).getName());
        tvFilePath.setText(getResources().getString(R.string.path) + ": " + videoList.get(position).getPath());
        tvDuaration.setText(getResources().getString(R.string.duration) + ": " + VideoUtils2.formatDuration(videoList.get(position).getDuration()));
        tvSize.setText(getString(R.string.size) + ": " + VideoUtils2.formatFileSize((new File(videoList.get(position).getPath()).length())));

        alertDialog.show();
    }

    /**
     * Points the MediaStore rows whose DATA column equals the old path at the new path, then
     * renames the file on disk to that same path. TITLE is written only below API 29. If the
     * update throws, a failure toast is shown but the file rename is still attempted.
     */
    private void renameVideoFile(String newName, String extension, VideoItem videoItem) {
        ContentResolver contentResolver = getContentResolver();
        Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = contentResolver.query(contentUri, null, MediaStore.Video.Media.DATA + " = ?", new String[]{videoItem.getPath()}, null);
        ContentValues values = new ContentValues();
        if (Build.VERSION.SDK_INT < 29) {
            values.put(MediaStore.Images.Media.TITLE, newName);
        }
        values.put(MediaStore.Images.Media.DATA, "/storage/emulated/0/BsSlideShow/" + newName + extension);
        File file = new File(videoItem.getPath());
        try {
            contentResolver.update(contentUri, values, MediaStore.Images.Media.DATA + " = ?", new String[]{file.getAbsolutePath()});
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.fail_rename), Toast.LENGTH_SHORT).show();
        }
        if (cursor != null) {
            cursor.close();
        }

        File fileCurrent = new File(videoItem.getPath());
        if (fileCurrent.exists()) {
            fileCurrent.renameTo(new File("/storage/emulated/0/BsSlideShow/" + newName + extension));
        }
    }

    /**
     * Follows the InputFilter contract: returning "" drops the whole inserted chunk and null keeps
     * it unchanged. Letters, digits, underscore, hyphen and space pass, so pasting "a.b" inserts
     * nothing because of the dot.
     */
    private static CharSequence filterName(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            if (!Character.isLetterOrDigit(source.charAt(i))
                    && !Character.toString(source.charAt(i)).equals("_")
                    && !Character.toString(source.charAt(i)).equals("-")
                    && !Character.toString(source.charAt(i)).equals(" ")) {
                return "";
            }
        }
        return null;
    }

    /**
     * Refills the shared list in place and notifies the adapter. With videos present,
     * selectedPosition is clamped to the last index before scrolling, so 5 with three videos
     * becomes 2; an empty result shows the empty view and leaves selectedPosition as it is.
     */
    private void showVideos(List list) throws Throwable {
        videoList.clear();
        videoList.addAll(list);
        if (videoList.size() > 0) {
            noVideosTextView.setVisibility(View.GONE);
            if (selectedPosition >= videoList.size()) {
                selectedPosition = videoList.size() - 1;
            }
            recyclerView.scrollToPosition(selectedPosition);
            noVideosTextView.setVisibility(View.GONE);
        } else {
            noVideosTextView.setVisibility(View.VISIBLE);
        }
        progressBar.setVisibility(View.GONE);
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * Deletion path for versions below Android 11: each existing file is deleted, every path is
     * rescanned so MediaStore reflects the change, and the count drops once per item before the
     * list reloads and the title updates.
     */
    private void deleteSelectedFiles() {
        if (selectedVideos.size() == 0) {
            return;
        }
        for (VideoItem videoItem : selectedVideos) {
            File file = new File(videoItem.getPath());
            if (file.exists()) {
                file.delete();
            }
            MediaScanUtils.scanFile(this, videoItem.getPath());
            selectedCount--;
        }
        refreshList();
        updateSelectionTitle();
    }

    /**
     * Sends one batched delete request for all selected ids, lowering the count for each item as
     * its URI is added; the user's answer comes back under REQUEST_DELETE_SELECTED.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    private void deleteSelectedScoped() {
        List<android.net.Uri> uris = new ArrayList<>();
        for (VideoItem videoItem : selectedVideos) {
            uris.add(ContentUris.withAppendedId(
                    MediaStore.Video.Media.getContentUri("external"), videoItem.getId()));
            selectedCount--;
        }
        android.app.PendingIntent pendingIntent =
                MediaStore.createDeleteRequest(getContentResolver(), uris);
        try {
            startIntentSenderForResult(pendingIntent.getIntentSender(), REQUEST_DELETE_SELECTED, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after the user confirms a multi-delete below Android 11. It sets the shared cache's
     * loading flag, and finishing the mode runs onDestroyActionMode, which clears the rest of the
     * selection state.
     */
    private Unit deleteAllConfirmed(ActionMode mode, Boolean s) {
        deleteSelectedFiles();
        inSelectionMode = false;
        allSelected = false;
        videoAdapter.notifyDataSetChanged();
        MediaDataCache.getInstance().setLoading(true);
        mode.finish();
        return null;
    }

    /**
     * Does nothing outside the action mode, so selection changes made before the mode starts only
     * show through the title set in onCreateActionMode.
     */
    public void updateSelectionTitle() {
        if (actionMode == null) {
            return;
        }
        if (selectedCount == 0) {
            actionMode.setTitle("0");
        } else {
            actionMode.setTitle("" + selectedCount);
        }
    }

    /**
     * Handles the two MediaStore delete confirmations; if the user cancels, nothing reloads. The
     * early return keeps the single-video case from reaching the multi-select check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DELETE_VIDEO) {
            if (resultCode == Activity.RESULT_OK) {
                refreshList();
                Toast.makeText(this, R.string.delete_success, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (requestCode == REQUEST_DELETE_SELECTED) {
            if (resultCode == Activity.RESULT_OK) {
                refreshList();
                updateSelectionTitle();
            }
        }
    }

    /**
     * Every listed button dismisses alertDialog, and only the rename OK button goes on to apply
     * the new name.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_yes_rename:
                alertDialog.dismiss();
                applyRename();
                break;
            case R.id.btn_yes_detail:
            case R.id.btn_no_rename:
                alertDialog.dismiss();
                break;

        }
    }

    /**
     * Rejects a blank name after trimming, makes sure the save directory exists and builds the
     * target from it, so folder /x and name clip 1 give /x/clip 1.mp4.
     */
    private void applyRename() {
        String fileName = nameEditText.getText().toString().trim();
        if (fileName.isEmpty() || fileName.matches("")) {
            Toast.makeText(this, getString(R.string.please_input_name_video), Toast.LENGTH_SHORT).show();
            return;
        }
        boolean isCharError = VideoUtils2.containsIllegalChar(fileName);
        String folder = MediaUtils.getSaveDirectory();
        File file = new File(folder);
        if (!file.exists()) {
            file.mkdirs();
        }
        String newPath = folder + File.separator + fileName + ".mp4";
        // From Android 11 the old file is renamed straight to newPath here, before the checks
        // below.
        if (MediaUtils.isAndroid11OrLater()) {
            String oldPath = videoList.get(selectedPosition).getFilePath();
            File oldFile = new File(oldPath);
            if (oldFile.renameTo(new File(newPath))) {
                refreshList();
            } else {
                Toast.makeText(this, "Rename failed", Toast.LENGTH_SHORT).show();
            }
        }
        // Stops when a file already sits at the target path, so an existing video is not
        // overwritten.
        File fileCurrent = new File(newPath);
        if (fileCurrent.exists()) {
            Toast.makeText(this, getString(R.string.video_name_is_exist), Toast.LENGTH_SHORT).show();
            return;
        }
        if (isCharError) {
            Toast.makeText(this, getString(R.string.name_file_can_not_contain_character), Toast.LENGTH_SHORT).show();
            return;
        }
        // Updates MediaStore and the file through renameVideoFile, then reloads so the list shows
        // the new name.
        renameVideoFile(fileName, ".mp4", videoList.get(selectedPosition));
        refreshList();
    }

    private void onNameFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * When opened from a video, CLEAR_TOP brings the existing MainActivity forward and removes
     * activities above it, and the shared cache is marked loading; finish runs in both cases.
     */
    @Override
    public void onBackPressed() {
        if (fromVideo) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            MediaDataCache.getInstance().setLoading(true);
        }
        finish();
    }

    /**
     * Unregisters the receiver registered in initViews and disposes the pending load so showVideos
     * does not run after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(deleteReceiver);
        if (disposable != null)
            disposable.dispose();
    }

    /**
     * Leaves the screen as onBackPressed does when the editor returns OK with its go-home extra
     * set to true; any other result keeps the user here.
     */
    private void onEditResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                if (data.getBooleanExtra(EditVideoActivity.getGoHomeExtraKey(), false)) {
                    onBackPressed();
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only screens opened with EXTRA_FROM_VIDEO check for an ad, and compareAndSet lets just the
     * first onStart of this instance get past.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (!fromVideo) return;

        if (!adChecked.compareAndSet(false, true)) return;

        showInterstitialIfDue();
    }

    /**
     * Returns while fewer than 30 days have passed since the timestamp that rateNow stores; for
     * example, a stamp from ten days ago returns at once. Otherwise it shows the native ad, which
     * may lead to the rate prompt, and any exception from that is caught and printed.
     */
    private void showInterstitialIfDue() {
        long now = System.currentTimeMillis();
        long last = PrefsHelper.getLong2(this, "last_time_rate_app");
        // at most once every 30 days
        if (now - last < 2592000000L) {
            return;
        }

        try {
            if (myADNative != null) {
                myADNative.show(
                        this::showRateDialog,
                        () -> true
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showRateDialog() {
        AppRateHelper.showRateOrExitPrompt(this, getSupportFragmentManager());
    }

    /**
     * Launches the editor through editResultLauncher so its result reaches onEditResult, then asks
     * MediaUtils to show its rate dialog over this screen.
     */
    private void openEditor(VideoModel model) {
        Intent intent = new Intent(getApplicationContext(), EditVideoActivity.class);
        intent.putExtra(EditVideoActivity.getVideoExtraKey(), model);
        editResultLauncher.launch(intent);
        MediaUtils.showRateDialog(this);
    }

    /**
     * These package-level static helpers let the anonymous callback in startActionMode call
     * private members and read or write private fields.
     */
    static void startEditFromMenu(StudioActivity activity, VideoModel model) {
        activity.openEditor(model);
    }

    static void selectAllFromMenu(StudioActivity activity) {
        activity.toggleSelectAll();
    }

    /**
     * The first call selects every row, sets the count to the list size and copies the whole list
     * into the selection. The next call clears all of it and finishes the mode. It dereferences
     * actionMode, so it relies on being called from inside the action mode.
     */
    private void toggleSelectAll() {
        if (!allSelected) {
            selectedCount = videoList.size();
            allSelected = true;
            for (VideoItem videoItem : videoList) {
                videoItem.setSelected(true);
            }
            videoAdapter.notifyDataSetChanged();
            actionMode.setTitle("" + selectedCount);
            selectedVideos.clear();
            selectedVideos.addAll(videoList);
        } else {
            allSelected = false;
            for (VideoItem videoItem : videoList) {
                videoItem.setSelected(false);
            }
            selectedVideos.clear();
            selectedCount = 0;
            actionMode.setTitle(selectedCount + " ");
            actionMode.finish();
        }
    }

    /**
     * Does nothing with an empty selection. From Android 11 the system delete request is sent and
     * the mode ends at once, with the list reloaded later in onActivityResult; below that, a
     * confirmation dialog leads to deleteAllConfirmed.
     */
    private void deleteSelected(ActionMode mode) {
        if (selectedVideos.size() > 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                deleteSelectedScoped();
                MediaDataCache.getInstance().setLoading(true);
                mode.finish();
            } else
                NativeAdConfirmDialog
                        .newInstance(select -> deleteAllConfirmed(mode, select))
                        .show(getSupportFragmentManager(), NativeAdConfirmDialog.class.getSimpleName());
    }

    static void deleteFromActionMode(StudioActivity activity, ActionMode mode) {
        activity.deleteSelected(mode);

    }

    static void setActionMode(StudioActivity activity, ActionMode mode) {
        activity.actionMode = mode;
    }

    static List getSelectedVideos(StudioActivity activity) {
        return activity.selectedVideos;
    }

    static VideoAdapter getVideoAdapter(StudioActivity activity) {
        return activity.videoAdapter;
    }

    static ActionMode getActionMode(StudioActivity activity) {
        return activity.actionMode;
    }

    static ArrayList getVideoList(StudioActivity activity) {
        return activity.videoList;
    }

    static int getSortOrder(StudioActivity activity) {
        return activity.sortOrder;
    }

    static void setSelectedCount(StudioActivity activity, int count) {
        activity.selectedCount = count;
    }

    /**
     * Loads a banner ad into the fl_ad_banner container of this layout.
     */
    private void initBannerAd() {
        FrameLayout flAdBanner = findViewById(R.id.fl_ad_banner);

        AdLoader.loadBanner(
                this,
                flAdBanner,
                false,
                true
        );
    }

    private void showRatePrompt(View view) {
        v_ad.setVisibility(View.GONE);
        v_rate.setVisibility(View.VISIBLE);
    }

    private void dismissAdPrompt(View view) {
        MyApplication.showingAd = false;
        v_ad.setVisibility(View.GONE);
    }

    /**
     * Saving this timestamp starts the 30-day wait that showInterstitialIfDue checks before
     * showing the ad again.
     */
    private void rateNow(View view) {
        PrefsHelper.putLong2(this, "last_time_rate_app", System.currentTimeMillis());
        v_rate.setVisibility(View.GONE);
        AdsHelper.rateApp(this);
    }

    /**
     * Hides the rate view and saves the value 3 under step_rate.
     */
    private void rateLater(View view) {
        PrefsHelper.putInt2(this, "step_rate", 3);
        v_rate.setVisibility(View.GONE);
    }

    /**
     * onCreateActionMode turns on selection mode, redraws the rows, stores the mode for
     * updateSelectionTitle and titles it with the current selection size. onDestroyActionMode
     * resets the mode flags, the count, the selection list and every row's selected flag, so each
     * way of leaving the mode ends with nothing selected. onPrepareActionMode returns false
     * because the menu needs no update.
     */
    public void startActionMode() {
        startSupportActionMode(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                inSelectionMode = true;
                videoAdapter.notifyDataSetChanged();
                setActionMode(StudioActivity.this, mode);
                getActionMode(StudioActivity.this).setTitle("" + getSelectedVideos(StudioActivity.this).size());
                getMenuInflater().inflate(R.menu.setting_menu, menu);
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.itemClickAll:
                        selectAllFromMenu(StudioActivity.this);
                        break;
                    case R.id.itemDelete:
                        deleteFromActionMode(StudioActivity.this, mode);
                        break;
                }
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                inSelectionMode = false;
                allSelected = false;
                selectedCount = 0;
                selectedVideos.clear();
                if (videoList.size() > 0) {
                    for (VideoItem videoItem : videoList) {
                        videoItem.setSelected(false);
                    }
                }
                videoAdapter.notifyDataSetChanged();
                mode.finish();
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }
        });
    }

    /**
     * Public filter that passes each edit to filterName, for use by an EditText through
     * setFilters.
     */
    public InputFilter nameFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return StudioActivity.filterName(source, start, end, dest, dstart, dend);
        }
    };
}
