/*
 * Checks two pages of MoreDetailActivity. The first test likes icon 203 from IconDetailActivity
 * and waits for the server to record it. It then opens the likes page and expects a four-tab
 * ViewPager that starts on page 2 and lists that icon. The second test opens the
 * recently-used-icons page with no history and expects its empty-state message.
 */
package com.peldatia.android.linedeco.ui.mypage.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.ui.deco.Screens;
import com.peldatia.android.linedeco.ui.icon.IconDetailActivity;
import com.peldatia.android.linedeco.ui.more.MenuType;
import com.peldatia.android.linedeco.ui.more.MoreDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Job 6: the likes of my page open on the first type that has liked items; the icon use history. */
@RunWith(RobolectricTestRunner.class)
public class LikesTest extends WithContentServer {

    @Test
    public void aLikedIconOpensTheLikesOnTheIconTab() {
        // The icon's name appearing shows the detail data has loaded, so the favourite button acts
        // on icon 203.
        Activity detail = Robolectric.buildActivity(IconDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                IconDetailActivity.class).putExtras(IconDetailActivity.createIconArgs(203, 0, false))).setup().get();
        assertTrue(Screens.waitFor(() -> Screens.texts(detail.getWindow().getDecorView()).contains("Leaf Camera")));
        detail.findViewById(R.id.btn_set_favorite_layout).performClick();
        // The favourite is sent asynchronously; once the server has counted one request under that
        // key, the like exists before the likes page asks for it.
        assertTrue(Screens.waitFor(() -> server.count("favorite:203") == 1));

        Activity likes = Robolectric.buildActivity(MoreDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MoreDetailActivity.class).putExtra("moreDetailType", MenuType.LIKES)).setup().get();
        ViewPager pages = likes.findViewById(R.id.viewPager);
        // The adapter is absent until the page has loaded, so the wait checks for null before
        // reading the count.
        assertTrue(Screens.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 4));
        assertTrue(Screens.texts(likes.getWindow().getDecorView()).containsAll(Arrays.asList("WALLPAPERS", "THEMES", "ICONS", "WIDGETS")));
        // The pager opens on page 2 rather than 0, and that is the page whose list then shows the
        // liked icon.
        assertEquals(2, pages.getCurrentItem());
        assertTrue(Screens.waitFor(() -> Screens.texts(pages).contains("Leaf Camera")));
    }

    @Test
    public void withNoIconUsedTheHistorySaysSo() {
        Activity used = Robolectric.buildActivity(MoreDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MoreDetailActivity.class).putExtra("moreDetailType", MenuType.RECENTLY_USED_ICONS)).setup().get();
        // The empty-state text is polled because the history loads asynchronously; the page title
        // is checked afterwards, once the screen is settled.
        assertTrue(Screens.waitFor(() -> Screens.texts(used.getWindow().getDecorView()).contains("No icons used yet.")));
        assertTrue(Screens.texts(used.getWindow().getDecorView()).contains("Recently used icons"));
    }
}
