/*
 * Robolectric tests that start the category and tag screens from their own argument bundles
 * against the base class's content server, then poll the visible texts until the expected names
 * appear. The first test also taps a tag row, takes the intent the category screen recorded, and
 * builds that activity by hand, because Robolectric records started activities instead of
 * launching them.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import static com.peldatia.android.linedeco.ui.wallpaper.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.peldatia.android.linedeco.ui.wallpaper.Screens.waitFor;

import android.app.Activity;
import android.content.Intent;

import com.peldatia.android.linedeco.WithContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A category's wallpapers, one of its tags, and a tag opened by its link. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperCategoryTest extends WithContentServer {

    @Test
    public void categoryLinkShowsTheCategoryNameAndItsWallpapers() throws Exception {
        // As a linedeco:// category link opens it: no title yet, and the version checked first.
        Activity category = open(WallpaperCategoryListActivity.class, WallpaperCategoryListActivity.createArguments(null, 2, 0, true));
        // Both texts must be present in the same poll, so a page that shows only its name does not
        // pass.
        waitFor(() -> texts(category).contains("Nature") && texts(category).contains("Blue Sea"));
        // The category's tag row opens that tag's list within the category.
        waitFor(() -> texts(category).contains("forest"));
        // Screens.tap walks up from the text to a list row or a clickable parent, so the tag row
        // is reached even when the text view has no click handler of its own.
        Screens.tap(category, "forest");
        // Pops the intent the tap recorded; if the tap started nothing it is null and getComponent
        // below fails.
        Intent next = shadowOf(category).getNextStartedActivity();
        assertEquals(WallpaperCategoryTagActivity.class.getName(), next.getComponent().getClassName());
        // Replays the recorded intent into a new activity so the tag screen does its own loading.
        Activity tag = Robolectric.buildActivity(WallpaperCategoryTagActivity.class, next).setup().get();
        waitFor(() -> texts(tag).contains("forest") && texts(tag).contains("Deep Forest"));
    }

    @Test
    public void tagLinkListsTheWallpapersWithThatTag() throws Exception {
        Activity tag = open(WallpaperTagActivity.class, WallpaperTagActivity.createArguments("moon"));
        waitFor(() -> texts(tag).contains("Full Moon"));
    }

    /**
     * Builds the intent on the application context with the given extras. setup drives the
     * activity through create, start and resume, so its first requests are already sent when it
     * returns.
     */
    private static Activity open(Class<? extends Activity> type, android.os.Bundle args) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtras(args);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
