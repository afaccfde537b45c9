/*
 * Feeds the horizontal also-like list in WallpaperDetailView. Each row is inflated once with the
 * detail view's inflater, and its image and title views are cached in a holder kept as the row's
 * tag. On every getView call the cell's background color, thumbnail and title are bound into that
 * holder.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.common.PlaceholderImageLoader;

import java.util.List;

public class AlsoLikeAdapter extends BaseAdapter {

    final WallpaperDetailView detailView;
    List<BaseCell> cells;

    public AlsoLikeAdapter(WallpaperDetailView detailView, List cells) {
        this.detailView = detailView;
        this.cells = cells;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows.
        return cells == null ? 0 : cells.size();
    }

    @Override
    public Object getItem(int position) {
        return cells.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AlsoLikeViewHolder holder;

        if (convertView == null) {
            holder = new AlsoLikeViewHolder(this);
            // Rows use the inflater that the owning WallpaperDetailView created in initViews. A
            // recycled convertView skips this branch and reuses the holder from its tag.
            convertView = detailView.inflater.inflate(R.layout.new_card_also_like, null);
            holder.image = (RatioImageView) convertView.findViewById(R.id.imageView);
            holder.title = (FontTextView) convertView.findViewById(R.id.imageTitle);

            convertView.setTag(holder);
        } else {
            holder = (AlsoLikeViewHolder) convertView.getTag();
        }

        BaseCell cell = cells.get(position);

        // Only positive colors are painted; zero and negative values give a transparent
        // background. The mask drops the alpha byte, so 0x12AB34 becomes "#12AB34", which
        // parseColor reads as fully opaque.
        if (cell.getColor() > 0) {
            int color = cell.getColor() & 0x00FFFFFF;
            String colorHex = String.format("#%06X", color);
            holder.image.setBackgroundColor(Color.parseColor(colorHex));
        } else {
            holder.image.setBackgroundColor(Color.TRANSPARENT);
        }

        holder.image.setImageUrl(cell.getThumbnail(), new PlaceholderImageLoader(R.drawable.transparent, R.drawable.no_icon2_xml, null));
        holder.title.setText(cell.getTitle());

        return convertView;
    }

}
