/*
 * Runs the app's ApiManager through three kinds of call against the content server: the first page
 * of the top theme list, a wallpaper search for "moon", and theme details by seq, including one
 * the server does not have. Each call's Answer is read once the reply arrives on the main looper,
 * and get also asserts that no error came.
 */
package com.peldatia.android.linedeco.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.bean.DecoListType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.bean.serverapi.BaseThemeList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The app's own ApiManager against the content server replacement: a paged list, a search and a detail. */
@RunWith(RobolectricTestRunner.class)
public class ContentServerApiTest extends WithContentServer {

    @Test
    public void pagedListSearchAndDetailComeFromTheServer() throws Exception {
        Answer<BaseThemeList> top = new Answer<>();
        ApiManager.fetchThemeList(DecoListType.TOP, 1, top);
        List<String> names = new ArrayList<>();
        for (BaseTheme theme : top.get().getList()) names.add(theme.getDisplayName());
        assertEquals("Pink Cats", names.get(0));
        // Four themes on the first page with hasMore false means the whole top list fits in one
        // page.
        assertEquals(4, names.size());
        assertFalse(top.get().hasMore());

        Answer<BaseCellList> search = new Answer<>();
        ApiManager.fetchDecoCells(DecoType.WALLPAPER, "moon", 1, true, search);
        List<BaseCell> found = search.get().getPagingList();
        assertEquals(1, found.size());
        assertEquals("Full Moon", found.get(0).getTitle());
        // Besides the matching cells, the search answer carries counts of matches per item kind,
        // and the icon pack count is checked too.
        assertEquals(1, search.get().getItemCounts().getIconPack());

        Answer<BaseTheme> detail = new Answer<>();
        ApiManager.fetchTheme(false, 103, 0, detail);
        assertEquals("Starry Night", detail.get().getDisplayName());
        assertEquals(50, detail.get().getPrice());
        assertEquals(2, detail.get().getIconList().size());

        Answer<BaseTheme> missing = new Answer<>();
        // Seq 999 is not on the server; the reply reaches onError as ITEM_DOES_NOT_EXISTS, and
        // error() returns it without failing.
        ApiManager.fetchTheme(false, 999, 0, missing);
        assertEquals(ErrorType.ITEM_DOES_NOT_EXISTS, missing.error());
    }
}
