/*
 * Supplies grid cells that each load one image URL from a list of strings. Each cell is sized so
 * that four columns plus margins and spacing fill the screen width. Views are recycled through
 * PreviewViewHolder tags, and setItems must be called before the adapter is used.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.ui.common.PlaceholderImageLoader;
import com.peldatia.android.linedeco.util.DisplayUtils;

import java.util.ArrayList;

public class ThemePreviewAdapter extends BaseAdapter {

    /**
     * Divides the usable width in computeIconSize, where spacing is counted once more than the
     * number of columns.
     */
    private int columnCount = 4;
    private Context context;
    private LayoutInflater inflater;

    ArrayList<String> items;

    public ThemePreviewAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Reads items directly, so setItems must have been called first.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PreviewViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new PreviewViewHolder(this);
            convertView = inflater.inflate(R.layout.icon_preview_item_layout, null);
            viewHolder.image = (VolleyImageView) convertView.findViewById(R.id.icon_preview_item_image);

            // The size is computed only when a cell is first inflated. Recycled cells keep the
            // size from that time.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(computeIconSize(), computeIconSize());
            viewHolder.image.setLayoutParams(params);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PreviewViewHolder) convertView.getTag();
        }

        // Rebinds the image on every call because a recycled cell may have shown a different URL.
        viewHolder.image.setImageUrl(items.get(position), new PlaceholderImageLoader(R.drawable.transparent, R.drawable.ic_not_installed, null), false);

        return convertView;
    }

    public void setItems(ArrayList<String> items) {
        this.items = items;
    }

    private int computeIconSize() {
        int screenWidth = DisplayUtils.getScreenWidth(context);

        int leftMargin = context.getResources().getDimensionPixelSize(R.dimen.apply_theme_preview_icons_gridview_margin_left);
        int rightMargin = context.getResources().getDimensionPixelSize(R.dimen.apply_theme_preview_icons_gridview_margin_right);
        int spacingWidth = (columnCount + 1) * context.getResources().getDimensionPixelSize(R.dimen.apply_theme_preview_icons_gridview_horizontal_spacing);

        // Example: a 1080 px screen with 30 px margins on each side and 10 px spacing gives (1080
        // - 60 - 50) / 4 = 242 px, since integer division drops the remainder.
        return (screenWidth - (leftMargin + rightMargin) - spacingWidth) / columnCount;
    }
}
