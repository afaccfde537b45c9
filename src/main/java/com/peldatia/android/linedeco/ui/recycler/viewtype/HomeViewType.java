/*
 * Lists the row kinds of the home tab. Each entry pairs a model class, a holder class and a layout
 * with up to two cell item types. Collection and banner rows are chosen by the single-argument
 * match, which compares a cell's own item type number with itemType. Child rows of a collection
 * are chosen by the two-argument match, which compares the number passed in with
 * secondaryItemType. ViewTypeFactory tries both matches on each entry in declaration order and
 * looks holders up by ordinal.
 */
package com.peldatia.android.linedeco.ui.recycler.viewtype;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseBanner;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.recycler.cellviewholder.PurchaseCollectionViewHolder;
import com.peldatia.android.linedeco.ui.recycler.cellviewholder.PurchaseItemViewHolder;
import com.peldatia.android.linedeco.ui.recycler.cellviewholder.CollectionViewHolder;
import com.peldatia.android.linedeco.ui.recycler.cellviewholder.PreviewViewHolder;
import com.peldatia.android.linedeco.ui.recycler.cellviewholder.SmoothPagerViewHolder;
import com.peldatia.android.linedeco.ui.recycler.cellviewholder.BannerViewHolder;
import com.peldatia.android.linedeco.ui.recycler.cellviewholder.LoginBannerViewHolder;

/**
 * 뷰 타입을 enum 으로 관리합니다.
 * <p>
 * 각 홈의 Cell 및 ViewType 들을 여기서 관리합니다.
 */
public enum HomeViewType implements ViewType {
    /**
     * Declaration order fixes each ordinal (this entry is 0), and ViewTypeFactory finds holders by
     * ordinal, so reordering or inserting entries renumbers every view type after the change.
     */
    FIRST_SELL_COLLECTION(
            CellItemType.FIRST_PURCHASE_DISCOUNT_COLLECTION,
            BaseCell.class, PurchaseCollectionViewHolder.class, R.layout.listitem_home_collection),
    /**
     * Child row of a collection. itemType is null and the collection's type goes in
     * secondaryItemType, so only the two-argument match can select it.
     */
    FIRST_SELL_COLLECTION_ITEM(
            null,
            CellItemType.FIRST_PURCHASE_DISCOUNT_COLLECTION,
            BaseCell.class, PurchaseItemViewHolder.class, R.layout.listitem_home_saleitem),

    DISCOUNT_COLLECTION(
            CellItemType.LIMITED_PERIOD_DISCOUNT_COLLECTION,
            BaseCell.class, PurchaseCollectionViewHolder.class, R.layout.listitem_home_collection),
    DISCOUNT_COLLECTION_ITEM(
            null,
            CellItemType.LIMITED_PERIOD_DISCOUNT_COLLECTION,
            BaseCell.class, PurchaseItemViewHolder.class, R.layout.listitem_home_saleitem),

    INTEGRATION_COLLECTION(
            CellItemType.UNIFIED_COLLECTION_GROUP,
            BaseCell.class, CollectionViewHolder.class, R.layout.listitem_home_integration_collection),

    INTEGRATION_COLLECTION_ITEM(
            null,
            CellItemType.UNIFIED_COLLECTION_GROUP,
            BaseCell.class, PreviewViewHolder.class, R.layout.listitem_home_integration_item),

    // 상단 띠배너
    TOP_BANNER(
            CellItemType.TOP_BANNER_COLLECTION,
            BaseCell.class,
            SmoothPagerViewHolder.class, R.layout.listitem_home_top_banner),

    //밴드 배너를 처리한다.
    BAR_BANNER(
            CellItemType.BAND_BANNER,
            BaseCell.class,
            BannerViewHolder.class, R.layout.listitem_home_bar_banner),

    //로그인 유도 배너를 처리한다. BaseBanner 는 CellType 타입으로 구별하지 않으므로 null 처리
    LOGIN_BANNER(
            null,
            BaseBanner.class,
            LoginBannerViewHolder.class, R.layout.listitem_home_login_banner);

    private CellItemType itemType; // 셀의 타입으로 분기할 때 아이템 타입을 사용한다..
    private CellItemType secondaryItemType;// 뷰 타입 번호와 비교할 아이템 타입

    private Class modelClass;  // 셀 모델 또는 메시지 모델
    private Class holderClass; // 홀더 클래스
    private int layoutRes; // 레이아웃 리소스

    /**
     * Single-type entries leave secondaryItemType null, which keeps them out of the two-argument
     * match.
     */
    HomeViewType(CellItemType itemType, Class modelClass, Class holderClass, int layoutRes) {
        this.itemType = itemType;
        this.modelClass = modelClass;
        this.holderClass = holderClass;
        this.layoutRes = layoutRes;
    }

    HomeViewType(CellItemType itemType, CellItemType secondaryItemType, Class modelClass, Class holderClass, int layoutRes) {
        this.itemType = itemType;
        this.secondaryItemType = secondaryItemType;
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
            // A cell needs a non-null itemType whose number equals the cell's getItemType(), so
            // entries with a null itemType never take a cell here. Example: a cell carrying the
            // BAND_BANNER number matches BAR_BANNER.
            if (itemType != null && modelClass.isInstance(model) && cellModel.getItemType() == itemType.getItemTypeNo()) {
                matched = true;
            }
        } else {
            // Non-cell models go by class alone, so LOGIN_BANNER takes any BaseBanner that reaches
            // this branch.
            if (modelClass.isInstance(model)) {
                matched = true;
            }
        }
        return matched;
    }


    @Override
    public boolean matches(Object model, int viewType) {
        boolean matched = false;
        // Only entries with a secondaryItemType take part: the three *_ITEM rows. Here viewType
        // holds a collection's item type number, not an ordinal.
        if (secondaryItemType != null && modelClass.isInstance(model)) {
            if (model instanceof BaseCell) {
                // Example: with viewType equal to the LIMITED_PERIOD_DISCOUNT_COLLECTION number,
                // any BaseCell matches DISCOUNT_COLLECTION_ITEM. Its itemType is null, so the
                // cell's own type is not checked.
                if (viewType == secondaryItemType.getItemTypeNo()) {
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
                // Non-cell models of the right class fall back to the single-argument rules.
                matched = matches(model);
            }
        }
        return matched;
    }

    /**
     * Inverse of ordinal(). A value outside 0 to 8 throws ArrayIndexOutOfBoundsException, and each
     * call builds a fresh values() array.
     */
    public static HomeViewType fromOrdinal(int ordinal) {
        return HomeViewType.values()[ordinal];
    }
}
