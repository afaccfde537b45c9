/*
 * List adapter for the icon use history. Each row shows the mapped app's name, the new icon's
 * thumbnail and, when a mapped app item exists, that app's current icon. Rows reuse their inflated
 * views through a view holder kept in the view's tag. A tap on a row's add button reaches the
 * abstract onIconButtonClicked with the row position, and subclasses decide what happens.
 */
package com.peldatia.android.linedeco.ui.mypage.downloads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.bean.ItemIconInfoMappedApp;
import com.peldatia.android.linedeco.ui.common.PlaceholderImageLoader;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.deco.AppIconAdapter;
import com.peldatia.android.linedeco.util.StringUtils;

import java.util.ArrayList;

public abstract class UsedIconAdapter extends AppIconAdapter {
    /**
     * Holds the list passed to the constructor by reference, so changes made to that list through
     * other references show up on the next refresh.
     */
    ArrayList<ItemIconInfoMappedApp> items;
    LayoutInflater inflater;

    public UsedIconAdapter(Context context, ArrayList<ItemIconInfoMappedApp> items) {
        super(context);
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        DownloadsViewHolder holder;
        if (convertView == null) {
            holder = new DownloadsViewHolder();
            convertView = inflater.inflate(R.layout.listitem_appiconlist_usediconhistory, null);
            initViews(holder, convertView);
            // Storing the holder lets recycled views skip the findViewById lookups in initViews.
            convertView.setTag(holder);
        } else {
            holder = (DownloadsViewHolder) convertView.getTag();
        }
        ItemIconInfoMappedApp app = items.get(position);
        bindItem(holder, app, position);

        return convertView;

    }

    public abstract void onIconButtonClicked(int position);

    private void initViews(DownloadsViewHolder holder, View convertView) {
        holder.titleView = (FontTextView) convertView.findViewById(R.id.themeappiconlist_targetAppName);
        holder.thumbnailView = (VolleyImageView) convertView.findViewById(R.id.themeappiconlist_newIcon);
        holder.subtitleView = (FontTextView) convertView.findViewById(R.id.themeappiconlist_addButton);
        // The listener is attached once per inflated view; it reads the row position from the tag,
        // which bindItem overwrites on every bind.
        holder.subtitleView.setOnClickListener(new AddButtonClickListener(this));
        holder.iconView = (ImageView) convertView.findViewById(R.id.themeappiconlist_targetAppIcon);
    }

    private void bindItem(DownloadsViewHolder holder, ItemIconInfoMappedApp app, int position) {
        // Must be set on every bind, because a recycled view would otherwise report the position
        // it had before it was reused.
        holder.subtitleView.setTag(position);
        holder.titleView.setText(app.getMappingAppName());

        String imageUrl = app.getNewBaseIcon().getThumbnailUrl();
        // Falls back to the download URL when the thumbnail URL is empty.
        if (StringUtils.isEmpty(imageUrl)) {
            imageUrl = app.getNewBaseIcon().getDownloadUrl();
        }
        holder.thumbnailView.setImageUrl(imageUrl, new PlaceholderImageLoader(R.drawable.transparent, R.drawable.ic_not_installed, null));


        if (app.getMappingAppItem() != null) {
            holder.iconView.setVisibility(View.VISIBLE);
            loadIcon(holder.iconView, position, app.getMappingAppItem().getActivityInfo());
        } else {
            // A recycled view may still be visible from an earlier row, so the icon view is hidden
            // explicitly when there is no mapped app item.
            holder.iconView.setVisibility(View.GONE);
        }

    }

}
