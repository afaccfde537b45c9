/*
 * Lists the row kinds of the icon list: icon cells, an empty placeholder and a loading row. Each
 * entry has a model class, a holder class and a layout, and all of them are tagged with the ICON
 * item type. In the single-argument match, a BaseCell must carry the ICON item type number and
 * pass the class check, while other models match by class alone. ViewTypeFactory looks entries up
 * by ordinal, in declaration order.
 */
package com.peldatia.android.linedeco.ui.recycler.viewtype;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.recycler.spec.common.WrapSpec;
import com.peldatia.android.linedeco.ui.recycler.spec.common.DataSpec;
import com.peldatia.android.linedeco.ui.recycler.holder.ContentHolder;
import com.peldatia.android.linedeco.ui.recycler.profile.PlaceholderHolder;
import com.peldatia.android.linedeco.ui.recycler.thumbnail.ThumbnailHolder;

/**
 * 뷰 타입을 enum 으로 관리합니다.
 */
public enum IconViewType implements ViewType {
    /**
     * Ordinals 0, 1 and 2 follow declaration order and serve as the view-type numbers
     * ViewTypeFactory resolves.
     */
    ICON(CellItemType.ICON, BaseCell.class, ThumbnailHolder.class, R.layout.new_card_item_icon_search),
    Empty(CellItemType.ICON, WrapSpec.class, PlaceholderHolder.class, R.layout.new_card_item_icon_search),
    Loading(CellItemType.ICON, DataSpec.class, ContentHolder.class, R.layout.empty_view_listview);

    private CellItemType primaryItemType;
    private CellItemType itemType; // 셀의 타입으로 분기할 때 아이템 타입을 사용한다..


    private Class modelClass;  // 셀 모델 또는 메시지 모델
    private Class holderClass; // 홀더 클래스
    private int layoutRes; // 레이아웃 리소스

    IconViewType(CellItemType itemType, Class modelClass, Class holderClass, int layoutRes) {
        this.itemType = itemType;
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
        boolean matched = false;
        if (model instanceof BaseCell) {
            BaseCell cellModel = (BaseCell) model;
            // A cell passes only for entries whose model class it is an instance of, so the shared
            // ICON tag alone does not select Empty or Loading.
            if (itemType != null && modelClass.isInstance(model) && cellModel.getItemType() == itemType.getItemTypeNo()) {
                matched = true;
            }
        } else {
            // A WrapSpec selects Empty and a DataSpec selects Loading.
            if (modelClass.isInstance(model)) {
                matched = true;
            }
        }
        return matched;
    }


    @Override
    public boolean matches(Object model, int viewType) {
        boolean matched = false;
        if (primaryItemType != null && modelClass.isInstance(model)) {
            if (model instanceof BaseCell) {
                if (viewType == primaryItemType.getItemTypeNo()) {
                    BaseCell cellModel = (BaseCell) model;
                    if (itemType == null) {
                        matched = true;
                    } else {
                        if (cellModel.getItemType() == itemType.getItemTypeNo()) {
                            matched = true;
                        }
                    }
                }
            } else {
                matched = matches(model);
            }
        }
        return matched;
    }
}
