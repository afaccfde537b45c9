/*
 * Starts the main screen as the launcher would, switches to the widget pack tab and checks that
 * the list shows packs from the content server. It also checks that tapping a pack opens that
 * pack's detail screen. The find helper walks the view tree depth-first for a shown TextView whose
 * text matches exactly. The test then climbs parent by parent to the first view with a click
 * listener, because the card handles the tap rather than its label.
 */
package com.peldatia.android.linedeco.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.ui.deco.Screens;
import com.peldatia.android.linedeco.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetTabTest extends WithContentServer {

    @Test
    public void theWidgetsTabListsThePacksAndATapOpensItsDetail() {
        // Setting the time keeps the screen from stopping at the first-start push agreement.
        PreferenceHelper.setLastPushAcceptTime(System.currentTimeMillis()); // not the first start: the push agreement was answered
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Waiting for the tab label makes sure the main screen's content is in place before the
        // tab is switched.
        assertTrue(Screens.waitFor(() -> Screens.texts(main.getWindow().getDecorView()).contains("Widgets")));
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(DecoType.WIDGETPACK.getTag());
        View screen = main.getWindow().getDecorView();
        assertTrue(Screens.waitFor(() -> Screens.texts(screen).contains("Pink Clock")));
        assertTrue(Screens.texts(screen).contains("TOP"));

        View card = find(screen, "Pink Clock");
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(WidgetPackDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent must carry the tapped pack's number. A default of -1 makes a missing
        // extra fail instead of matching by accident.
        assertEquals(401, detail.getIntExtra("deco_seq", -1));
    }

    private static View find(View view, String text) {
        // isShown skips hidden views with the same text, so the first visible match is returned.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // null tells the loop in the calling frame to go on with the next sibling.
        return null;
    }
}
