/*
 * After a like on IconDetailActivity for icon 202, checks the recommended-share pop-up. It must
 * show its message, a row with the last-used app first, the next two registered apps and a "See
 * all" entry, and a hidden tip. Tapping the first app must send the icon's link to that package
 * and close the pop-up. Five share apps are registered, and Photos is marked as last used, before
 * the page is opened.
 */
package com.peldatia.android.linedeco.share.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.share.BackgroundLoader;
import com.peldatia.android.linedeco.share.ShareFromDetailTest;
import com.peldatia.android.linedeco.ui.deco.Screens;
import com.peldatia.android.linedeco.ui.icon.IconDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 2: the recommended share pop-up after a like on a detail page. */
@RunWith(RobolectricTestRunner.class)
public class RecommendShareTest extends WithContentServer {

    @Test
    public void afterALikeThePopupOffersTheLastUsedAppFirstThenTwoMoreAndSeeAll() {
        Application app = RuntimeEnvironment.getApplication();
        // Five apps are more than the pop-up shows; the expected row below has Mail and Notes
        // after the last-used Photos, the first two of the others in the order they are registered
        // here.
        for (String name : new String[] {"Mail", "Notes", "Chat", "Photos", "Blog"}) {
            ShareFromDetailTest.installShareApp("com.example." + name.toLowerCase(), name);
        }
        BackgroundLoader.setLastActivity(app, "com.example.photos.SendActivity");
        IconDetailActivity detail = Robolectric.buildActivity(IconDetailActivity.class, new Intent(app, IconDetailActivity.class)
                .putExtras(IconDetailActivity.createIconArgs(202, 0, false))).setup().get();
        // Waits for the icon's name so the page has loaded before the like is tapped.
        assertTrue(Screens.waitFor(() -> Screens.texts(detail.getWindow().getDecorView()).contains("Cat Phone")));

        detail.findViewById(R.id.btn_set_favorite_layout).performClick();
        // The pop-up opens only after the like is handled, so the test polls for it.
        assertTrue(Screens.waitFor(() -> shadowOf(app).getLatestPopupWindow() != null));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        View content = popup.getContentView();
        assertTrue(Screens.texts(content).contains("Liked! Share it with your friends."));
        LinearLayout icons = content.findViewById(R.id.recommendShareView_shareAppListLayout);
        // Four entries: the last-used app, two more apps, and "See all"; Chat and Blog are left
        // out.
        assertEquals(4, icons.getChildCount());
        assertEquals("[Photos, Mail, Notes, See all]", Screens.texts(icons).toString());
        // isShown is false when the tip itself or any of its ancestors is not visible.
        assertFalse(content.findViewById(R.id.recommendShareView_tipLayout).isShown());

        icons.getChildAt(0).performClick();
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.photos", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("/icon/202"));
        // The pop-up must close as part of the tap that starts the share.
        assertFalse(popup.isShowing());
    }
}
