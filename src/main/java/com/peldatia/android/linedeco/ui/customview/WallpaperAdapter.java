/*
 * Backs a scrolling list of wallpapers for PackWallpapersView, holding a list that only grows and
 * recycling rows through a ViewHolder. Each bind gives the row's thumbnail a new click listener
 * that captures its wallpaper and position. On click, that listener forwards both to the owning
 * view's wallpaperClickListener, if one is set.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;

import java.util.ArrayList;

class WallpaperAdapter extends BaseAdapter {
	final PackWallpapersView wallpapersView;
	private LayoutInflater inflater;
	private ArrayList<BaseWallpaper> wallpapers = new ArrayList<BaseWallpaper>();

	public WallpaperAdapter(PackWallpapersView wallpapersView, Context context) {
		this.wallpapersView = wallpapersView;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Null or empty input is ignored without a refresh; otherwise the items are appended and
	 * observers are notified, and nothing is ever cleared.
	 */
	public void addWallpapers(ArrayList<BaseWallpaper> wallpapers) {
		if (wallpapers == null || wallpapers.isEmpty()) {
			return;
		}
		this.wallpapers.addAll(wallpapers);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return wallpapers.size();
	}

	@Override
	public Object getItem(int position) {
		return wallpapers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions; since the list only grows by appending, an existing id keeps pointing
		// at the same wallpaper.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout and caches its subviews in a ViewHolder tag; a recycled
        // row reuses that holder, so only data and listener are rebound.
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.view_wallpaper_in_widget, null);

            holder.thumbnail = (RatioImageView) convertView.findViewById(R.id.wallpapersInWidget_imageView);
            holder.title = (TextView) convertView.findViewById(R.id.wallpapersInWidget_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

		final BaseWallpaper wallpaper = wallpapers.get(position);
		holder.thumbnail.setImageUrl(wallpaper.getThumbnailUrl(), null);
        // A fresh listener replaces the recycled row's old one, so a click reports the wallpaper
        // now shown.
        holder.thumbnail.setOnClickListener(new WallpaperClickListener2(wallpaper, position));
        holder.title.setText(wallpaper.getDisplayName());
		return convertView;
	}

    private class ViewHolder {
        RatioImageView thumbnail;
        TextView title;
    }

    private class WallpaperClickListener2 implements View.OnClickListener{
        private BaseWallpaper wallpaper;
        private int position;


        public WallpaperClickListener2(BaseWallpaper wallpaper, int position) {
            this.wallpaper = wallpaper;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The owning view's listener is read at click time, so a listener set after binding
            // still receives clicks.
            if (wallpapersView.wallpaperClickListener != null) {
                wallpapersView.wallpaperClickListener.onWallpaperClick(wallpaper, position);
            }
        }
    }

}
