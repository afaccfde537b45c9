/*
 * Wallpaper tab of the search results. It returns DecoType.WALLPAPER for fetching and resultStore
 * matching, and supplies the group and item listeners. It also offers the actions those listeners
 * call: open a wallpaper's detail screen, open a collection, or launch a banner's scheme.
 */
package com.peldatia.android.linedeco.ui.search;

import android.content.Intent;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.main.scheme.parser.SchemeLauncher;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter.OnCardGroupClickListener;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter.OnCardItemClickListener;
import com.peldatia.android.linedeco.ui.wallpaper.WallpaperCollectionActivity;
import com.peldatia.android.linedeco.ui.wallpaper.WallpaperDetailActivity;

import java.util.List;

public class WallpaperSearchResultFragment extends BaseSearchResultFragment {

    private OnCardGroupClickListener<BaseCell> groupListener = new WallpaperGroupClickListener(this);
    /**
     * Item taps are handled by SearchCardItemClickListener with this fragment.
     */
    private OnCardItemClickListener<BaseCell> itemListener = new SearchCardItemClickListener(this);

    @Override
    protected OnCardGroupClickListener<BaseCell> computeScrollTarget() {
        return groupListener;
    }

    @Override
    protected OnCardItemClickListener<BaseCell> getCardItemClickListener() {
        return itemListener;
    }

    @Override
    protected DecoType getDecoType() {
        return DecoType.WALLPAPER;
    }

    protected void openWallpaper(final BaseCell item, final int pos) {

        // fetchPositive runs only for items whose type is not WALLPAPER.
        if(item.getItemType() != CellItemType.WALLPAPER.getItemTypeNo()) {
            ApiManager.fetchPositive(item.getItemSeq());
        }

        // The adapter's items are passed with the tapped position, page count and paging flag
        // under this tab seq and the SEARCH list type, before the detail screen starts.
        List itemList = this.getCardAdapter().getItemList();
        ApiCacheManager.refreshSeqList(this.getTabSeq(), ListType.SEARCH, CellItemType.WALLPAPER, pos,
                this.getPageCount(), this.hasMoreItems(), itemList);

        Intent intent = new Intent(getActivity(), WallpaperDetailActivity.class);
        // The detail screen gets the tab seq twice, the current query and the SEARCH list type.
        intent.putExtras(WallpaperDetailActivity.createKeywordArguments(this.getTabSeq(),
                query, ListType.SEARCH, this.getTabSeq(), false));
        startActivity(intent);
    }

    protected void openCollection(final BaseCell item) {
        Intent intent = new Intent(getActivity(), WallpaperCollectionActivity.class);
        // The item seq fills both id arguments of the collection screen.
        intent.putExtras(WallpaperCollectionActivity.createArguments(item.getItemSeq(), item.getItemSeq(), false));
        startActivity(intent);
    }

    protected void openScheme(final BaseCell item) {
        // A null item is ignored; otherwise removeByTimestamp is called with its seq before its
        // scheme is opened.
        if (item != null) {
            ApiManager.removeByTimestamp(item.getItemSeq());
            SchemeLauncher.openUrls(getActivity(), item.getScheme());
        }
    }
}
