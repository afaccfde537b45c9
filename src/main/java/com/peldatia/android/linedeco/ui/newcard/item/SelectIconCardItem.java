/*
 * Holds an icon image and its display name for a card item built from a BaseIcon. createViewHolder
 * looks up both views once per inflated view so they can be reused, and setView is the binding
 * step that receives the holder it returned.
 */
package com.peldatia.android.linedeco.ui.newcard.item;

import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.newcard.CardItem;
import com.peldatia.android.linedeco.ui.newcard.factory.CardFactory;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

public class SelectIconCardItem extends CardItem<BaseIcon> {

    protected static final String TAG = SelectIconCardItem.class.getSimpleName();

    /**
     * Public fields and a public holder class let code outside this package reach the image and
     * name views directly.
     */
    public static class ViewHolder extends CardFactory.ViewHolder {
        public VolleyImageView imageView;
        public FontTextView textView;
    }

    public SelectIconCardItem(ICardItemViewType cardViewType) {
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        SelectIconCardItem.ViewHolder holder = new SelectIconCardItem.ViewHolder();

        // Cast without a check: the layout's icon_image view must be a VolleyImageView or this
        // throws ClassCastException.
        holder.imageView = (VolleyImageView) itemView.findViewById(R.id.icon_image);
        holder.textView = (FontTextView) itemView.findViewById(R.id.icon_display_name);

        return holder;
    }

    @Override
    public void setView(CardFactory.ViewHolder viewHolder, View preCacheView, ViewGroup parent, int index, BaseIcon data) {
    }
}
