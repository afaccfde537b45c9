package com.peldatia.android.linedeco.support;

import android.view.View;

import com.peldatia.android.linedeco.api.IconManager;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

class IconItemClickListener implements NewCardAdapter.OnCardItemClickListener {
    final IconGridFragment fragment;

    IconItemClickListener(IconGridFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onCardItemClick(ICardItemViewType cardItemViewType, Object item, View view, int sectionIndex, int cardIndex, int itemIndex) {
       // The item is cast to BaseCell, so this listener only fits adapters that hold BaseCell
       // items.
       onIconClicked(cardItemViewType, (BaseCell) item, view, sectionIndex, cardIndex, itemIndex);
    }

    public void onIconClicked(ICardItemViewType cardItemViewType, BaseCell cell, View view, int sectionIndex, int cardIndex, int itemIndex) {
        // Nothing is applied until the download finishes. IconDownloadCallback then applies the
        // icon and closes the screen, or shows a toast on failure.
        IconManager.loadIconDrawable(fragment.getResources(), cell.getDownloadUrl(), new IconDownloadCallback(this, cell));
    }
}
