/*
 * Lists the row kinds of a collection screen, each pairing a model class with a holder class and a
 * layout. BaseCell models are split by their header flag: header cells go to COLLECTION_DETAIL and
 * all other cells to COLLECTION_ITEM. Other models go to any entry whose model class they are an
 * instance of. ViewTypeFactory tries the entries in declaration order, so the first match wins and
 * each entry's ordinal is its view-type number.
 */
package com.peldatia.android.linedeco.ui.recycler.viewtype;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.recycler.spec.fill.FillSpec;
import com.peldatia.android.linedeco.ui.recycler.spec.fill.FillMarker;
import com.peldatia.android.linedeco.ui.recycler.spec.common.WrapSpec;
import com.peldatia.android.linedeco.ui.recycler.spec.common.DataSpec;
import com.peldatia.android.linedeco.ui.recycler.holder.cell.BaseCellViewHolder;
import com.peldatia.android.linedeco.ui.recycler.holder.cell.SimpleCellViewHolder;
import com.peldatia.android.linedeco.ui.recycler.holder.cell.SpacerHolder;
import com.peldatia.android.linedeco.ui.recycler.holder.cell.MarkerHolder;
import com.peldatia.android.linedeco.ui.recycler.holder.ContentHolder;
import com.peldatia.android.linedeco.ui.recycler.profile.PlaceholderHolder;

public enum CollectionViewType implements ViewType {
    COLLECTION_DETAIL(BaseCell.class, BaseCellViewHolder.class, R.layout.listitem_bridge_collection_detail),
    COLLECTION_ITEM(BaseCell.class, SimpleCellViewHolder.class, R.layout.listitem_bridge_collection_item),
    MARGIN(FillSpec.class, SpacerHolder.class, R.layout.listitem_bridge_collection_margin),
    ITEMLIST_TITLE(FillMarker.class, MarkerHolder.class, R.layout.listitem_bridge_title_item),
    EMPTY(WrapSpec.class, PlaceholderHolder.class, R.layout.listitem_bridge_collection_item),
    LOADING(DataSpec.class, ContentHolder.class, R.layout.empty_view_listview);

    private Class modelClass;
    private Class holderClass;
    private int layoutRes;

    CollectionViewType(Class modelClass, Class holderClass, int layoutRes) {
        this.modelClass = modelClass;
        this.holderClass = holderClass;
        this.layoutRes = layoutRes;
    }

    @Override
    public Class getHolderClass() {
        return holderClass;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public boolean matches(Object model) {
        // Passes viewType 0, and the two-argument form decides from the model alone, so both forms
        // give the same answer.
        return matches(model, 0);
    }

    @Override
    public boolean matches(Object model, int viewType) {
        boolean matched = false;
        // Cells are handled before the class check because COLLECTION_DETAIL and COLLECTION_ITEM
        // share BaseCell as their model class, and only the header flag tells them apart.
        if (model instanceof BaseCell) {
            BaseCell baseCell = (BaseCell) model;
            if (baseCell.isHeaderItem()) {
                if (this == COLLECTION_DETAIL) {
                    matched = true;
                }
            } else {
                if (this == COLLECTION_ITEM) {
                    matched = true;
                }
            }
        } else {
            // Non-cell models go by class alone, so a FillSpec matches MARGIN and a DataSpec
            // matches LOADING. A model that fits no entry leaves matched false.
            if (modelClass.isInstance(model)) {
                matched = true;
            }
        }
        return matched;
    }
}
