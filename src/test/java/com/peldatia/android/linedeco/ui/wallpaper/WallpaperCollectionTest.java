/*
 * Robolectric test that opens the collection screen for sequence 11 and waits for its title, then
 * for the content server's count under collectionView:11 to become positive.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import static com.peldatia.android.linedeco.ui.wallpaper.Screens.texts;
import static com.peldatia.android.linedeco.ui.wallpaper.Screens.waitFor;

import android.app.Activity;
import android.content.Intent;

import com.peldatia.android.linedeco.WithContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperCollectionTest extends WithContentServer {

    @Test
    public void collectionShowsItsTitleAndCountsTheView() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperCollectionActivity.class)
                .putExtras(WallpaperCollectionActivity.createArguments(11, 11, false));
        Activity activity = Robolectric.buildActivity(WallpaperCollectionActivity.class, intent).setup().get();

        waitFor(() -> texts(activity).contains("Cat Lovers"));
        // Polls for a count above zero, not equal to one, so a repeated report still passes.
        waitFor(() -> server.count("collectionView:11") > 0);
    }
}
