/*
 * Runs search end to end against the content server. One test goes from the main screen's second
 * tab through the search button into SearchActivity, submits "cat" with Enter, and reads the
 * result tab labels with their counts; a second screen then lists the query under recent searches.
 * Another test clears the search history and checks that the popular queries from the server
 * appear, then the suggestions for a partly typed query. Server answers arrive off the main
 * thread, so every check polls the window's shown text through idleUntil.
 */
package com.peldatia.android.linedeco.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.RealTabHost;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.api.SearchHistory;
import com.peldatia.android.linedeco.bean.SearchTabType;
import com.peldatia.android.linedeco.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Search (job 5): from the main screen's search button to the result tabs, with the content server answering. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class SearchTest extends WithContentServer {

    // Alternates 20 ms of main-looper time with a 20 ms real sleep, for up to 400 rounds (about 8
    // seconds of each). The sleep lets background requests finish, and the idling runs the
    // callbacks they post back; the test fails with "timed out" if the condition is still false.
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    // Walks the view tree depth first and adds the text of every shown TextView to the list passed
    // in. isShown leaves out views hidden themselves or through an ancestor, so text on hidden
    // tabs doesn't count. Callers pass a new list on each poll so that results don't pile up.
    private static List<String> texts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }

    @Test
    public void searchFromTheWallpaperTabShowsTheResultTabsWithTheirCounts() throws Exception {
        PreferenceHelper.setLastPushAcceptTime(System.currentTimeMillis()); // not the first start: the push agreement was answered
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Polls until the tab widget exists with its five tabs, which is when the tab at index 1
        // can be clicked.
        idleUntil(() -> main.getTabWidget() != null && main.getTabWidget().getTabCount() == 5);
        main.getTabWidget().getChildTabViewAt(1).performClick();
        // Runs the tab change before the search button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.aa_button_search).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        while (!SearchActivity.class.getName().equals(intent.getComponent().getClassName())) intent = shadowOf(main).getNextStartedActivity();

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        search.searchEdit.setText("cat");
        // A key-up of Enter on the edit field submits the query.
        search.searchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        View root = search.getWindow().getDecorView();
        // A tab label is the upper-cased tab title followed by its result count in parentheses:
        // one wallpaper and two icons match "cat".
        String wallpapers = search.getString(R.string.android_title_wallpaper).toUpperCase() + "(1)";
        idleUntil(() -> texts(root, new ArrayList<>()).contains(wallpapers));
        List<String> shown = texts(root, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains(search.getString(R.string.android_title_icon).toUpperCase() + "(2)"));
        assertEquals("cat", search.query);

        // the next search screen lists it under the recent searches
        SearchActivity next = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        View nextRoot = next.getWindow().getDecorView();
        idleUntil(() -> texts(nextRoot, new ArrayList<>()).containsAll(Arrays.asList(next.getString(R.string.search_recent_query_all_items), "cat")));
    }

    @Test
    public void popularQueriesShowFirstThenTypingSuggestsFromTheServer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtras(SearchActivity.createArguments(SearchTabType.SEARCH_ICON, R.id.aa_button_search));
        SearchHistory history = new SearchHistory();
        // Empties the stored history first; the popular queries are expected only while there is
        // none.
        for (String query : history.getRecentKeywords()) history.removeKeyword(query);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        View root = search.getWindow().getDecorView();
        // with no history yet, the server's popular queries
        idleUntil(() -> texts(root, new ArrayList<>()).containsAll(Arrays.asList("cat", "forest", "night", "pink")));

        // Typing without pressing Enter is enough for the screen to ask the server for
        // suggestions.
        search.searchEdit.setText("ca");
        idleUntil(() -> texts(root, new ArrayList<>()).containsAll(Arrays.asList("Cat Camera", "Cat Phone")));
    }
}
