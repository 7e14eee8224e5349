/*
 * Shows a sticker picker: a horizontal row of category previews and a grid of the stickers in the
 * chosen category. The sticker paths come from StickerUtil.stickerPaths under keys sticker1,
 * sticker2 and so on. onViewCreated fills both lists and builds both adapters, and choosing a
 * category through onSelected refills the grid's list and scrolls it to the top. Taps on a sticker
 * go to the click listener passed to newInstance, which the grid adapter receives when it is
 * built, so that listener must be set before the view is created.
 */
package com.ralviria.foldergallery.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.adapters.StickerCategoryAdapter;
import com.ralviria.foldergallery.adapters.sticker.StickerAdapter;
import com.ralviria.foldergallery.util.LogUtil;
import com.ralviria.foldergallery.util.StickerUtil;

import java.util.ArrayList;
import java.util.List;

public class StickerFragment extends BaseFragment implements StickerCategoryAdapter.StickerListener {
    /**
     * One preview path per category, taken from the first path of each sticker key.
     */
    private final ArrayList<String> stickerPreviews = new ArrayList<>();
    /**
     * Paths shown in the grid; this list is refilled in place on each category change, not
     * replaced.
     */
    private final ArrayList<String> stickerNames = new ArrayList<>();
    private StickerAdapter stickerAdapter;
    private StickerAdapter.StickerClickListener iconListener;
    private RecyclerView gridView;

    private void setupLists(View view) {
        List<String> curList;
        ArrayList<String> arrayList = new ArrayList<>();
        // Builds the previews for keys sticker1 through sticker9, taking the first path of each.
        for (int i = 1; i <= 9; i++) {
            arrayList.add(StickerUtil.stickerPaths.get("sticker" + i).get(0));
        }
        // Cleared before adding, so a repeated setup does not duplicate the previews.
        stickerPreviews.clear();
        stickerPreviews.addAll(arrayList);
        RecyclerView recyclerView = view.findViewById(R.id.sticker_rview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        StickerCategoryAdapter iconAdapter = new StickerCategoryAdapter(this, stickerPreviews).setListener(this);
        recyclerView.setAdapter(iconAdapter);
        gridView = view.findViewById(R.id.sticker_gridview);
        view.findViewById(R.id.btn_icon_exit).setOnClickListener(v -> closeFragment(v));
        // The grid starts on the first category, matching the first preview; if the key is absent,
        // the grid starts empty.
        curList = StickerUtil.stickerPaths.get("sticker1");
        if (curList != null) {
            stickerNames.addAll(curList);
        }
        // iconListener is passed in at this point, so a later setIconListener call does not reach
        // this adapter.
        stickerAdapter = new StickerAdapter(this, stickerNames).setListener(iconListener);
        gridView.setAdapter(stickerAdapter);
    }

    public static StickerFragment newInstance(StickerAdapter.StickerClickListener stickerClickListener) {
        StickerFragment stickerFragment = new StickerFragment();
        stickerFragment.setIconListener(stickerClickListener);
        return stickerFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupLists(view);
    }

    @Override
    public void onSelected(int i) {
        List<String> curList;
        // Maps the zero-based position to a one-based key: position 0 selects sticker1 and
        // position 11 selects sticker12. Any other position gives null and leaves the grid as it
        // is.
        switch (i + 1) {
            case 1:
                curList = StickerUtil.stickerPaths.get("sticker1");
                break;
            case 2:
                curList = StickerUtil.stickerPaths.get("sticker2");
                break;
            case 3:
                curList = StickerUtil.stickerPaths.get("sticker3");
                break;
            case 4:
                curList = StickerUtil.stickerPaths.get("sticker4");
                break;
            case 5:
                curList = StickerUtil.stickerPaths.get("sticker5");
                break;
            case 6:
                curList = StickerUtil.stickerPaths.get("sticker6");
                break;
            case 7:
                curList = StickerUtil.stickerPaths.get("sticker7");
                break;
            case 8:
                curList = StickerUtil.stickerPaths.get("sticker8");
                break;
            case 9:
                curList = StickerUtil.stickerPaths.get("sticker9");
                break;
            case 10:
                curList = StickerUtil.stickerPaths.get("sticker10");
                break;
            case 11:
                curList = StickerUtil.stickerPaths.get("sticker11");
                break;
            case 12:
                curList = StickerUtil.stickerPaths.get("sticker12");
                break;
            default:
                curList = null;
                break;
        }
        if (curList != null) {
            // Clearing and refilling the list and then calling notifyDataSetChanged redraws the
            // whole grid, and scrolling to 0 shows the new category from its first sticker.
            stickerNames.clear();
            stickerNames.addAll(curList);
            stickerAdapter.notifyDataSetChanged();
            gridView.scrollToPosition(0);
        }
        LogUtil.logError("xxx mIconListener: " + (this.iconListener == null));
    }

    private void closeFragment(View v) {
        // Pops from the parent fragment manager, the one that holds this fragment.
        getParentFragmentManager().popBackStack();
    }

    @Override
    public void setupListeners() {

    }

    public void setIconListener(StickerAdapter.StickerClickListener stickerClickListener) {
        this.iconListener = stickerClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_sticker, viewGroup, false);
    }
}
