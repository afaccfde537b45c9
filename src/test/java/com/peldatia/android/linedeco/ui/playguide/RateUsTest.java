/*
 * Checks the rate-us dialog's positive button and how ActivityHelper handles a host with an empty
 * task list. The positive button opens the store listing for the app's own package and closes the
 * dialog. Then a PlayGuideToast shows over it once the main looper has moved two seconds on.
 */
package com.peldatia.android.linedeco.ui.playguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.ui.dialog.RateUsDialog;
import com.peldatia.android.linedeco.util.ActivityHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Runs against the test content server like the other screen tests.
 */
@RunWith(RobolectricTestRunner.class)
public class RateUsTest extends WithContentServer {

    @Test
    public void rateOpensTheStoreListingWithTheGuideOverIt() {
        // A bare Activity is enough to host the dialog and record the intents it starts.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // as the More tab's rate-us row builds it
        RateUsDialog dialog = RatingHelper.createRatingDialog(activity);
        dialog.show();
        // The id is used as it is spelled in the app's resources.
        dialog.findViewById(com.Mobile.wallpaper.R.id.button_positivie).performClick();

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The listing is the market details page for this app's own package.
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertTrue(!dialog.isShowing());

        // idleFor moves the main looper's clock two seconds on, so a toast posted with a delay of
        // up to that long is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Toast guide = ShadowToast.getLatestToast();
        assertTrue(guide instanceof PlayGuideToast);
    }

    /**
     * ActivityHelper gives null instead of failing when the host lists no task.
     */
    @Test
    public void theTopActivityIsNoneWhenTheTaskListIsEmpty() {
        // the host lists no task, as it does for an app that may not see the others' tasks
        assertNull(ActivityHelper.getTopActivity());
    }
}
