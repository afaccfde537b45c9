/*
 * Shows a collection cell as a title, an item count and a two-column grid of at most four
 * sub-items. The nested RecyclerView, its SectionAdapter and the spacing decoration are set up
 * once in the constructor. Each bind hands the adapter and the cell's item type to the base
 * holder, sets the texts and then replaces the grid contents, so a recycled holder does not keep
 * an earlier cell's items.
 */
package com.peldatia.android.linedeco.ui.recycler.cellviewholder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.recycler.DecoRecyclerView;
import com.peldatia.android.linedeco.ui.recycler.adapter.SectionAdapter;
import com.peldatia.android.linedeco.ui.recycler.adapter.SectionType;
import com.peldatia.android.linedeco.ui.recycler.holder.BaseHolder;

import java.util.List;

public class CollectionViewHolder extends BaseHolder {

    private static final String TAG = CollectionViewHolder.class.getSimpleName();

    private DecoRecyclerView recyclerView = null;
    private SectionAdapter<BaseCell> adapter = null;
    private FontTextView titleView = null;
    private FontTextView itemCountView = null;
    /**
     * This is the grid's spacing decoration, an item decoration added once in the constructor, not
     * a listener.
     */
    private RecyclerView.ItemDecoration scrollListener = new CollectionItemDecoration(this);

    public CollectionViewHolder(View itemView) {
        super(itemView);

        recyclerView = (DecoRecyclerView) itemView.findViewById(R.id.collection_recyclerview);
        titleView = (FontTextView) itemView.findViewById(R.id.title_textview);
        itemCountView = (FontTextView) itemView.findViewById(R.id.itemcount_textview);

        // Two spans, matching the even/odd column test in CollectionItemDecoration.
        recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
        adapter = new SectionAdapter<>(DecoType.HOME);
        recyclerView.setAdapter(adapter);
        // A cache of four matches the four items the grid shows at most.
        recyclerView.setItemViewCacheSize(4);
        recyclerView.addItemDecoration(scrollListener);
    }

    @Override
    public void bind(Object data) {
        bindCell((BaseCell)data);
    }

    public void bindCell(BaseCell baseCell)
    {
        super.bind(baseCell);

        bindTo(adapter, baseCell.getItemType());

        titleView.setText(baseCell.getTitle());
        // The count comes from the cell itself, not from how many sub-items the grid shows, so it
        // can read 7 while four tiles appear.
        itemCountView.setText(String.valueOf(baseCell.getItemCount()));

        updateSubItems(baseCell.getSubItems());
    }


    private void updateSubItems(List<BaseCell> subItems)
    {
        // The content section is cleared first so items from a previous bind don't remain.
        adapter.clear(SectionType.Content);

        if (null != subItems) {
            // Caps the grid at four items, e.g. seven sub-items show only the first four.
            for (int i = 0 ; i < subItems.size() && i < 4 ; i++) {
                adapter.add(SectionType.Content, subItems.get(i));
            }
        } else {
            // A null list clears every section of the adapter, not just the content section.
            adapter.clear();
        }
    }
}
