/*
 * Checks the start-up pop-ups that MainActivity opens one after another when started from the
 * launcher. The first is an event page, then a banner whose button leads to a theme's end page.
 * startMainAndItsFirstPopup stores the main screen in a field, so each test can feed pop-up
 * results back to it and read the next start. Each pop-up's intent carries its info as a
 * serializable in popup_event_info. Its seq tells which pop-up opened: 81 for the event and 71 for
 * the banner. anEndedEventOpensNoPopUp edits the shared server catalogue and restores it
 * afterwards.
 */
package com.peldatia.android.linedeco.ui.popupevent;

import static com.peldatia.android.linedeco.ui.deco.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.Mobile.wallpaper.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.bean.serverapi.BasePopupBanner;
import com.peldatia.android.linedeco.bean.serverapi.BasePopupBannerList;
import com.peldatia.android.linedeco.ui.main.MainActivity;
import com.peldatia.android.linedeco.ui.share.line.LineShareTest;
import com.peldatia.android.linedeco.ui.theme.ThemeDetailActivity;

import contentserver.Catalogue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Job 12: the start-up pop-ups, one after another from the main screen's start: the event page, then the banner (end page, "don't show again"); an ended event opens none. */
@RunWith(RobolectricTestRunner.class)
public class PopupEventTest extends WithContentServer {

    /**
     * The launcher intent is built against this application context.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Set by startMainAndItsFirstPopup; tests use it to deliver pop-up results and read the next
     * pop-up.
     */
    private MainActivity main;

    /** The main screen started from the launcher, not for the first time: once the start info is in, the first pop-up opens. */
    private IntentForResult startMainAndItsFirstPopup() {
        PreferenceHelper.setLastPushAcceptTime(System.currentTimeMillis()); // not the first start: the push agreement was answered
        // Launcher action and category make this look like a start from the home screen, not a
        // start from inside the app.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity.class);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        IntentForResult[] popup = { null };
        // Each poll pops one started entry. An entry with a negative request code does not end the
        // wait, so only a real for-result start does.
        assertTrue(waitFor(() -> (popup[0] = shadowOf(main).getNextStartedActivityForResult()) != null && popup[0].requestCode >= 0));
        assertEquals(PopupEventActivity.class.getName(), popup[0].intent.getComponent().getClassName());
        // Pop-ups are started with request code 1231.
        assertEquals(1231, popup[0].requestCode);
        return popup[0];
    }

    private static int seqOf(IntentForResult popup) {
        // Both event and banner info come through the IBasePopup interface, so one cast serves
        // either kind.
        return ((BasePopupBannerList.IBasePopup) popup.intent.getSerializableExtra("popup_event_info")).getSeq();
    }

    @Test
    public void theEventPageShowsAndClosesThenTheBannerOpensItsEndPage() {
        LineShareTest.signInWithLine();
        IntentForResult first = startMainAndItsFirstPopup();
        // Seq 81 is the event page, which comes before the banner.
        assertEquals(81, seqOf(first));

        Activity event = Robolectric.buildActivity(PopupEventActivity.class, first.intent).setup().get();
        WebView page = event.findViewById(R.id.webview);
        // The event page is loaded as data with a base URL, so that shadow record shows when the
        // page has loaded.
        assertTrue(waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null));
        // Read before the close click, so the server count must rise by exactly one.
        int dismissed = server.count("dismissEvent:" + seqOf(first));
        event.findViewById(R.id.eventPopupDialog_closeButton).performClick();
        assertTrue(waitFor(event::isFinishing));
        assertEquals(dismissed + 1, server.count("dismissEvent:" + seqOf(first)));

        // The event's own result code is passed back to main, which then starts the next pop-up.
        shadowOf(main).receiveResult(first.intent, shadowOf(event).getResultCode(), null);
        IntentForResult second = shadowOf(main).getNextStartedActivityForResult();
        // Seq 71 is the banner.
        assertEquals(71, seqOf(second));
        Activity banner = Robolectric.buildActivity(PopupEventActivity.class, second.intent).setup().get();
        assertTrue(banner.findViewById(R.id.eventPopupDialog_eventImage).isShown());
        int clicks = server.count("banner:71");
        banner.findViewById(R.id.eventPopupDialog_goButton).performClick();
        // The banner finishes at once on the go click, while its click report to the server
        // arrives later, hence the wait only for that.
        assertTrue(banner.isFinishing());
        assertTrue(waitFor(() -> server.count("banner:71") == clicks + 1));
        Intent endPage = shadowOf(banner).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), endPage.getComponent().getClassName());
        // The end page is the theme with deco_seq 101. The default of -1 shows up if the extra is
        // missing.
        assertEquals(101, endPage.getIntExtra("deco_seq", -1));
    }

    @Test
    public void anEndedEventOpensNoPopUp() {
        // The catalogue object is the server's live data, so this change affects what the app
        // fetches.
        JsonObject event = Catalogue.of(server).getAsJsonArray("events").get(0).getAsJsonObject();
        JsonElement end = event.get("end");
        // Sets the first event's end so that, as the test's name puts it, the event has ended.
        event.addProperty("end", 20170131);
        try {
            // With the event skipped, the first pop-up is the banner, seq 71.
            assertEquals(71, seqOf(startMainAndItsFirstPopup()));
        } finally {
            // Restored in finally, so a failed assertion still leaves the catalogue as other tests
            // expect.
            event.add("end", end);
        }
    }

    @Test
    public void aBannerWithoutAnImageOpensAndStaysOpen() {
        IntentForResult first = startMainAndItsFirstPopup();
        // RESULT_OK for the event page moves main on to the banner.
        shadowOf(main).receiveResult(first.intent, Activity.RESULT_OK, null);
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        BasePopupBanner popup = (BasePopupBanner) intent.getSerializableExtra("popup_event_info");
        // An empty thumbnail URL leaves the banner with no image to load.
        popup.setThumbnailUrl("");
        // The changed object is put back into the intent, so the activity reads the version with
        // no image.
        intent.putExtra("popup_event_info", popup);
        Activity banner = Robolectric.buildActivity(PopupEventActivity.class, intent).setup().get();
        // Running the queued main-thread work gives the banner the chance to react to the missing
        // image before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(banner.findViewById(R.id.eventPopupDialog_eventImage).isShown());
        // The banner stays open even though it has no image.
        assertFalse(banner.isFinishing());
    }

    @Test
    public void aBannerMarkedDoNotShowAgainStaysClosedNextTime() {
        IntentForResult first = startMainAndItsFirstPopup();
        shadowOf(main).receiveResult(first.intent, Activity.RESULT_OK, null);
        IntentForResult second = shadowOf(main).getNextStartedActivityForResult();
        Activity banner = Robolectric.buildActivity(PopupEventActivity.class, second.intent).setup().get();
        ((CheckBox) banner.findViewById(R.id.eventPopupDialog_doNotShowAgainCheckBox)).setChecked(true);
        // With the box checked, closing the banner records that it should not show again.
        banner.findViewById(R.id.eventPopupDialog_closeButton).performClick();
        assertTrue(banner.isFinishing());

        // The same banner intent is opened again. The stored choice makes it finish by itself,
        // which may happen after setup, hence the wait.
        Activity again = Robolectric.buildActivity(PopupEventActivity.class, second.intent).setup().get();
        assertTrue(waitFor(again::isFinishing));
    }
}
