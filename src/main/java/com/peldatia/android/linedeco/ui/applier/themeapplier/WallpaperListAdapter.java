/*
 * Abstract list adapter that shows a theme's wallpaper rows built by WallpaperItem.buildItems,
 * each with a thumbnail, a name and a check box. Row views are recycled through
 * WallpaperViewHolder. Click listeners are attached once per new view and find their row through a
 * position tag rewritten on every bind. Subclasses receive thumbnail taps through
 * onWallpaperSelected and check box taps through onPositionSelected, and the query methods report
 * on the selected row.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.util.DecoUtils;

import java.util.ArrayList;

public abstract class WallpaperListAdapter extends BaseAdapter {

    /**
     * Shared with the click listeners, which read and change it directly.
     */
    ArrayList<WallpaperItem> items;
    LayoutInflater inflater;
    Context context;
    /**
     * Decides whether download marks stay visible; set from a DecoUtils device check in the
     * constructor.
     */
    boolean showDownloadMark = false;

    public WallpaperListAdapter(Context context, BaseTheme baseTheme) {
        super();
        this.context = context;
        items = WallpaperItem.buildItems(baseTheme);
        inflater = LayoutInflater.from(context);
        showDownloadMark = DecoUtils.isSonyDevice();
    }

    public static boolean hasWallpapers(BaseTheme baseTheme) {
        return WallpaperItem.hasWallpapers(baseTheme);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        WallpaperViewHolder holder;
        if (view == null) {
            holder = new WallpaperViewHolder(this);
            view = inflater.inflate(R.layout.listitem_wallpaperlist_applytheme, null);
            // Listeners are made once per new view, so they look up the row from the tag instead
            // of capturing a position.
            initViewHolder(holder, view, i);
            view.setTag(holder);
        }
        else {
            holder = (WallpaperViewHolder) view.getTag();
        }
        bindViewHolder(holder, items.get(i), i);
        return view;
    }

    private void initViewHolder(WallpaperViewHolder holder, View view, final int position) {
        holder.thumbnail = (ThemeWallpaperThumbnail) view.findViewById(R.id.listItemApplyThemeWallpaperList_wallpaper);
        holder.thumbnail.setOnClickListener(new ThumbnailClickListener(this));
        holder.nameText = (FontTextView) view.findViewById(R.id.listItemApplyThemeWallpaperList_wallpaperName);

        holder.checkBox = (ImageView) view.findViewById(R.id.listItemApplyThemeWallpaperList_checkBox);
        holder.checkBox.setOnClickListener(new CheckBoxClickListener(this));

        holder.frame = (ImageView) view.findViewById(R.id.listItemApplyThemeWallpaperList_wallpaperFrame);
    }

    /**
     * Tags are rewritten on every bind because a recycled view serves different positions. The
     * current-wallpaper row hides the thumbnail and frame, so the LINEDECO branch has to make them
     * visible again on reuse.
     */
    private void bindViewHolder(WallpaperViewHolder holder, WallpaperItem item, int position) {
        holder.thumbnail.setTag(position);
        holder.checkBox.setTag(position);

        switch (item.getType()) {
            case WallpaperItem.LINEDECO_WALLPAPER:

                BaseWallpaper wallpaper = item.getWallpaper();
                holder.thumbnail.setVisibility(View.VISIBLE);
                holder.frame.setVisibility(View.VISIBLE);
                holder.thumbnail.getPreviewImageView().setImageUrl(wallpaper.getThumbnailUrl(), null, false);
                holder.thumbnail.setDownloadMark(!wallpaper.isExistGalleryFile());
                holder.nameText.setText(wallpaper.getDisplayName());
                break;

            case WallpaperItem.CURRENT_WALLPAPER:

                holder.thumbnail.setVisibility(View.GONE);
                holder.frame.setVisibility(View.GONE);
                holder.nameText.setText(R.string.android_deco_pack_wallpaper_use_current_wallpaper);
                break;
        }
        if (item.isSelected()) {
            holder.checkBox.setImageResource(R.drawable.btn_decopack_check_press);
        }
        else {
            holder.checkBox.setImageResource(R.drawable.btn_decopack_check_normal);
        }

        // Runs after the type switch so it overrides setDownloadMark; on the current-wallpaper row
        // it acts on a thumbnail that is already gone.
        if (!showDownloadMark) {
            holder.thumbnail.hideDownloadMark();
        }
    }

    public boolean hasSelectedItem() {
        for (WallpaperItem item : items) {
            if (item.isSelected()) {
				return true;
            }
        }
		return false;
    }

    /**
     * Returns null both when nothing is selected and when the current-wallpaper row is selected,
     * since that row's wallpaper is null. hasSelectedItem and isUseCurrentSelected tell the two
     * cases apart.
     */
    public BaseWallpaper getSelectedWallpaper() {
        for(WallpaperItem item : items) {
            if (item.isSelected()) {
                return item.getWallpaper();
            }
        }
        return null;
    }

    public boolean isUseCurrentSelected() {
        for (WallpaperItem item : items) {
            if (item.isSelected() && item.getType() == WallpaperItem.CURRENT_WALLPAPER) {
               return true;
            }
        }
		return false;
    }

    public abstract void onWallpaperSelected(BaseWallpaper wallpaper);
    public abstract void onPositionSelected(int position);
}
