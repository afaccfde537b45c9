/*
 * Runs the launcher's icon-change flow. IconChangeActivity is opened with a package and a label, a
 * category is tapped, IconCategoryDetailActivity is built from the intent that tap started, an
 * icon is tapped there, and its result is fed back to the first screen. Robolectric records
 * started activities instead of running them, so each screen is built from the previous one's
 * intent and results are passed back with receiveResult. clickText finds shown TextViews with the
 * exact text and clicks the nearest ancestor that has a click listener. The test also checks that
 * the pick is written to the tblDownloaded table.
 */
package com.peldatia.android.linedeco.support;

import static com.peldatia.android.linedeco.ui.deco.Screens.texts;
import static com.peldatia.android.linedeco.ui.deco.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.WithContentServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The LINE Launcher's icon change: the launcher opens the screen, the user picks a category and an icon. */
@RunWith(RobolectricTestRunner.class)
public class IconChangeTest extends WithContentServer {

    /** Taps the card that shows the text. */
    static void clickText(View root, String text) {
        // All shown matches are gathered first; the first one with a listener on itself or an
        // ancestor takes the click.
        List<View> found = new ArrayList<>();
        find(root, text, found);
        for (View view : found) {
            // Climbs while the parent is a View; above the decor view the parent is not a View, so
            // the loop ends with null.
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    v.performClick();
                    return;
                }
            }
        }
        // No match had a listener anywhere up its chain, or no shown view had this text.
        throw new AssertionError(text + " can't be tapped");
    }

    private static void find(View view, String text, List<View> found) {
        // contentEquals compares against any CharSequence, so styled text matches too; isShown
        // leaves out views that are hidden themselves or through an ancestor.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    @Test
    public void theLauncherGetsThePickedIcon() {
        // The package and label extras are what the launcher puts on the intent that opens the
        // screen.
        Intent fromLauncher = new Intent(RuntimeEnvironment.getApplication(), IconChangeActivity.class)
                .putExtra("packageName", "com.android.camera2").putExtra("label", "Camera");
        IconChangeActivity screen = Robolectric.buildActivity(IconChangeActivity.class, fromLauncher).setup().get();
        View root = screen.getWindow().getDecorView();
        // The category names come from the content server, so the test waits until all three are
        // shown.
        assertTrue(waitFor(() -> texts(root).containsAll(java.util.Arrays.asList("Cute", "Nature", "Night"))));

        clickText(root, "Cute");
        ShadowActivity.IntentForResult category = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1100, category.requestCode);
        // The category screen is built from the intent the tap started, because Robolectric does
        // not start it.
        IconCategoryDetailActivity detail = Robolectric.buildActivity(IconCategoryDetailActivity.class, category.intent).setup().get();
        View grid = detail.getWindow().getDecorView();
        assertTrue(waitFor(() -> texts(grid).contains("Cat Phone")));
        // The grid screen shows the category's name as well as its icons.
        assertTrue(texts(grid).contains("Cute"));

        clickText(grid, "Cat Phone");
        // Picking an icon makes the screen finish on its own, possibly after background work, so
        // the check is polled.
        assertTrue(waitFor(detail::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        Intent picked = shadowOf(detail).getResultIntent();
        assertEquals(202, picked.getIntExtra("itemSeq", 0));
        // The result carries the picked icon's seq and its image as a Bitmap under "data".
        assertTrue(picked.getParcelableExtra("data") instanceof Bitmap);
        // The use is written to the database in the background, so the count is polled until it
        // reaches 1.
        assertTrue("the icon's use is recorded", waitFor(() -> DatabaseUtils.longForQuery(LineDecoApplication.database,
                "select count(*) from tblDownloaded where decoSeq = 202", null) == 1));

        // The grid's result is delivered for the request that started it; the first screen must
        // then finish and pass the same itemSeq on to the launcher.
        shadowOf(screen).receiveResult(category.intent, Activity.RESULT_OK, picked);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(202, shadowOf(screen).getResultIntent().getIntExtra("itemSeq", 0));
    }
}
