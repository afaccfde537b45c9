/*
 * Checks how ApiManager builds the list requests the screens make, against the content server
 * started by the base class. Each test hands an Answer to one ApiManager call and reads the result
 * through Answer.get, which pumps the main looper until the reply arrives. The paging test first
 * seeds ApiCacheManager with one page under the key for seq 2 and ListType.CATEGORY, then asks
 * fetchSequenced for what follows, so the cache state built by the earlier calls decides what the
 * later call does.
 */
package com.peldatia.android.linedeco.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.DecoListType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.bean.serverapi.BaseIconList;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaperList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/** The lists as the screens ask for them: the category a list is for, the page of a browse list, the next page when swiping. */
@RunWith(RobolectricTestRunner.class)
public class ApiManagerListsTest extends WithContentServer {

    @Test
    public void wallpaperListOfACategoryHoldsThatCategoryOnly() throws Exception {
        Answer<BaseWallpaperList> forest = new Answer<>();
        ApiManager.fetchWallpaperList(DecoListType.TOPCATEGORY, 1, 2, forest);
        Set<String> names = new HashSet<>();
        for (BaseWallpaper wallpaper : forest.get().getList()) names.add(wallpaper.getDisplayName());
        // Comparing sets ignores the order the server sends the wallpapers in; only which display
        // names come back is checked.
        assertEquals(new HashSet<>(Arrays.asList("Deep Forest", "Blue Sea")), names);
    }

    @Test
    public void iconsOfAnAppStartAtTheFirstPage() throws Exception {
        Answer<BaseIconList> icons = new Answer<>();
        ApiManager.fetchDecoListPage(DecoListType.AppTOPICON, 1, 1, icons);
        Set<String> names = new HashSet<>();
        for (BaseIcon icon : icons.get().getList()) names.add(icon.getDisplayName());
        assertEquals(new HashSet<>(Arrays.asList("Cat Camera", "Leaf Camera")), names);
    }

    @Test
    public void swipingPastTheLastCachedItemFetchesTheNextPageOnce() throws Exception {
        Answer<BaseCellList> firstPage = new Answer<>();
        // The first page of cells is fetched from the server, so the cache is filled with what the
        // server really returns.
        ApiManager.fetchCellsThree(2, 1, 0, firstPage);
        ApiCacheManager.refreshSeqList(2, ListType.CATEGORY, CellItemType.WALLPAPER, 0, 1, true, firstPage.get().getPagingList());
        String key = ApiCacheManager.cacheKey(2, ListType.CATEGORY);
        // Raising the total count past the cached items makes the list look unfinished, the state
        // a screen is in when the user swipes beyond the last cached cell.
        ApiCacheManager.incrementTotalCount(key);

        HashMap<SortType, Object> filter = new HashMap<>();
        filter.put(SortType.SEQ, 2);
        Answer<PageInfo> next = new Answer<>();
        ApiManager.fetchSequenced(filter, ListType.CATEGORY, 0, next);
        next.get();
        // Answer keeps pumping the looper for five more rounds after the first reply, so a second
        // delivery would be counted here and fail the check.
        assertEquals(1, next.calls());
        // Once the next page is in, the key must report nothing more to load.
        assertFalse(ApiCacheManager.isHasMoreForKey(key));
    }
}
