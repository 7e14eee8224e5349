package com.ralviria.foldergallery.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.MyApplication;
import com.ralviria.foldergallery.adapters.EditImageAdapter;
import com.ralviria.foldergallery.fragment.ImagePreviewFragment;
import com.ralviria.foldergallery.util.MediaScanUtils;
import com.ralviria.foldergallery.util.VideoUtils2;

import app.binding.ActivityEditImageBinding;
import itemtouch.ItemTouchHelperViewHolder;

/**
 * Lists the selected photos in slideshow order (the selection held in MyApplication): a row is
 * dragged by its handle to move it, and removed with its remove button.
 */
public class EditImageActivity extends BaseActivity implements EditImageAdapter.EditImageCallback, EditImageAdapter.TouchStartListener {

    private ActivityEditImageBinding binding;
    private EditImageAdapter adapter;
    private ItemTouchHelper touchHelper;
    /**
     * The row whose photo is open in the editor; its photo is replaced by the saved one.
     */
    private int editedPosition = -1;

    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onImageSaved();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.toolbar.inflateMenu(R.menu.menu_edit_image);
        binding.toolbar.setOnMenuItemClickListener(this::onMenuItemClicked);

        adapter = new EditImageAdapter(this, this, this);
        binding.rvImages.setLayoutManager(new LinearLayoutManager(this));
        binding.rvImages.setAdapter(adapter);
        touchHelper = new ItemTouchHelper(new DragCallback());
        touchHelper.attachToRecyclerView(binding.rvImages);
        registerReceiver(updateReceiver, new IntentFilter(VideoUtils2.ACTION_UPDATE_IMAGE));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(updateReceiver);
    }

    /**
     * The editor saved a photo (MediaScanUtils.savedImage): it takes the edited photo's place in
     * the selection and is handed to the media scanner.
     */
    private void onImageSaved() {
        MyApplication app = MyApplication.getInstance();
        if (MediaScanUtils.savedImage == null || editedPosition < 0 || editedPosition >= app.getSelectedImages().size()) {
            return;
        }
        app.getSelectedImages().set(editedPosition, MediaScanUtils.savedImage);
        MyApplication.imageListChanged = true;
        MediaScanUtils.scanFile(this, MediaScanUtils.savedImage.getImagePath());
        adapter.notifyItemChanged(editedPosition);
    }

    private void showOver(androidx.fragment.app.Fragment fragment, String path) {
        Bundle args = new Bundle();
        args.putString(VideoUtils2.EXTRA_FILE_PATH, path);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.view_add_fragment_edit, fragment)
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }

    private boolean onMenuItemClicked(MenuItem item) {
        if (item.getItemId() == R.id.item_next) {
            onNextClicked();
            return true;
        }
        return false;
    }

    /**
     * Goes on to the slideshow preview, which reads the selection from MyApplication.
     */
    private void onNextClicked() {
        startActivity(new Intent(this, PreviewActivity.class));
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }

    @Override
    public void onImageRemoved() {
    }

    @Override
    public void onImagesMoved() {
    }

    /**
     * Opens the photo in the editor (EditImageDetailFragment), once the editor is in the build.
     */
    @Override
    public void onEditImage(int position, String path) {
        editedPosition = position;
    }

    @Override
    public void onViewImage(int position, String path) {
        showOver(new ImagePreviewFragment(), path);
    }

    /**
     * Rows move up and down by drag from their handle only; there is no swipe.
     */
    private class DragCallback extends ItemTouchHelper.Callback {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
            adapter.onItemMove(from.getAbsoluteAdapterPosition(), to.getAbsoluteAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            adapter.onItemDismiss(viewHolder.getAbsoluteAdapterPosition());
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchHelperViewHolder) {
                ((ItemTouchHelperViewHolder) viewHolder).onItemSelected();
            }
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            if (viewHolder instanceof ItemTouchHelperViewHolder) {
                ((ItemTouchHelperViewHolder) viewHolder).onItemClear();
            }
            adapter.onDragFinished(viewHolder);
        }
    }
}
