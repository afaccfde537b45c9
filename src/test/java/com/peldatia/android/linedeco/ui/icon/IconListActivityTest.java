/*
 * Exercises the icon list screens under Robolectric with the content server: a per-app list, the
 * free icons of an installed app, an icon collection and browsing by apps. Each test builds its
 * activity from that screen's createArguments and waits with Screens.waitFor until a known icon
 * name appears. It then checks which names are shown and which are left out of the same snapshot.
 * The tapping tests use AppliersTest.find and tap and read the next started intent to check the
 * target screen and its extras. One test drives IconListScrollListener and the fragment's callback
 * directly to check paging after a network error.
 */
package com.peldatia.android.linedeco.ui.icon;

import static com.peldatia.android.linedeco.ui.applier.AppliersTest.find;
import static com.peldatia.android.linedeco.ui.applier.AppliersTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.ui.deco.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IconListActivityTest extends WithContentServer {

    @Test
    public void listsTheIconsMadeForOneApp() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), IconListActivity.class)
                .putExtras(IconListActivity.createArguments("Camera", 1));
        IconListActivity activity = Robolectric.buildActivity(IconListActivity.class, start).setup().get();
        View screen = activity.getWindow().getDecorView();
        // "Leaf Camera" appearing shows the list has loaded; the title, the TOP label and "Cat
        // Camera" are then read from one snapshot of the texts.
        assertTrue(Screens.waitFor(() -> Screens.texts(screen).contains("Leaf Camera")));
        List<String> texts = Screens.texts(screen);
        assertTrue(texts.toString(), texts.contains("Camera") && texts.contains("TOP") && texts.contains("Cat Camera"));
        assertTrue(texts.toString(), !texts.contains("Cat Phone"));
    }

    @Test
    public void listsTheFreeIconsOfAnInstalledApp() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), IconInstalledAppActivity.class)
                .putExtras(IconInstalledAppActivity.createArguments("Phone", 2));
        IconInstalledAppActivity activity = Robolectric.buildActivity(IconInstalledAppActivity.class, start).setup().get();
        View screen = activity.getWindow().getDecorView();
        assertTrue(Screens.waitFor(() -> Screens.texts(screen).contains("Star Phone")));
        List<String> texts = Screens.texts(screen);
        assertTrue(texts.toString(), texts.contains("Phone") && texts.contains("TOP") && texts.contains("Cat Phone"));
        assertTrue(texts.toString(), !texts.contains("Cat Camera"));
    }

    @Test
    public void aPageThatFailedIsAskedForAgainAtTheNextBottom() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), IconInstalledAppActivity.class)
                .putExtras(IconInstalledAppActivity.createArguments("Phone", 2));
        IconInstalledAppActivity activity = Robolectric.buildActivity(IconInstalledAppActivity.class, start).setup().get();
        assertTrue(Screens.waitFor(() -> Screens.texts(activity.getWindow().getDecorView()).contains("Star Phone")));
        IconListFragment list = null;
        // The last TopIconListFragment among the activity's fragments is used; if there is none,
        // list stays null and the next line throws.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof TopIconListFragment) list = (IconListFragment) f;
        // hasMore is set by hand so the bottom listener treats the list as having another page to
        // ask for.
        list.hasMore = true;
        IconListScrollListener bottom = new IconListScrollListener(list);
        // The first bottom asks for a page, and the error callback reports that request as failed
        // with no network.
        bottom.onReachedBottom();
        list.callback.onError(ErrorType.NETWORK_UNAVAILABLE);
        // A second bottom after the failure is expected to leave page at 2, so the failed page is
        // asked for again instead of being skipped.
        bottom.onReachedBottom();
        assertEquals(2, list.page);
    }

    @Test
    public void anIconCollectionListsItsIconsAndOpensOne() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), IconCollectionsActivity.class)
                .putExtras(IconCollectionsActivity.createArguments(14, true));
        IconCollectionsActivity activity = Robolectric.buildActivity(IconCollectionsActivity.class, start).setup().get();
        View screen = activity.getWindow().getDecorView();
        // find returns null until a view with that text exists, so this wait covers the
        // collection's load.
        assertTrue(Screens.waitFor(() -> find(screen, "Moon Mail") != null));
        List<String> texts = Screens.texts(screen);
        assertTrue(texts.toString(), texts.contains("Night Icons") && texts.contains("Star Phone") && !texts.contains("Cat Phone"));
        tap(find(screen, "Moon Mail"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(IconDetailActivity.class.getName(), opened.getComponent().getClassName());
        // 206 is the seq the detail screen is expected to receive for "Moon Mail", under the
        // deco_seq extra.
        assertEquals(206, opened.getIntExtra("deco_seq", -1));
    }

    @Test
    public void browsingByAppsOpensTheIconsOfTheChosenApp() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), IconBrowseByAppsActivity.class)
                .putExtras(IconBrowseByAppsActivity.createArguments(true));
        IconBrowseByAppsActivity activity = Robolectric.buildActivity(IconBrowseByAppsActivity.class, start).setup().get();
        View screen = activity.getWindow().getDecorView();
        assertTrue(Screens.waitFor(() -> find(screen, "Phone") != null));
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).containsAll(Arrays.asList("Browse by apps", "Camera")));
        tap(find(screen, "Phone"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(IconListActivity.class.getName(), opened.getComponent().getClassName());
        // Tapping "Phone" is expected to pass app seq 2 and the title "Phone", the same pair the
        // installed-app tests use.
        assertEquals(2, opened.getIntExtra("app_seq", -1));
        assertEquals("Phone", opened.getStringExtra("title"));
    }
}
