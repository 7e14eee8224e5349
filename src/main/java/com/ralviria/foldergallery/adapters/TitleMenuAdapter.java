/*
 * Draws PowerMenu entries as black title text in a custom row layout. getView fills the title of a
 * reused or newly inflated row and then passes that row to MenuBaseAdapter.getView.
 * setSelectedPosition stores no index; it only asks for a redraw.
 */
package com.ralviria.foldergallery.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.photo.video.editor.slideshow.videomaker.R;
import com.skydoves.powermenu.MenuBaseAdapter;

public class TitleMenuAdapter extends MenuBaseAdapter<String> {

    @Override
    public void setSelectedPosition(int position) {
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        // A recycled row is reused as it is, and only the title text and color are set again.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_title_menu, parent, false);
        }
        String item = (String) getItem(position);
        TextView tvTitle = convertView.findViewById(R.id.item_title);

        tvTitle.setText(item);
        tvTitle.setTextColor(Color.BLACK);

        // Returns whatever the base class produces from the filled row.
        return super.getView(position, convertView, parent);
    }


}
