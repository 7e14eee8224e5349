/*
 * Shows a grid of sticker paths through a StickerAdapter and reports picks to the
 * StickerClickListener given to newInstanceWithStickers. Its exit button pops it off the back
 * stack.
 */
package com.ralviria.foldergallery.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.adapters.sticker.StickerAdapter;

import java.util.ArrayList;

public class IconFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Replaced by the list given to newInstanceWithStickers; the empty default shows no stickers.
     */
    private ArrayList<String> stickers = new ArrayList<>();

    private StickerAdapter.StickerClickListener listener = null;

    public static IconFragment newInstanceWithStickers(Bundle args, ArrayList<String> stickers, StickerAdapter.StickerClickListener listener) {
        IconFragment fragment = new IconFragment();
        fragment.listener = listener;
        fragment.stickers = stickers;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_icon, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView rvSticker = (RecyclerView) view.findViewById(R.id.sticker_gridview);
        view.findViewById(R.id.btn_icon_exit).setOnClickListener(this);
        // The adapter is built from the fields set in newInstanceWithStickers, so a fragment
        // created without that method shows an empty list with no listener.
        rvSticker.setAdapter(new StickerAdapter(this, this.stickers).setListener(this.listener));
    }

    @Override
    public void setupListeners()
    {

    }

    /**
     * Only the exit button is registered with this listener, so any click here closes this
     * fragment.
     */
    @Override
    public void onClick(View v) {
        getActivity().getSupportFragmentManager().popBackStack();
    }
}
