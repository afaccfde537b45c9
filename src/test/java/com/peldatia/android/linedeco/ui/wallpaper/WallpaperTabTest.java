package com.peldatia.android.linedeco.ui.wallpaper;

import static com.peldatia.android.linedeco.ui.wallpaper.Screens.tap;
import static com.peldatia.android.linedeco.ui.wallpaper.Screens.texts;
import static com.peldatia.android.linedeco.ui.wallpaper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TabHost;

import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The main screen's wallpaper tab: its sub tabs' lists, and the categories sub tab. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTabTest extends WithContentServer {

    @Test
    public void wallpaperTabListsWallpapersAndItsCategoriesOpenACategory() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        waitFor(() -> texts(main).contains("Wallpapers"));
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(DecoType.WALLPAPER.getTag());
        waitFor(() -> texts(main).containsAll(List.of("TOP", "NEW", "PICK", "FEATURED", "CATEGORIES")));
        waitFor(() -> texts(main).contains("Sleeping Cat"));

        List<String> selected = new ArrayList<>();
        LocalBroadcastManager.getInstance(main).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                selected.add(intent.getAction());
            }
        }, new IntentFilter("com.peldatia.android.linedeco.ui.tablist.categoryTabSelected"));
        tap(main, "CATEGORIES");
        waitFor(() -> texts(main).contains("Nature"));
        assertEquals(1, selected.size());

        tap(main, "Nature");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WallpaperCategoryListActivity.class.getName(), next.getComponent().getClassName());
        Activity category = Robolectric.buildActivity(WallpaperCategoryListActivity.class, next).setup().get();
        waitFor(() -> texts(category).contains("Blue Sea"));
    }
}
