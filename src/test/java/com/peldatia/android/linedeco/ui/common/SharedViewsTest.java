/*
 * Robolectric tests of shared views. Each test builds a bare resumed Activity, places the view
 * under test in it, drives its states and checks visibility. Views.texts collects only text views
 * that are shown, so a text assertion means the text is visible. The deep link test first fetches
 * the tab list from the content server. It then checks which tab path each link yields.
 */
package com.peldatia.android.linedeco.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseTabList;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickListView;
import com.peldatia.android.linedeco.ui.customview.RatioFrameLayout;
import com.peldatia.android.linedeco.ui.main.scheme.parser.Scheme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SharedViewsTest extends WithContentServer {

    /**
     * setup() resumes the activity, so views set as its content are attached and isShown reports
     * them.
     */
    private Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The content sits inside a LinearLayout page, and tests read texts from that page rather than
     * from the hidden content.
     */
    private FrameLayout contentOf(Activity activity) {
        LinearLayout page = new LinearLayout(activity);
        FrameLayout content = new FrameLayout(activity);
        page.addView(content);
        activity.setContentView(page);
        return content;
    }

    @Test
    public void emptyViewShowsLoadingErrorAndContent() {
        Activity activity = activity();
        FrameLayout content = contentOf(activity);
        View page = (View) content.getParent();
        EmptyViewController controller = EmptyViewController.create(activity);
        controller.setTargetView(content);
        controller.setState(EmptyViewState.LOADING);
        // Loading hides the target as INVISIBLE, which keeps its space, not GONE.
        assertEquals(View.INVISIBLE, content.getVisibility());
        assertTrue(Views.texts(page).contains("Loading…"));

        controller.setErrorState(EmptyViewState.ERROR, ErrorType.NETWORK_UNAVAILABLE);
        List<String> shown = Views.texts(page);
        // The joined list is the failure message, so a mismatch shows what was actually on screen.
        assertTrue(shown.toString(), shown.contains("No network connection") && shown.contains("Check your connection and try again."));

        controller.setState(EmptyViewState.CONTENT);
        assertEquals(View.VISIBLE, content.getVisibility());
    }

    @Test
    public void errorWithoutATypeStillTellsTheUser() {
        Activity activity = activity();
        EmptyViewController controller = EmptyViewController.create(activity);
        controller.setTargetView(contentOf(activity));
        // With no error type, the user is told in a dialog instead.
        controller.setErrorState(EmptyViewState.ERROR, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertTrue(Views.texts(dialog.getWindow().getDecorView()).contains("Unable to load data."));
    }

    @Test
    public void listFooterOffersRetryAfterAnError() {
        Activity activity = activity();
        ListView list = new ListView(activity);
        activity.setContentView(list);
        ListFooterStateView footer = ListFooterStateView.create(activity);
        // Attached before any state is set, so the footer's button and progress bar are found
        // under the list.
        footer.attachTo(list);
        final int[] retries = {0};
        footer.setClickListener(v -> retries[0]++);

        footer.setState(ViewState.LOADING);
        View button = list.findViewById(R.id.button);
        // While loading, the retry button is gone and the progress bar shows.
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.progressBar).getVisibility());

        footer.setState(ViewState.ERROR);
        assertEquals(View.VISIBLE, button.getVisibility());
        // The click reaches the listener set above, which counts retries.
        button.performClick();
        assertEquals(1, retries[0]);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ratioFrameLayoutDrawsItsBorderWithoutABackground() {
        Activity activity = activity();
        FrameLayout parent = new FrameLayout(activity);
        RatioFrameLayout framed = new RatioFrameLayout(activity);
        // With a 4 px stroke and no background, pixel (1, 10) lies in the left border band halfway
        // down, so red there comes only from the border.
        framed.setStrokeSize(4);
        framed.setStrokeColor(Color.RED);
        parent.addView(framed, 20, 20);
        // The view tree is not attached to a window, so it is measured and laid out by hand at
        // exactly 20 by 20.
        parent.measure(View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 20, 20);
        Bitmap drawn = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        parent.draw(new Canvas(drawn));
        assertEquals(Color.RED, drawn.getPixel(1, 10));
    }

    @Test
    public void brickListLaysOutAgainAfterItIsDetachedAndAttachedAgain() {
        Activity activity = activity();
        BrickListView list = new BrickListView(activity);
        // Attached, detached by replacing the content, then attached again; after idling, a height
        // above zero shows it laid out again.
        activity.setContentView(list);
        activity.setContentView(new View(activity));
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getHeight() > 0);
    }

    @Test
    public void deepLinkPicksTheTopicAndSubTab() throws Exception {
        final BaseTabList[] tabs = {null};
        ApiManager.fetchTabList(new ResultCallback<BaseTabList>() {
            @Override public void onResult(BaseTabList result) { tabs[0] = result; }
            @Override public void onError(ErrorType errorType) { }
        });
        // Polls at most 500 times, 20 ms apart: about ten seconds for the content server's answer.
        for (int i = 0; i < 500 && tabs[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The expected tab ids come from the tab list the content server returns.
        assertEquals("wallpaper/43/", TabHandler.buildTabQueue(new Scheme(Uri.parse("linedeco://wallpaper/pick")), tabs[0], null).toString());
        // a link without a known sub tab opens the topic's default one
        assertEquals("wallpaper/41/", TabHandler.buildTabQueue(new Scheme(Uri.parse("linedeco://wallpaper")), tabs[0], null).toString());
        // No scheme gives an empty queue.
        assertFalse(TabHandler.buildTabQueue(null, tabs[0], null).hasNext());
    }
}
