/*
 * Renders a single text-only card item whose label depends on the card's virtual view type.
 * createViewHolder caches the label view once per inflated view. setView later compares the view
 * type number against two known IDs and picks one of two string resources.
 */
package com.peldatia.android.linedeco.ui.newcard.item;

import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.newcard.CardItem;
import com.peldatia.android.linedeco.ui.newcard.factory.CardFactory;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardViewType;

public class MoreCollectionButtonCardItem extends CardItem<Object> {

    protected static final String TAG = MoreCollectionButtonCardItem.class.getSimpleName();

    static class ViewHolder extends CardFactory.ViewHolder {
        FontTextView textView;
    }

    public MoreCollectionButtonCardItem(ICardItemViewType cardViewType) {
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        final ViewHolder holder = new ViewHolder();

        // findViewById returns null when the layout has no view with this id, which is why setView
        // checks the field before writing to it.
        holder.textView = (FontTextView) itemView.findViewById(R.id.textView);

        return holder;
    }

    @Override
    public void setView(CardFactory.ViewHolder viewHolder, View preCacheView, ViewGroup parent, int index, Object data) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Any view type other than these two leaves the label's current text untouched.
        if (getCardViewType().getViewTypeNo() == ICardViewType.VirtualCardViewType.MORE_ITEM.ID) {
            if (holder.textView != null) {
                // Resources come from the item view itself, so no separate Context is needed here.
                holder.textView.setText(preCacheView.getResources().getString(R.string.android_featured_more));
            }
        } else if (getCardViewType().getViewTypeNo() == ICardViewType.VirtualCardViewType.MORE_ITEM_CLICKED.ID) {
            if (holder.textView != null) {
                holder.textView.setText(preCacheView.getResources().getString(R.string.android_featured_more_collections));
            }
        }
    }

}
