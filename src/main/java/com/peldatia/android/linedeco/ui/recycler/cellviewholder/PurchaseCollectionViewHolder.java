/*
 * Shows a titled horizontal strip of purchasable cells. The nested RecyclerView, its
 * SectionAdapter and the edge-margin decoration are built once in the constructor, and the
 * decoration reads this holder's adapter field to find the last item. Each bind sets the strip's
 * height ratio by discount collection type, then replaces all content items with the cell's
 * sub-items.
 */
package com.peldatia.android.linedeco.ui.recycler.cellviewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.recycler.DecoRecyclerView;
import com.peldatia.android.linedeco.ui.recycler.adapter.SectionAdapter;
import com.peldatia.android.linedeco.ui.recycler.adapter.SectionType;
import com.peldatia.android.linedeco.ui.recycler.holder.BaseHolder;

public class PurchaseCollectionViewHolder extends BaseHolder {

    private TextView titleView = null;
    private DecoRecyclerView recyclerView = null;

    /**
     * Package-visible so PurchaseItemDecoration can read the item count when it places the
     * trailing margin.
     */
    SectionAdapter<BaseCell> adapter = null;
    /**
     * Holds the strip's edge-margin item decoration, which is not a scroll listener.
     */
    RecyclerView.ItemDecoration scrollListener = new PurchaseItemDecoration(this);

    public PurchaseCollectionViewHolder(View itemView) {
        super(itemView);

        titleView = (TextView) itemView.findViewById(R.id.title_textview);
        recyclerView = (DecoRecyclerView) itemView.findViewById(R.id.collection_recyclerview);

        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(scrollListener);
        recyclerView.setClickable(false);
        adapter = new SectionAdapter<>(DecoType.HOME);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bind(Object data) {
        bindCell((BaseCell)data);
    }

    public void bindCell(BaseCell baseCell) {
        super.bind(baseCell);

        // First-purchase and limited-period discount collections get fixed ratios; any other item
        // type keeps whatever ratio the view already had, which on a recycled holder is the
        // previous cell's.
        if(baseCell.getItemType() == CellItemType.FIRST_PURCHASE_DISCOUNT_COLLECTION.getItemTypeNo())
            recyclerView.setRatio(0.45833334F);
        else if(baseCell.getItemType() == CellItemType.LIMITED_PERIOD_DISCOUNT_COLLECTION.getItemTypeNo())
            recyclerView.setRatio(0.5555556F);

        bindTo(adapter, baseCell.getItemType());

        titleView.setText(baseCell.getTitle());
        // Content is cleared before addAll so sub-items from an earlier bind don't pile up.
        adapter.clear(SectionType.Content);
        adapter.addAll(SectionType.Content, baseCell.getSubItems());
    }
}
