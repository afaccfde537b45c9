/*
 * Binds an IconInfo to an icon card. createViewHolder looks up the image and title views once, and
 * setView fills them for each item bound. The title always comes from the data. The image is
 * loaded from the base icon's download URL only for a matched item that has a base icon; otherwise
 * it comes from the item's bitmap.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.bean.IconInfo;
import com.peldatia.android.linedeco.ui.common.FallbackImageListener;
import com.peldatia.android.linedeco.ui.common.PlaceholderImageLoader;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.newcard.CardItem;
import com.peldatia.android.linedeco.ui.newcard.factory.CardFactory;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

/**
 * A launcher icon of the theme's icon editor: the icon it is going to get over its title. A
 * matched icon shows the theme's icon, any other its bitmap as the launcher or the user set it.
 */
public class LauncherIconCardItem extends CardItem<IconInfo> {

    static class ViewHolder extends CardFactory.ViewHolder {
        VolleyImageView imageView;
        FontTextView textView;
    }

    public LauncherIconCardItem(ICardItemViewType cardViewType) {
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        ViewHolder holder = new ViewHolder();
        holder.imageView = (VolleyImageView) itemView.findViewById(R.id.icon_image);
        holder.textView = (FontTextView) itemView.findViewById(R.id.icon_display_name);
        return holder;
    }

    @Override
    public void setView(CardFactory.ViewHolder viewHolder, View preCacheView, ViewGroup parent, int index, IconInfo data) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.textView.setText(data.getTitle());
        // A matched item without a base icon falls through to the bitmap branch, so the null check
        // keeps getDownloadUrl from being called on null.
        if (data.isMatched() && data.getBaseIcon() != null) {
            holder.imageView.setImageUrl(data.getBaseIcon().getDownloadUrl(), new PlaceholderImageLoader(R.drawable.transparent, R.drawable.ic_not_installed, null), false);
        } else {
            // No URL is given here. The image comes from FallbackImageListener, which is handed
            // ic_not_installed and the item's bitmap.
            holder.imageView.setImageUrl(null, new FallbackImageListener(R.drawable.ic_not_installed, data.getBitmap(), null));
        }
    }
}
