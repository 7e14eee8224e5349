package itemtouch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose rows an ItemTouchHelper moves and dismisses.
 */
public interface ItemTouchHelperAdapter {
    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

    /**
     * Called once the dragged row has been dropped.
     */
    void onDragFinished(RecyclerView.ViewHolder viewHolder);
}
