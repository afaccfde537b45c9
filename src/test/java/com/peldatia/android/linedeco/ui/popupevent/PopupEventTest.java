package com.peldatia.android.linedeco.ui.popupevent;

import static com.peldatia.android.linedeco.ui.deco.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BasePopupBannerList;
import com.peldatia.android.linedeco.ui.share.line.LineShareTest;
import com.peldatia.android.linedeco.ui.theme.ThemeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Job 12: the start-up pop-ups, one after another: the banner (end page, "don't show again"), then the event page. */
@RunWith(RobolectricTestRunner.class)
public class PopupEventTest extends WithContentServer {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The main screen's part: it fetches the pop-ups and hands them to the launcher. */
    private IntentForResult launchPopups(Activity main, PopupEventLauncher launcher) {
        BasePopupBannerList[] popups = { null };
        ApiManager.fetchPopupBanners(new ResultCallback<BasePopupBannerList>() {
            public void onResult2(BasePopupBannerList result) {
                popups[0] = result;
            }

            public void onError(ErrorType errorType) {
            }
        });
        assertTrue(waitFor(() -> popups[0] != null));
        launcher.start(popups[0], main, true);
        IntentForResult popup = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PopupEventActivity.class.getName(), popup.intent.getComponent().getClassName());
        assertEquals(1231, popup.requestCode);
        return popup;
    }

    private static int seqOf(IntentForResult popup) {
        return ((BasePopupBannerList.IBasePopup) popup.intent.getSerializableExtra("popup_event_info")).getSeq();
    }

    @Test
    public void theEventPageShowsAndClosesThenTheBannerOpensItsEndPage() {
        LineShareTest.signInWithLine();
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        PopupEventLauncher launcher = new PopupEventLauncher();
        IntentForResult first = launchPopups(main, launcher);

        Activity event = Robolectric.buildActivity(PopupEventActivity.class, first.intent).setup().get();
        WebView page = event.findViewById(R.id.webview);
        assertTrue(waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null));
        int dismissed = server.count("dismissEvent:" + seqOf(first));
        event.findViewById(R.id.eventPopupDialog_closeButton).performClick();
        assertTrue(waitFor(event::isFinishing));
        assertEquals(dismissed + 1, server.count("dismissEvent:" + seqOf(first)));

        launcher.handleActivityResult(1231, shadowOf(event).getResultCode(), null);
        IntentForResult second = shadowOf(main).getNextStartedActivityForResult();
        Activity banner = Robolectric.buildActivity(PopupEventActivity.class, second.intent).setup().get();
        assertTrue(banner.findViewById(R.id.eventPopupDialog_eventImage).isShown());
        int clicks = server.count("banner:71");
        banner.findViewById(R.id.eventPopupDialog_goButton).performClick();
        assertTrue(banner.isFinishing());
        assertTrue(waitFor(() -> server.count("banner:71") == clicks + 1));
        Intent endPage = shadowOf(banner).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), endPage.getComponent().getClassName());
        assertEquals(101, endPage.getIntExtra("deco_seq", -1));
    }

    @Test
    public void aBannerMarkedDoNotShowAgainStaysClosedNextTime() {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        PopupEventLauncher launcher = new PopupEventLauncher();
        launchPopups(main, launcher);
        launcher.handleActivityResult(1231, Activity.RESULT_OK, null);
        IntentForResult second = shadowOf(main).getNextStartedActivityForResult();
        Activity banner = Robolectric.buildActivity(PopupEventActivity.class, second.intent).setup().get();
        ((CheckBox) banner.findViewById(R.id.eventPopupDialog_doNotShowAgainCheckBox)).setChecked(true);
        banner.findViewById(R.id.eventPopupDialog_closeButton).performClick();
        assertTrue(banner.isFinishing());

        Activity again = Robolectric.buildActivity(PopupEventActivity.class, second.intent).setup().get();
        assertTrue(waitFor(again::isFinishing));
    }
}
