/*
 * Lets the user browse image folders and build a shared image selection, which is held in
 * MyApplication and shown as a grid in a bottom sliding panel. onCreate calls readIntent to choose
 * pick mode and to either snapshot or clear that selection. bindViews then wires the views,
 * toolbar, adapters and listeners, and starts an async folder load that fills allAlbums and
 * shownAlbums on the main thread. Tapping a folder swaps in an ImageByAlbumFragment, whose
 * selection changes come back through the AlbumActionListener callbacks; removals are announced
 * with an "action_remove_image" broadcast carrying image paths. Next opens the editor or, in pick
 * mode, returns RESULT_OK, while back collapses the panel, pops fragments, then restores or clears
 * the selection.
 */
package com.ralviria.foldergallery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.MyApplication;
import com.ralviria.foldergallery.adapters.FolderAdapter;
import com.ralviria.foldergallery.adapters.SelectedImageAdapter;
import com.ralviria.foldergallery.custom.SlidingUpPanelLayout;
import com.ralviria.foldergallery.data.Album;
import com.ralviria.foldergallery.data.AlbumImage;
import com.ralviria.foldergallery.fragment.ImageByAlbumFragment;
import com.ralviria.foldergallery.util.MediaUtils;
import com.ralviria.foldergallery.util.VideoUtils2;
import com.ralviria.foldergallery.view.EmptyRecyclerView;
import com.ralviria.foldergallery.view.VerticalSlidingPanel;
import com.ralviria.foldergallery.view.DimenUtil;
import com.ralviria.foldergallery.util.KeyboardUtils;
import com.alroren.core.AdLoader;
import com.alroren.core.utils.AnalyticsUtil;
import com.elmerio.custom.LayoutSpacingDecoration;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class SelectImageActivity extends BaseActivity implements VerticalSlidingPanel.PanelStateListener, View.OnClickListener, ImageByAlbumFragment.AlbumActionListener, FolderAdapter.FolderClickListener {
    /**
     * Sort codes read by compareAlbums; sortMode starts at SORT_DESC, so the first load is ordered
     * by that branch.
     */
    public static final int SORT_ASC = 2;
    public static final int SORT_Z_A = 1;
    public static final int SORT_A_Z = 0;
    public static final int SORT_DESC = 3;
    /**
     * Snapshot of the shared selection, filled only in pick mode by readIntent; onBackPressed
     * writes it back when the user leaves without confirming.
     */
    private final ArrayList<AlbumImage> selectedImages = new ArrayList();
    /**
     * Every folder from the last load, in load order; filterAlbums always searches this list, so
     * each query starts from the full set rather than the previous result.
     */
    private final List<Album> allAlbums = new ArrayList();
    private SelectedImageAdapter selectedAdapter;
    private EmptyRecyclerView selectedList;
    private FolderAdapter albumAdapter;
    private RecyclerView albumList;
    /**
     * The sorted or filtered list handed to FolderAdapter; filterAlbums replaces this reference,
     * so the adapter is then given the new list through updateFolders.
     */
    private List<Album> shownAlbums = new ArrayList();
    private TextView imageCountText;
    private SearchView searchView;
    private ImageView dragIcon;
    private TextView noImageText;
    private TextView noResultText;
    private ProgressBar progressBar;
    private SlidingUpPanelLayout slidingPanel;
    /**
     * True when the launching intent carries an extra keyed by Intent.ACTION_SEND.
     */
    private boolean pickMode = false;
    /**
     * Set in onPause so onResume refreshes only when returning to this screen, not on the first
     * resume after onCreate.
     */
    private boolean paused = false;
    private int sortMode = SORT_DESC;
    private ConstraintLayout settingsHeader;
    private MyApplication application;
    private Menu menu;
    private Toolbar toolbar;
    /**
     * Kept so onDestroy can dispose it and onAlbumsLoaded will not touch views after the activity
     * is gone.
     */
    private Disposable loadSubscription;

    /**
     * Runs on the io scheduler. Any exception becomes an empty list, so the subscriber still gets
     * a success and shows the no-image text.
     */
    private List<Album> loadAlbums() throws Exception {
        try {
            return MediaUtils.getImageFolders(getApplicationContext());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Runs on the main thread. It copies the result into both lists and re-applies the current
     * sort mode. It relies on menu already being set, which holds because bindViews calls
     * setupToolbar before loadAlbumsAsync. Search and clear appear only when at least one folder
     * exists.
     */
    private void onAlbumsLoaded(List<Album> albums) throws Throwable {
        progressBar.setVisibility(View.GONE);
        allAlbums.clear();
        allAlbums.addAll(albums);
        shownAlbums.clear();
        shownAlbums.addAll(albums);
        setSortMode(sortMode);
        albumAdapter.notifyDataSetChanged();
        noImageText.setVisibility(shownAlbums.size() == 0 ? View.VISIBLE : View.GONE);
        menu.findItem(R.id.item_search).setVisible(shownAlbums.size() > 0);
        menu.findItem(R.id.menu_clear).setVisible(shownAlbums.size() > 0);
    }

    /**
     * Name modes compare case-insensitively. For SORT_Z_A with "apple" and "Banana",
     * a2.compareToIgnoreCase(a1) is positive, so "Banana" comes first. Date modes compare the
     * decimal string forms of dateModified as text, reversed for SORT_DESC. Any other value
     * returns 0, which leaves the stable Collections.sort order unchanged.
     */
    private int compareAlbums(Album a1, Album a2) {
        int mode = sortMode;
        if (mode == SORT_A_Z || mode == SORT_Z_A) {
            return mode == SORT_A_Z ? a1.name.compareToIgnoreCase(a2.name) : a2.name.compareToIgnoreCase(a1.name);
        } else if (mode == SORT_ASC || mode == SORT_DESC) {
            return mode == SORT_ASC
                    ? String.valueOf(a1.dateModified).compareTo(String.valueOf(a2.dateModified))
                    : String.valueOf(a2.dateModified).compareTo(String.valueOf(a1.dateModified));
        }
        return 0;
    }

    /**
     * Album loading is done off the main thread, with the spinner showing until onAlbumsLoaded
     * hides it.
     */
    private void loadAlbumsAsync() {
        progressBar.setVisibility(View.VISIBLE);
        loadSubscription = Single.fromCallable(this::loadAlbums)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAlbumsLoaded);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_image);
        // When the activity is recreated from saved state but the shared selection is empty, it
        // closes instead of rebuilding. readIntent must precede bindViews because init and the
        // adapters read pickMode and application.
        if (savedInstanceState != null && MyApplication.getInstance().getSelectedImages().isEmpty()) {
            finish();
            return;
        }
        readIntent();
        bindViews();
        AdLoader.loadBanner(this, findViewById(R.id.fl_ad_banner), false, true);
        AnalyticsUtil.logEvent("on_screen_select_image");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadSubscription != null) {
            loadSubscription.dispose();
        }
    }

    /**
     * Starts the editor, then shows the rate dialog over this activity.
     */
    private void openEditor() {
        startActivity(new Intent(this, EditImageActivity.class));
        MediaUtils.showRateDialog(this);
    }

    /**
     * Both modes need more than two selected images, so at least three; with exactly two, the
     * toast is shown and nothing else happens. In pick mode, success returns RESULT_OK to the
     * caller instead of opening the editor.
     */
    private void onNextClicked() {
        if (pickMode) {
            if (application.getSelectedImages().size() > 2) {
                setResult(RESULT_OK);
                finish();
            } else {
                Toast.makeText(this, getString(R.string.must_select_two_more_image), Toast.LENGTH_LONG).show();
            }
        } else if (application.getSelectedImages().size() > 2) {
            if (!pickMode) {
                openEditor();
            } else {
                setResult(RESULT_OK);
                finish();
            }
        } else {
            Toast.makeText(this, getString(R.string.must_select_two_more_image), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next) {
            onNextClicked();
        }
    }

    /**
     * Replaces the panel content with the folder's fragment and adds it to the back stack so
     * onBackPressed can pop it. If commit throws, for example after the state has been saved, the
     * same transaction is retried with commitAllowingStateLoss.
     */
    private void showAlbumFragment(Album a) {
        try {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.default_home_screen_panel, ImageByAlbumFragment.newInstanceForAlbum(a, pickMode))
                    .addToBackStack(null).commit();
        } catch (Exception e) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.default_home_screen_panel, ImageByAlbumFragment.newInstanceForAlbum(a, pickMode))
                    .addToBackStack(null).commitAllowingStateLoss();
            e.printStackTrace();
        }
    }

    /**
     * Items are compared by identity, so only the passed item keeps its visibility; this lets the
     * search field stay on screen while it is expanded.
     */
    private void setMenuItemsVisible(Menu menu, MenuItem exception, boolean visible) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item != exception) {
                item.setVisible(visible);
            }
        }
    }

    /**
     * Both adapters and the album list's LinearLayoutManager are set up here. FolderAdapter
     * receives the current shownAlbums reference. Dragging the album list hides the keyboard and
     * clears search focus, which reads searchView lazily, after setupToolbar has set it.
     */
    private void init() {
        albumAdapter = new FolderAdapter(this, shownAlbums);
        selectedAdapter = new SelectedImageAdapter(this, true, pickMode);
        albumList.setLayoutManager(new LinearLayoutManager(this));
        albumList.setItemAnimator(new DefaultItemAnimator());
        albumList.setAdapter(albumAdapter);
        albumList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    KeyboardUtils.hideKeyboard(getApplicationContext(), searchView);
                    searchView.clearFocus();
                }
            }
        });
        // Four columns; the panel height set in bindViews is sized for two such rows plus a
        // header.
        selectedList.setLayoutManager(new GridLayoutManager(this, 4));
        selectedList.addItemDecoration(new LayoutSpacingDecoration(getResources().getDimensionPixelSize(R.dimen._2sdp), false));
        selectedList.setItemAnimator(new DefaultItemAnimator());
        selectedList.setEmptyView(findViewById(R.id.list_empty));
        selectedList.setMyApplication(MyApplication.getInstance());
        selectedList.setAdapter(selectedAdapter);
        selectedAdapter.notifyDataSetChanged();
        updateSelectedCount();
    }

    /**
     * The filtered list keeps allAlbums' load order, because the current sort is not re-applied
     * here. noResultText tracks whether the query matched anything.
     */
    private void filterAlbums(String query) {
        shownAlbums = searchAlbums(allAlbums, query);
        albumAdapter.updateFolders(shownAlbums);
        if (shownAlbums.isEmpty()) {
            noResultText.setVisibility(View.VISIBLE);
        } else {
            noResultText.setVisibility(View.GONE);
        }
    }

    public List<Album> searchAlbums(List<Album> albums, String query) {
        // The query and album names are both lowercased with accents removed. An empty query
        // matches every album, because contains("") is true.
        query = VideoUtils2.removeAccents(query.toLowerCase());
        List<Album> result = new ArrayList<>();
        for (Album a : albums) {
            if (VideoUtils2.removeAccents(a.name.toLowerCase()).contains(query)) {
                result.add(a);
            }
        }
        return result;
    }

    /**
     * Folder taps reach onFolderClick, and taps on the selected grid reach removeImageAt.
     */
    private void setListeners() {
        albumAdapter.setListener(this);
        selectedAdapter.setOnSelectListener((v, data) -> removeImageAt(v, data));
    }

    /**
     * Called by the album fragment after its selection changes, so the bottom grid and the counter
     * are refreshed together.
     */
    @Override
    public void onImageClicked() {
        selectedAdapter.notifyDataSetChanged();
        updateSelectedCount();
    }

    @Override
    public void onDeleteRequested() {
        removeSelectedImages();
    }

    /**
     * With nothing selected, only a toast is shown. Paths are collected before the loop because
     * the loop empties the list. Removal runs from the last index down so the remaining indices
     * stay valid. The paths are then broadcast so open fragments can clear their marks.
     */
    private void removeSelectedImages() {
        if (application.getSelectedImages().isEmpty()) {
            Toast.makeText(this, R.string.no_image, Toast.LENGTH_SHORT).show();
            return;
        }

        List<String> pathsToRemove = application.getSelectedImages().stream()
                .map(SelectImageActivity::getImagePath)
                .collect(Collectors.toList());
        for (int i = application.getSelectedImages().size() - 1; i >= 0; i--) {
            application.removeSelectedImage(i);
        }
        updateSelectedCount();
        selectedAdapter.notifyDataSetChanged();

        Intent intent = new Intent("action_remove_image");
        intent.putStringArrayListExtra(ImageByAlbumFragment.EXTRA_REMOVED_INDEX, new ArrayList<>(pathsToRemove));
        sendBroadcast(intent);
    }

    /**
     * Pick mode keeps the caller's selection and snapshots it for a possible restore on back;
     * otherwise the shared selection is cleared so the screen starts empty.
     */
    private void readIntent() {
        application = MyApplication.getInstance();
        pickMode = getIntent().hasExtra(Intent.ACTION_SEND);
        if (pickMode) {
            selectedImages.clear();
            selectedImages.addAll(application.getSelectedImages());
        } else {
            application.getSelectedImages().clear();
        }
    }

    /**
     * The inflated menu is kept in a field for onAlbumsLoaded. Search and clear stay hidden until
     * folders arrive. Both query listeners return false so SearchView keeps its default handling.
     * Opening search hides every other item, and closing it shows them again.
     */
    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        toolbar.inflateMenu(R.menu.menu_selection_album);
        toolbar.setOnMenuItemClickListener(this::onMenuItemSelected);
        menu = toolbar.getMenu();
        menu.findItem(R.id.menu_clear).setVisible(false);
        MenuItem menuItem = menu.findItem(R.id.item_search);
        menuItem.setVisible(false);
        searchView = (SearchView) menuItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                filterAlbums(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filterAlbums(newText);
                return false;
            }
        });
        searchView.setOnSearchClickListener(v -> onSearchOpened(menuItem, v));
        searchView.setOnCloseListener(() -> onSearchClosed(menuItem));
    }

    private void bindViews() {
        progressBar = findViewById(R.id.progress);
        noImageText = findViewById(R.id.tv_no_image);
        noResultText = findViewById(R.id.tv_no_result);
        imageCountText = findViewById(R.id.tvImageCount);
        TextView btnNext = findViewById(R.id.tv_next);
        btnNext.setOnClickListener(this);

        settingsHeader = findViewById(R.id.settings_pane_header);
        slidingPanel = findViewById(R.id.sliding_layouts);

        dragIcon = findViewById(R.id.iv_drag);
        dragIcon.setRotation(180);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Integer math: with widthPixels 1080, 1080 / 4 * 2 = 540, plus 50dp converted to pixels.
        // With 1081 the result is the same, because 1081 / 4 truncates to 270.
        int slidingUpPanelHeight = displaymetrics.widthPixels / 4 * 2 + DimenUtil.dpToPx(SelectImageActivity.this, 50);

        slidingPanel.setPanelHeight(slidingUpPanelHeight);
        // The listener removes itself first, so it runs once after the header is measured. It then
        // sizes the selected grid to the panel height minus the header, so the grid fits the
        // collapsed panel.
        settingsHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                settingsHeader.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) selectedList.getLayoutParams();
                params.height = slidingUpPanelHeight - settingsHeader.getHeight();
                selectedList.setLayoutParams(params);
            }
        });
        // Collapsed or anchored restores the fixed grid height, but only once the header has a
        // nonzero height. Any other state lets the grid wrap its content. The drag icon turns 180
        // degrees to show which way the panel will move.
        slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED || newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    dragIcon.setRotation(180);
                    if (settingsHeader.getHeight() > 0) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) selectedList.getLayoutParams();
                        params.height = slidingUpPanelHeight - settingsHeader.getHeight();
                        selectedList.setLayoutParams(params);
                    }
                } else {
                    dragIcon.setRotation(0);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) selectedList.getLayoutParams();
                    params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    selectedList.setLayoutParams(params);
                }
            }

            @Override
            public void onPanelSlide(View view, float v) {
            }
        });

        // loadAlbumsAsync comes last because onAlbumsLoaded uses menu, albumAdapter and the list
        // views that setupToolbar and init prepare.
        slidingPanel.setDragView(dragIcon);
        albumList = findViewById(R.id.rvAlbum);
        selectedList = findViewById(R.id.rvSelectedImagesList);
        setupToolbar();
        init();
        setListeners();
        loadAlbumsAsync();
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void onSearchOpened(MenuItem item, View view) {
        setMenuItemsVisible(toolbar.getMenu(), item, false);
    }

    private boolean onSearchClosed(MenuItem item) {
        setMenuItemsVisible(toolbar.getMenu(), item, true);
        return false;
    }

    private static String getImagePath(AlbumImage album) {
        return album.imagePath;
    }

    /**
     * Broadcasts the tapped image's single path so fragments can update their marks, then
     * refreshes the counter.
     */
    private void removeImageAt(View view, Object data) {
        Intent intent = new Intent("action_remove_image");
        intent.putStringArrayListExtra(ImageByAlbumFragment.EXTRA_REMOVED_INDEX, new ArrayList<>(ListUtil.listOf(((AlbumImage) data).imagePath)));
        sendBroadcast(intent);

        updateSelectedCount();
    }

    /**
     * Each choice re-sorts shownAlbums through setSortMode. Returning false leaves the click
     * unconsumed.
     */
    private boolean onMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_a_z:
                setSortMode(SORT_A_Z);
                break;
            case R.id.item_asc:
                setSortMode(SORT_ASC);
                break;
            case R.id.item_desc:
                setSortMode(SORT_DESC);
                break;
            case R.id.item_z_a:
                setSortMode(SORT_Z_A);
                break;
        }
        return false;
    }

    @Override
    public void onPanelSlide(View slidePanel, float slidePanelOffset) {
    }

    /**
     * Selection in the bottom grid is enabled only while the panel is expanded and disabled again
     * on collapse; anchoring leaves the flag unchanged.
     */
    @Override
    public void onPanelCollapsed(View panel) {
        selectedAdapter.selectionEnabled = false;
        selectedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPanelAnchored(View panel) {

    }

    @Override
    public void onPanelExpanded(View panel) {
        selectedAdapter.selectionEnabled = true;
        selectedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPanelShown(View panel) {

    }

    /**
     * Builds "<selected> <n> <image>" and colors only the count. The span starts one past the
     * selected label, skipping the space, and ends at selectedStr's length. With the label
     * "Selected" and 12 images, that covers characters 9 to 11, which is "12".
     */
    public void updateSelectedCount() {
        String selectedStr = getString(R.string.selected) + " " + application.getSelectedImages().size();
        int selectedColor = getResources().getColor(R.color.colorAccent);

        SpannableString selectedListString = new SpannableString(getString(R.string.selected) + " " + application.getSelectedImages().size() + " " + getString(R.string.image));
        selectedListString.setSpan(new ForegroundColorSpan(selectedColor), getString(R.string.selected).length() + 1, selectedStr.length(), 0);
        imageCountText.setText(selectedListString);
    }

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
        sortAlbums();
    }

    /**
     * Sorts shownAlbums in place with the current mode and notifies the adapter; null or empty
     * lists are skipped.
     */
    public void sortAlbums() {
        if (shownAlbums == null || shownAlbums.size() == 0) return;
        Collections.sort(shownAlbums, (a1, a2) -> compareAlbums(a1, a2));
        albumAdapter.notifyDataSetChanged();
    }

    /**
     * Clears search focus before the fragment replaces the panel content.
     */
    @Override
    public void onFolderClick(Album a) {
        if (searchView != null) {
            searchView.clearFocus();
        }
        showAlbumFragment(a);
    }

    /**
     * Back is handled in order: first collapse an expanded panel, then pop a folder fragment, and
     * only then leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            return;
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        if (pickMode) {
            // Restore the selection that was active when this screen was opened
            for (int i = 0; i < selectedImages.size(); i++) {
                for (AlbumImage albumImage : application.getSelectedImages()) {
                    if (!selectedImages.get(i).equals(albumImage) && albumImage.selectCount >= 1) {
                        albumImage.selectCount--;
                    }
                }
            }
            // Each snapshot entry's count is reset to how many times it occurs in the snapshot.
            // Continuing the example, A and B end at 1 while C stays at 0.
            for (int i = 0; i < selectedImages.size(); i++) {
                int count = 0;
                for (AlbumImage a : selectedImages) {
                    if (a.equals(selectedImages.get(i))) {
                        count++;
                    }
                }
                selectedImages.get(i).setSelectCount(count);
            }
            // The snapshot becomes the shared selection again, and RESULT_OK is returned.
            application.setSelectedImages(selectedImages);
            setResult(RESULT_OK);
            finish();
        } else {
            // Outside pick mode, leaving discards the whole selection state before the default
            // back handling.
            application.getSelectedImages().clear();
            application.selectionCache.clear();
            application.resetSelection();
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * Rebinds the grid and counter after another screen, such as the editor, may have changed the
     * shared selection.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (paused) {
            paused = false;
            selectedAdapter.notifyDataSetChanged();
            updateSelectedCount();
        }
    }
}
