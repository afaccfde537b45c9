/*
 * Opens MoreDetailActivity on the settings, help and notice pages and checks their rows and
 * actions against the content server. open builds the activity for a MenuType. row finds a direct
 * child of the settings RecyclerView by its label, and tap sends a down/up pair at that row's
 * centre. The tests cover About starting its screen, the notification toggle saving a preference
 * and hiding a row, the contact dialog composing a mail, and the help and notice WebViews loading
 * their URLs.
 */
package com.peldatia.android.linedeco.ui.mypage.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.api.ServiceUrls;
import com.peldatia.android.linedeco.ui.deco.Screens;
import com.peldatia.android.linedeco.ui.more.MenuType;
import com.peldatia.android.linedeco.ui.more.MoreDetailActivity;
import com.peldatia.android.linedeco.ui.mypage.about.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 6: the settings of my page, the about screen, the contact mail, the help and notice pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends WithContentServer {

    /**
     * Builds and fully sets up the activity for the given page, with the type as the only extra.
     */
    static Activity open(MenuType type) {
        return Robolectric.buildActivity(MoreDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MoreDetailActivity.class).putExtra("moreDetailType", type)).setup().get();
    }

    @Test
    public void settingsListTheMenuAndAboutOpensTheAboutScreen() {
        Activity settings = open(MenuType.SETTING);
        String shown = Screens.texts(settings.getWindow().getDecorView()).toString();
        for (String row : new String[] {"Notifications", "Help", "Rate us", "Contact us", "About"}) {
            assertTrue(shown, shown.contains(row));
        }
        tap(settings, "About");
        // Robolectric records started activities but does not launch them, so AboutActivity is
        // built separately to check its content.
        assertEquals(AboutActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(Screens.texts(about.getWindow().getDecorView()).toString().contains("Terms of service"));
    }

    @Test
    public void turningNotificationsOffHidesThePopupSettingAndIsSaved() {
        Activity settings = open(MenuType.SETTING);
        assertTrue(Screens.texts(settings.getWindow().getDecorView()).contains("Notification pop-ups"));
        // Searching within the Notifications row picks its own toggle_button and not a view with
        // the same id in another row.
        View toggle = row(settings, "Notifications").findViewById(R.id.toggle_button);
        toggle.performClick();
        // Idling lets the list rebind after the change, so the pop-up row is gone when the texts
        // are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(PreferenceHelper.isReceiveNoti());
        assertFalse(Screens.texts(settings.getWindow().getDecorView()).contains("Notification pop-ups"));
    }

    @Test
    public void aGeneralInquiryOpensAMailWithTheDeviceData() {
        Activity settings = open(MenuType.SETTING);
        tap(settings, "Contact us");
        Dialog contact = ShadowDialog.getLatestDialog();
        ListView items = contact.findViewById(R.id.listDialog_appListView);
        // Position 1 is the second entry of the contact list; the subject checked below shows it
        // is the general inquiry.
        items.performItemClick(null, 1, 1);
        Intent mail = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("[General] Contact Deco", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Phone model:"));
        // Choosing an entry also closes the dialog.
        assertFalse(contact.isShowing());
    }

    @Test
    public void helpAndNoticesShowTheirPages() {
        Activity help = open(MenuType.HELP);
        WebView page = help.findViewById(R.id.webview);
        // The WebView loads asynchronously, so the test polls until the shadow's last loaded URL
        // equals the help URL from ServiceUrls.
        assertTrue(Screens.waitFor(() -> ServiceUrls.getHelpUrl().equals(shadowOf(page).getLastLoadedUrl())));
        assertTrue(Screens.texts(help.getWindow().getDecorView()).contains("Help"));

        Activity notices = open(MenuType.NOTICE);
        WebView list = notices.findViewById(R.id.webview);
        assertTrue(Screens.waitFor(() -> ServiceUrls.getNoticeListUrl().equals(shadowOf(list).getLastLoadedUrl())));
        assertTrue(Screens.texts(notices.getWindow().getDecorView()).contains("Notices"));
    }

    /**
     * Looks only at the RecyclerView's direct children, the rows bound now; a missing label throws
     * an AssertionError naming it.
     */
    private static View row(Activity screen, String label) {
        ViewGroup list = screen.findViewById(R.id.setting_recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(label)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + label);
    }

    /** Taps the settings row with the label, as a finger would. */
    private static void tap(Activity screen, String label) {
        View row = row(screen, label);
        View list = screen.findViewById(R.id.setting_recyclerview);
        // getLeft and getTop are relative to the parent, and the row is a direct child of the
        // list, so the centre is already in list coordinates. For example, a 400x100 row at left
        // 0, top 300 gives (200,350).
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
