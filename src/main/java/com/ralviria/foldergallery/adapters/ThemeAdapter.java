/*
 * Shows every Theme constant as a thumbnail row in enum order and marks the row at the activity's
 * themePosition. A tap on a theme other than the application's selected one first prepares the
 * activity. It then hands the index and theme list to ThemeSelectListener. Finally it records the
 * index on both the activity and the application and rebinds all rows. The list is built once and
 * exposed through getThemes.
 */
package com.ralviria.foldergallery.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.movienaker.movie.themes.Theme;
import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.MyApplication;
import com.ralviria.foldergallery.activity.PreviewActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {

    private final MyApplication app = MyApplication.getInstance();
    private final PreviewActivity activity;
    private final ThemeSelectListener listener;
    private final ArrayList<Theme> themes;

    public ThemeAdapter(PreviewActivity activity, ThemeSelectListener themeSelectListener) {
        this.activity = activity;
        // A modifiable copy of the enum values; its order fixes each theme's row position.
        this.themes = new ArrayList<>(Arrays.asList(Theme.values()));
        this.listener = themeSelectListener;
    }

    /**
     * Stops when the holder has no position (-1) or when the tapped theme is already
     * app.selectedTheme.
     */
    private void onThemeClicked(ThemeViewHolder holder, int position, View view) {
        int index = holder.getAbsoluteAdapterPosition();
        if (index == -1) return;
        if (themes.get(position) == app.selectedTheme) {
            return;
        }
        // Without a listener the tap changes nothing, not even the mark. prepareThemeChange runs
        // before the listener is told, and themePosition and the application's theme index are set
        // only after it returns.
        if (listener != null) {
            activity.prepareThemeChange();
            listener.onThemeSelected(activity, index, themes);
            activity.themePosition = index;
            app.setThemeIndex(index);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, int position) {
        Theme theme = themes.get(position);
        Glide.with(activity)
                .load(theme.getThumbResId())
                .into(holder.getThumbView(holder));
        // INVISIBLE rather than GONE keeps the mark's space, so a row's layout is the same whether
        // or not it is selected.
        holder.getSelectView(holder).setVisibility(activity.themePosition == position ? View.VISIBLE : View.INVISIBLE);

        holder.getClickableView(holder).setOnClickListener(view -> {
            onThemeClicked(holder, position, view);
        });
    }

    /**
     * Returns the adapter's own list, not a copy, so edits to it change the rows after the next
     * notify.
     */
    public ArrayList<Theme> getThemes() {
        return themes;
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    @NonNull
    @Override
    public ThemeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ThemeViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_movie_theme, parent, false));
    }

    public interface ThemeSelectListener {
        void onThemeSelected(PreviewActivity previewActivity, int selectedThemePosition, ArrayList<Theme> arrayList);
    }

    public static class ThemeViewHolder extends RecyclerView.ViewHolder {

        private final ImageView thumbView;
        private final ImageView selectView;
        private final View clickableView;

        public ThemeViewHolder(View view) {
            super(view);
            thumbView = view.findViewById(R.id.ivThumb);
            selectView = view.findViewById(R.id.iv_select);
            clickableView = view.findViewById(R.id.clickableView);
        }

        static View getClickableView(ThemeViewHolder access$this) {
            return access$this.clickableView;
        }

        static ImageView getSelectView(ThemeViewHolder access$this) {
            return access$this.selectView;
        }

        static ImageView getThumbView(ThemeViewHolder access$this) {
            return access$this.thumbView;
        }
    }
}
