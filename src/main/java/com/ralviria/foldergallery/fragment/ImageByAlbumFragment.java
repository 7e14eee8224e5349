/*
 * Shows the images of one Album in a four-column grid, with a toolbar whose back arrow pops this
 * fragment and whose optional delete item asks the host to delete. Delete requests and image taps
 * go to the host Activity, which must implement AlbumActionListener. While resumed, the fragment
 * listens for the "action_remove_image" broadcast and refreshes the grid cells of the images whose
 * paths it carries. The album is given only through newInstanceForAlbum; without one the fragment
 * pops itself as soon as its view is created.
 */
package com.ralviria.foldergallery.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ironsource.sdk.mediation.R;
import com.ralviria.foldergallery.adapters.FolderImageAdapter;
import com.ralviria.foldergallery.data.Album;
import com.ralviria.foldergallery.data.AlbumImage;

import java.util.ArrayList;

public class ImageByAlbumFragment extends Fragment {
    /**
     * Intent extra key for an ArrayList of image paths, which the receiver matches against
     * AlbumImage.imagePath.
     */
    public static String EXTRA_REMOVED_INDEX = "dw.remove.idx";

    private FolderImageAdapter adapter;
    private Album album;
    private AlbumActionListener listener;
    /**
     * When true, setupToolbar returns before inflating the delete menu.
     */
    private boolean hideMenu = false;

    /**
     * Registered in onResume and unregistered in onPause, so it reacts only while the fragment is
     * resumed.
     */
    private final BroadcastReceiver removeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                ArrayList<String> removedPaths = intent.getStringArrayListExtra(ImageByAlbumFragment.EXTRA_REMOVED_INDEX);
                if (adapter != null) {
                    // A missing or empty path list falls back to refreshing the whole grid.
                    if (removedPaths == null || removedPaths.isEmpty()) {
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    // For each path, only the first image with an equal imagePath is refreshed,
                    // and paths that match nothing are skipped. album is non-null here because
                    // adapter is only created once album has been checked.
                    for (String path : removedPaths) {
                        album.images.stream()
                                .filter(albumImage -> matchesPath(path, albumImage))
                                .findFirst()
                                .ifPresent(this::refreshItem);
                    }
                }
            }
        }

        private static boolean matchesPath(String path, AlbumImage albumImage) {
            return albumImage.imagePath.equals(path);
        }

        private void refreshItem(AlbumImage albumImage) {
            // Partial update with the PAYLOAD_SELECTED_COUNT payload at the image's first index in
            // album.images, so the adapter can rebind just that part of the cell.
            adapter.notifyItemChanged(album.images.indexOf(albumImage), FolderImageAdapter.PAYLOAD_SELECTED_COUNT);
        }
    };

    private void registerRemoveReceiver() {
        if (getActivity() != null) {
            getActivity().registerReceiver(this.removeReceiver, new IntentFilter("action_remove_image"));
        }
    }

    private void setupToolbar(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(com.photo.video.editor.slideshow.videomaker.R.drawable.ic_arrow_back);
        toolbar.setTitle(album != null ? album.name : "");
        toolbar.setNavigationOnClickListener(this::onBackClicked);
        if (hideMenu) {
            return;
        }
        toolbar.inflateMenu(com.photo.video.editor.slideshow.videomaker.R.menu.menu_clear_image_selected);
        toolbar.getMenu().findItem(com.photo.video.editor.slideshow.videomaker.R.id.item_delete)
                .setOnMenuItemClickListener(this::onDeleteClicked);
    }

    private void setupRecyclerView(View view) {
        // A fragment made through newInstance has no album, so it removes itself here and builds
        // no adapter.
        if (album == null) {
            getActivity().getSupportFragmentManager().popBackStack();
            return;
        }
        adapter = new FolderImageAdapter(this, album.images);
        RecyclerView recyclerView = view.findViewById(com.photo.video.editor.slideshow.videomaker.R.id.rvImageAlbum);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.addItemDecoration(new com.elmerio.custom.LayoutSpacingDecoration(getResources().getDimensionPixelSize(
                com.photo.video.editor.slideshow.videomaker.R.dimen._2sdp), false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        adapter.setSelectListener(this::onImageItemClicked);
    }

    private void onBackClicked(View view) {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    private boolean onDeleteClicked(MenuItem item) {
        if (listener != null) {
            listener.onDeleteRequested();
        }
        // Returning false leaves the click unconsumed, so the framework's normal menu handling
        // still runs.
        return false;
    }

    private void onImageItemClicked(View view, Object item) {
        listener.onImageClicked();
    }

    public static ImageByAlbumFragment newInstance(Bundle args) {
        ImageByAlbumFragment fragment = new ImageByAlbumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ImageByAlbumFragment newInstanceForAlbum(Album album, boolean hideMenu) {
        ImageByAlbumFragment fragment = new ImageByAlbumFragment();
        fragment.album = album;
        fragment.hideMenu = hideMenu;
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host Activity must implement AlbumActionListener, otherwise this cast throws
        // ClassCastException.
        listener = (AlbumActionListener) getActivity();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering a receiver that was never registered throws IllegalArgumentException, as
        // happens when getActivity() was null in registerRemoveReceiver; the catch keeps that from
        // ending onPause.
        try {
            getContext().unregisterReceiver(this.removeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.photo.video.editor.slideshow.videomaker.R.layout.fragment_image_by_album, container,
                false);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerRemoveReceiver();
        // Redraws all cells on each resume, since broadcasts sent while paused never reached the
        // receiver.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before setupToolbar, so when album is null the pop is requested first and the
        // toolbar is still set up with an empty title.
        setupRecyclerView(view);
        setupToolbar(view);
    }

    public interface AlbumActionListener {
        void onDeleteRequested();

        void onImageClicked();
    }
}
