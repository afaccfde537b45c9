/*
 * Robolectric tests of the wallpaper tab inside MainActivity, each starting from wallpaperTab.
 * That helper launches the main screen, switches the top TabHost to the wallpaper tab, and waits
 * for the sub tab titles and the first list. Sub tabs are switched by their tag strings on the tab
 * host that subTabs finds, and pages are read back as fragments through subTab. Robolectric only
 * records started activities, so the tests take the recorded intent and, where the next screen
 * matters, build it by hand. The RealTabHost shadows apply to the whole class.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import static com.peldatia.android.linedeco.ui.wallpaper.Screens.tap;
import static com.peldatia.android.linedeco.ui.wallpaper.Screens.texts;
import static com.peldatia.android.linedeco.ui.wallpaper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.RealTabHost;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickListView;
import com.peldatia.android.linedeco.ui.customview.DimmedRoundedImageView;
import com.peldatia.android.linedeco.ui.customview.FragmentViewPagerTabHost;
import com.peldatia.android.linedeco.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The main screen's wallpaper tab: its sub tabs' lists, a wallpaper opened from one, the categories, FEATURED and MINE sub tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class WallpaperTabTest extends WithContentServer {

    @Test
    public void wallpaperOpenedFromTheTopTabPagesThroughThatListAndCountsTheTabView() throws Exception {
        MainActivity main = wallpaperTab();
        // Sleeping Cat is already on screen when wallpaperTab returns, so no wait is needed before
        // the tap.
        tap(main, "Sleeping Cat");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WallpaperDetailActivity.class.getName(), next.getComponent().getClassName());
        WallpaperDetailActivity detail = Robolectric.buildActivity(WallpaperDetailActivity.class, next).setup().get();
        waitFor(() -> texts(detail).contains("Sleeping Cat"));
        // Polls the content server's count under tabView:41 instead of reading it once, so a
        // request still on its way does not fail the test.
        waitFor(() -> server.count("tabView:41") > 0);
        // More than one page shows that the detail received the whole tab list, not a single item.
        assertTrue(detail.pagerAdapter.getCount() > 1);
    }

    @Test
    public void wallpaperTabListsWallpapersAndItsCategoriesOpenACategory() throws Exception {
        MainActivity main = wallpaperTab();

        List<String> selected = new ArrayList<>();
        // Registered before the switch so the broadcast sent on selecting the sub tab is caught;
        // every received action is collected.
        LocalBroadcastManager.getInstance(main).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                selected.add(intent.getAction());
            }
        }, new IntentFilter("com.peldatia.android.linedeco.ui.tablist.categoryTabSelected"));
        subTabs(main.getWindow().getDecorView()).setCurrentTabByTag("45");
        waitFor(() -> texts(main).contains("Nature"));
        // Exactly one broadcast must arrive; a second send on the same switch would fail the list
        // equality.
        assertEquals(List.of("com.peldatia.android.linedeco.ui.tablist.categoryTabSelected"), selected);
        // each category counts its wallpapers: Nature has two
        List<String> shown = texts(main);
        // Relies on the count line being the next collected text after the name, which holds only
        // while the depth-first walk meets the row's children in that order.
        assertEquals("2 " + main.getString(com.Mobile.wallpaper.R.string.android_wallpapers), shown.get(shown.indexOf("Nature") + 1));

        tap(main, "Nature");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WallpaperCategoryListActivity.class.getName(), next.getComponent().getClassName());
        Activity category = Robolectric.buildActivity(WallpaperCategoryListActivity.class, next).setup().get();
        waitFor(() -> texts(category).contains("Blue Sea"));
    }

    @Test
    public void featuredShowsAgainAfterTopAndOpensItsBannersEndPageAndItsCollections() throws Exception {
        MainActivity main = wallpaperTab();
        FragmentViewPagerTabHost subTabs = subTabs(main.getWindow().getDecorView());
        // Opening 44, leaving for 41 and coming back checks that featured shows its content again
        // after being left. The middle wait makes sure it was really hidden.
        subTabs.setCurrentTabByTag("44");
        waitFor(() -> texts(main).contains("See all"));
        subTabs.setCurrentTabByTag("41");
        waitFor(() -> !texts(main).contains("See all"));
        subTabs.setCurrentTabByTag("44");
        waitFor(() -> texts(main).containsAll(List.of("See all", "Featured Wallpapers")));
        // the title sits between the header cells (the banner, the collections) and the featured wallpapers it names
        BrickListView featured = subTab(main, WallpaperFeaturedTabFragment.class).getListView();
        // The banner is the first shown DimmedRoundedImageView in the window. The title is found
        // through its layout resource used as a view tag.
        View banner = shown(main.getWindow().getDecorView(), DimmedRoundedImageView.class), title = featured.findViewByTag(R.layout.featured_title);
        // The window y positions must increase from banner to title to the contents list.
        assertTrue(y(banner) < y(title) && y(title) < y(featured.getContentsAdapterView()));
        // The count is taken before the click so the wait can require exactly one more, whatever
        // was recorded before.
        int clicks = server.count("banner:64");
        ((View) shown(main.getWindow().getDecorView(), DimmedRoundedImageView.class).getParent()).performClick();
        waitFor(() -> server.count("banner:64") == clicks + 1);
        // -1 is the default, so a missing deco_seq extra fails instead of matching 12.
        assertEquals(12, shadowOf(main).getNextStartedActivity().getIntExtra("deco_seq", -1));

        tap(main, "See all");
        Intent collection = shadowOf(main).getNextStartedActivity();
        assertEquals(WallpaperCollectionActivity.class.getName(), collection.getComponent().getClassName());
        assertEquals(11, collection.getIntExtra("deco_seq", -1));
    }

    @Test
    public void collectionsListsTheWallpaperCollectionsAndOpensOne() throws Exception {
        MainActivity main = wallpaperTab();
        subTabs(main.getWindow().getDecorView()).setCurrentTabByTag("47");
        // subTab returns null until the page fragment is attached, so the null check comes before
        // getView.
        waitFor(() -> subTab(main, WallpaperTabFragment.class) != null && texts(subTab(main, WallpaperTabFragment.class).getView()).contains("See all"));
        View collections = subTab(main, WallpaperTabFragment.class).getView();
        // The tap is limited to this page's view, so a See all text on another page is not hit.
        tap(collections, "See all");
        Intent collection = shadowOf(main).getNextStartedActivity();
        assertEquals(WallpaperCollectionActivity.class.getName(), collection.getComponent().getClassName());
        assertEquals(11, collection.getIntExtra("deco_seq", -1));
    }

    @Test
    public void mineListsEachWallpaperOnce() throws Exception {
        MainActivity main = wallpaperTab();
        // A wallpaper seen gives its tags their points, which MINE is made from.
        tap(main, "Sleeping Cat");
        // setup runs the detail screen from the recorded intent so that the view is registered;
        // the activity itself is not kept.
        Robolectric.buildActivity(WallpaperDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // Polls until the theme manager holds at least one top tag seq, before MINE is opened.
        waitFor(() -> !LineDecoApplication.themeManager.getTopTagSeqs().isEmpty());

        subTabs(main.getWindow().getDecorView()).setCurrentTabByTag("46");
        WallpaperPersonalTabFragment mine = subTab(main, WallpaperPersonalTabFragment.class);
        waitFor(() -> mine.getCardAdapter() != null && mine.getCardAdapter().getCount() > 0);
        // Extra wall time and looper time let late pages reach the adapter before the check.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<Integer> listed = new ArrayList<>();
        for (BaseCell cell : mine.getCardAdapter().getItemList()) listed.add(cell.getItemSeq());
        // A set of the listed seqs must be as large as the list, so any seq that appears twice
        // fails.
        assertEquals(new HashSet<>(listed).size(), listed.size());
    }

    /** From the start, the main screen's wallpaper tab on its first sub tab, TOP. */
    private static MainActivity wallpaperTab() throws InterruptedException {
        PreferenceHelper.setLastPushAcceptTime(System.currentTimeMillis()); // not the first start: the push agreement was answered
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        // setup drives create through resume; the Wallpapers label shows once the main tabs are
        // built.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        waitFor(() -> texts(main).contains("Wallpapers"));
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(DecoType.WALLPAPER.getTag());
        // All five sub tab titles must be visible before the test waits for the first list.
        waitFor(() -> texts(main).containsAll(List.of("TOP", "NEW", "PICK", "FEATURED", "CATEGORIES")));
        waitFor(() -> texts(main).contains("Sleeping Cat"));
        return main;
    }

    /** The wallpaper tab's sub tab page of the given kind. */
    private static <T> T subTab(MainActivity main, Class<T> type) {
        // Searches the child fragments of each top-level fragment, where the sub tab pages live.
        // It returns the first page of the type, or null while none is attached.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (type.isInstance(page)) return type.cast(page);
            }
        }
        return null;
    }

    /** Where the view sits on the screen, from the top. */
    private static int y(View view) {
        // getLocationInWindow fills x, then y; index 1 is the vertical offset in window
        // coordinates.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** The wallpaper tab's own row of sub tabs. */
    private static FragmentViewPagerTabHost subTabs(View view) {
        // Takes the first shown FragmentViewPagerTabHost in depth-first order, so a hidden one is
        // skipped.
        return shown(view, FragmentViewPagerTabHost.class);
    }

    /** The first shown view of the type under the given one. */
    private static <T extends View> T shown(View view, Class<T> type) {
        // isShown requires the view and all its ancestors to be visible. The search is
        // depth-first, checks the view before its children, and stops at the first match.
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = shown(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
