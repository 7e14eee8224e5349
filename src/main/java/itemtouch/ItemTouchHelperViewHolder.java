package itemtouch;

/**
 * A row that shows when an ItemTouchHelper picks it up and lets it go.
 */
public interface ItemTouchHelperViewHolder {
    void onItemSelected();

    void onItemClear();
}
