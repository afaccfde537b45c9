/*
 * Runs the home tab of MainActivity and CollectionBridgeActivity under Robolectric, with the
 * RealTabHost shadows, and checks the texts they render and the intents their taps start.
 * idleUntil does the waiting: it alternates advancing the main looper with real sleeps, so both
 * posted tasks and work on other threads can finish. texts gathers the strings of shown TextViews
 * in tree order. startHome marks the push agreement as answered, so the launcher intent lands on
 * the main screen. nextStarted consumes started intents until one for the wanted screen appears,
 * and assertExtras compares only the keys of the expected bundle, so the intent may carry extra
 * keys.
 */
package com.peldatia.android.linedeco.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.RealTabHost;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.ui.customview.CurrentViewProvider;
import com.peldatia.android.linedeco.ui.main.MainActivity;
import com.peldatia.android.linedeco.ui.more.MenuType;
import com.peldatia.android.linedeco.ui.more.MoreDetailActivity;
import com.peldatia.android.linedeco.ui.wallpaper.WallpaperCollectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The home tab (job 3) and the collection bridge it opens (job 4), with the content server answering. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class HomeTest extends WithContentServer {

    // Runs up to 400 rounds. Each round moves the looper clock 20 ms and sleeps 20 ms of real
    // time, so the wait gives up after about 8 seconds of each, and the final check then fails
    // with "timed out".
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown leaves out views that are hidden themselves or through an ancestor, so texts on
        // gone or invisible views never count.
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        return texts;
    }

    private static MainActivity startHome() throws InterruptedException {
        PreferenceHelper.setLastPushAcceptTime(System.currentTimeMillis()); // not the first start: the push agreement was answered
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Waiting for "Limited sale" means the server's home content has been bound before any
        // caller reads the screen.
        idleUntil(() -> texts(main.getWindow().getDecorView()).contains("Limited sale"));
        return main;
    }

    private static Intent nextStarted(MainActivity main, Class<?> screen) throws InterruptedException {
        // A one-element array lets the lambda keep the match, since a local captured by a lambda
        // must be effectively final.
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            // Each poll consumes one started intent, and intents for other screens are dropped for
            // good, so nothing started before the match can be read afterwards.
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && screen.getName().equals(next.getComponent().getClassName())) found[0] = next;
            return found[0] != null;
        });
        return found[0];
    }

    private static void assertExtras(Bundle expected, Intent intent) {
        // The key is the failure message, so a mismatch names the extra that differed.
        for (String key : expected.keySet()) assertEquals(key, expected.get(key), intent.getExtras().get(key));
    }

    @Test
    public void homeListsTheSaleAndTheCollectionGroupAndATapOpensTheBridge() throws Exception {
        MainActivity main = startHome();
        View root = main.getWindow().getDecorView();
        // paid items at half price, with their discount countdown
        List<String> shown = texts(root);
        // The whole list is the failure message, so a failure shows everything on screen; 25P is
        // half of 50P, the halved price next to the original.
        assertTrue(shown.toString(), shown.contains("Starry Night") && shown.contains("50P") && shown.contains("25P"));

        RecyclerView home = (RecyclerView) root.findViewById(R.id.home_recyclerview);
        // Scrolling to the last adapter position makes the recycler bind the rows at the end of
        // the list, where the Collections group is expected.
        home.scrollToPosition(home.getAdapter().getItemCount() - 1);
        idleUntil(() -> texts(root).contains("Collections"));
        View group = null;
        // The last child whose texts include "Collections" is kept; if none matches, group stays
        // null and the next line throws.
        for (int i = 0; i < home.getChildCount(); i++) {
            if (texts(home.getChildAt(i)).contains("Collections")) group = home.getChildAt(i);
        }
        RecyclerView tiles = (RecyclerView) group.findViewById(R.id.collection_recyclerview);
        assertEquals(4, tiles.getAdapter().getItemCount());
        // Index 1 is the second tile; tapping it is expected to start the bridge with the
        // arguments createArguments(0, 2) builds.
        tiles.getChildAt(1).performClick();

        assertExtras(CollectionBridgeActivity.createArguments(0, 2), nextStarted(main, CollectionBridgeActivity.class));
    }

    @Test
    public void topBannerOpensTheCollectionOfItsSchemeAndTheHeaderBannerItsLinkFromHome() throws Exception {
        MainActivity main = startHome();
        ViewPager banner = (ViewPager) main.findViewById(R.id.cc_content);
        ((CurrentViewProvider) banner.getAdapter()).getCurrentView().performClick();
        assertExtras(WallpaperCollectionActivity.createArguments(11, 11, true), nextStarted(main, WallpaperCollectionActivity.class));

        // the header banner opens its link, linedeco://my/point with from=home: my points
        main.findViewById(R.id.login_banner_layout).performClick();
        assertEquals(MenuType.MY_POINTS, nextStarted(main, MoreDetailActivity.class).getSerializableExtra("moreDetailType"));
    }

    @Test
    public void bridgeShowsTheCollectionOfTheGroupAndItsItems() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectionBridgeActivity.class)
                .putExtras(CollectionBridgeActivity.createArguments(0, 1));
        CollectionBridgeActivity bridge = Robolectric.buildActivity(CollectionBridgeActivity.class, intent).setup().get();
        View root = bridge.getWindow().getDecorView();
        idleUntil(() -> texts(root).contains("Sleeping Cat"));
        assertTrue(texts(root).toString(), texts(root).contains("Cat Lovers"));
        // The title count is taken before loading more, so the later check compares against the
        // same start instead of assuming exactly one card.
        int titles = Collections.frequency(texts(root), "Cat Lovers");

        // the next page, as the list's scroll listener asks for it at the bottom, adds no second title card
        CollectionFragment collection = (CollectionFragment) bridge.getSupportFragmentManager().getFragments().get(0);
        // These steps copy what the scroll listener does: loading is set first, then page is
        // incremented and the new value is passed to loadPage. The wait ends when the fragment
        // clears loading.
        collection.loading = true;
        collection.loadPage(++collection.page);
        idleUntil(() -> !collection.loading);
        assertEquals(titles, Collections.frequency(texts(root), "Cat Lovers"));
    }
}
