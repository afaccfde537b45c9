/*
 * Opens the tag screen for a tapped category card. The adapter's callback goes to
 * handleCardItemClick, which builds an intent for WallpaperCategoryTagActivity. Its extras come
 * from createArguments, using the card's title, the fragment's "category_seq" argument and the
 * card's item sequence.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

class WallpaperCategoryClickListener implements NewCardAdapter.OnCardItemClickListener<BaseCell> {
    final WallpaperCategoryFragment owner;

    WallpaperCategoryClickListener(WallpaperCategoryFragment wallpaperCategoryFragment) {
        this.owner = wallpaperCategoryFragment;
    }

    @Override public void onCardItemClick(ICardItemViewType itemViewType, BaseCell data, View view, int groupPosition, int itemPosition, int lineIndex) {
        handleCardItemClick(itemViewType, data, view, groupPosition, itemPosition, lineIndex);
    }

    public void handleCardItemClick(ICardItemViewType itemViewType, BaseCell data, View view, int groupPosition, int itemPosition, int lineIndex) {
        Intent intent = new Intent(owner.getActivity(), WallpaperCategoryTagActivity.class);
        // Only the card data is used; the view type, view and positions are ignored.
        intent.putExtras(WallpaperCategoryTagActivity.createArguments(data.getTitle(), owner.getIntArgument("category_seq"), data.getItemSeq()));
        owner.startActivity(intent);
    }
}
