/*
 * Collection-style tab list: it fetches top cells by tab seq, page number and the first page's
 * random seed. It opens collection, detail or banner screens from clicked cells. Its end-marking
 * passes hasMore, so the last loaded row can depend on whether more pages follow.
 */
package com.peldatia.android.linedeco.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.bean.CampaignBannerDetailType;
import com.peldatia.android.linedeco.bean.CampaignBannerType;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.main.scheme.parser.SchemeLauncher;
import com.peldatia.android.linedeco.ui.theme.ThemeCollectionsActivity;
import com.peldatia.android.linedeco.ui.theme.ThemeDetailActivity;
import com.peldatia.android.linedeco.ui.wallpaper.WallpaperCollectionActivity;
import com.peldatia.android.linedeco.ui.wallpaper.WallpaperDetailActivity;
import com.peldatia.android.linedeco.util.CellCollectionUtil;
import com.peldatia.android.linedeco.util.EventCellUtil;

import java.util.List;

/**
 * sub tab Items Fragment
 *
 */
public abstract class CollectionTabItemFragment extends BaseTabItemFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_item_collection_container, null);
    }

    @Override
    protected void setScrollY(int scrollY) {
        // Example: after two pages have loaded, the adapter passes 3, and the request carries the
        // seed saved from page 1.
        ApiManager.fetchTopCells(getTabSeq(), scrollY, getRandomSeed(), resultCallback);
    }

    public void onCardItemClick(BaseCell cell, int position, int subPosition) {
        // The row at position is the parent cell; cell is the clicked entry inside it and
        // subPosition its index, both handed to openDetail.
        BaseCell item = (BaseCell) getAdapter().getItem(position);
        if (item != null) {
            openDetail(item, cell, subPosition);
            DecoTypeRouter.launchWallpaperTab(getDecoType(), getTabSeq(), item.getItemSeq(), position);
        }
    }

    /**
     * Item types other than the collection types below leave intent null, so nothing is started.
     */
    public void openCollection(BaseCell cell) {
        if (!EventCellUtil.isCellValid(cell)) {
            return;
        }

        CellItemType cellItemType = CellItemType.find(cell.getItemType());
        Intent intent = null;
        switch (cellItemType) {
            case THEME_COLLECTION:
                intent = new Intent(getActivity(), ThemeCollectionsActivity.class);
                intent.putExtras(ThemeCollectionsActivity.createArguments(cell.getItemSeq(), false));
                break;
            case WALLPAPER_COLLECTION:
            case WALLPAPER_HEADIMAGE_COLLECTION:
            case WALLPAPER_COLLAGE_COLLECTION:
                intent = new Intent(getActivity(), WallpaperCollectionActivity.class);
                // Wallpaper collections receive the item seq in both of the first two arguments.
                intent.putExtras(WallpaperCollectionActivity.createArguments(cell.getItemSeq(), cell.getItemSeq(), false));
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Invalid clicked cells and a null parent both return early without starting anything.
     */
    private void openDetail(BaseCell parent, BaseCell baseCell, int subCell) {
        if (!EventCellUtil.isCellValid(baseCell) || parent == null) {
            return;
        }

        CellItemType cellItemType = CellItemType.find(baseCell.getItemType());
        Intent intent = null;
        switch (cellItemType) {
            case WALLPAPER:
                // Before the detail screen starts, the parent's sub items are stored under the
                // parent's seq as a COLLECTION list, with subCell as the position. The detail
                // arguments then point at that same seq and list type.
                ApiCacheManager.refreshSeqList(parent.getItemSeq(), ListType.COLLECTION, cellItemType, subCell, 0, true, parent.getSubItems());
                intent = new Intent(getActivity(), WallpaperDetailActivity.class);
                intent.putExtras(WallpaperDetailActivity.createCacheArguments(parent.getItemSeq(), ListType.COLLECTION, parent.getItemSeq(), false));
                break;
            case THEME:
                intent = new Intent(getActivity(), ThemeDetailActivity.class);
                // Theme details get the clicked item's seq plus the parent's seq.
                intent.putExtras(ThemeDetailActivity.buildArgsWithComponent(baseCell.getItemSeq(), parent.getItemSeq(), false));
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    public void openBanner(BaseCell cell) {
        if (cell == null) {
            return;
        }

        // The item seq is widened to long for the timestamp-keyed removal.
        ApiManager.removeByTimestamp((long) cell.getItemSeq());

        // The banner type and detail type are appended as query parameters after a "?" placed
        // directly behind the cell's scheme.
        SchemeLauncher.openUrls(getActivity(), cell.getScheme()
                + "?bannerType=" + CampaignBannerType.BarBanner
                + "&bannerDetailType=" + CampaignBannerDetailType.Wallpaper);
    }

    @Override
    public void prepareCells(final List<BaseCell> target, final boolean hasMore) {
        CellCollectionUtil.markCollectionEnds(target, hasMore);
        CellCollectionUtil.markCollageEnds(target, hasMore);
    }

}
