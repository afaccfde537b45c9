/*
 * Drives the "My" tab of MainActivity against the content server. It checks the listed rows, the
 * intents that rows start, sign-in gating, banner click counting, moving locally stored likes to
 * the account after sign-in, and sign-out. openMoreTab starts the launcher activity and switches
 * the TabHost to the "more" tag. findText locates a shown label, and tap turns that view into a
 * down/up pair on the list. signInWithLine goes through LoginActivity's LINE button and the
 * agreement dialog; tests call it before or after opening the tab, which decides whether the list
 * is built signed in.
 */
package com.peldatia.android.linedeco.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.android.volleyextend.api.ApiRequests;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseUserDataCount;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.ui.dialog.UploadDataDialog;
import com.peldatia.android.linedeco.ui.main.LoginActivity;
import com.peldatia.android.linedeco.api.ServerMode;
import com.peldatia.android.linedeco.ui.common.Views;
import com.peldatia.android.linedeco.ui.main.MainActivity;
import com.peldatia.android.linedeco.ui.offerwall.OfferwallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * A tall 1600dp screen gives the RecyclerView room to lay out the rows far down the list, since
 * findText only finds views that exist and are shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MoreTabTest extends WithContentServer {

    /**
     * Depth-first search of the view tree for the first shown TextView whose text equals the
     * string. contentEquals compares against the CharSequence, so spanned text still matches. It
     * returns null when nothing matches, which the waitFor loops poll on.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger's tap on the row, as the list's gesture detector reads it. */
    private static void tap(View list, View row) {
        // getLocationInWindow gives window coordinates, so subtracting the list's position makes
        // the point relative to the list, the frame dispatchTouchEvent on the list reads. Adding
        // half the row's size then targets its centre. For example, a 400x120 row at (0,500) in a
        // list at (0,200) gives (200,360).
        int[] at = new int[2];
        int[] listAt = new int[2];
        row.getLocationInWindow(at);
        list.getLocationInWindow(listAt);
        float x = at[0] - listAt[0] + row.getWidth() / 2f;
        float y = at[1] - listAt[1] + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50ms apart, read as a single tap rather than a long
        // press or a scroll.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs the click work posted by the touch handling, so any started activity is
        // recorded before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in with LINE from the sign-in screen, agreeing to the terms. */
    private static void signInWithLine() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        login.findViewById(com.Mobile.wallpaper.R.id.login_line_button).performClick();
        // The latest dialog is the join agreement that the LINE button opened; pressing yes lets
        // the sign-in continue.
        ShadowDialog.getLatestDialog().findViewById(com.Mobile.wallpaper.R.id.joinAgreementDialog_yesButton).performClick();
        // Polls until the session reports signed in and LoginActivity is finishing; the assert
        // fails if waitFor gives up first.
        assertTrue(Views.waitFor(() -> SessionManager.isLoggedIn() && login.isFinishing()));
    }

    /** The main screen from the launcher, on its "My" tab. */
    private static MainActivity openMoreTab() throws InterruptedException {
        PreferenceHelper.setLastPushAcceptTime(System.currentTimeMillis()); // not the first start: the push agreement was answered
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        View root = main.getWindow().getDecorView();
        // The tab labels appear only after start-up work, so the test waits for "My" before
        // switching tabs.
        assertTrue(Views.waitFor(() -> findText(root, "My") != null));
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("more");
        // After the switch to the "more" tag, a shown "Downloads" label means the list has been
        // bound.
        assertTrue(Views.waitFor(() -> findText(root, "Downloads") != null));
        return main;
    }

    @Test
    public void moreTabListsItsRowsAndOpensThem() throws Exception {
        MainActivity main = openMoreTab();
        View root = main.getWindow().getDecorView();

        // texts collects every label under the decor view, and contains checks each row label as
        // an exact string.
        List<String> rows = Views.texts(root);
        for (String row : new String[]{"Free points", "Downloads", "Likes", "Recently used icons", "Notices", "Invite friends", "Settings"}) {
            assertTrue(row + " in " + rows, rows.contains(row));
        }
        // the debug rows show outside the real server mode only
        assertEquals(!ServerMode.isReal(), rows.contains("Select Service Server"));

        // Drains the intents the main screen started on its own at launch, so the next
        // getNextStartedActivity returns only what the tap started.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started before
        }
        tap(main.findViewById(com.Mobile.wallpaper.R.id.more_recyclerview), findText(root, "Likes"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MoreDetailActivity.class.getName(), next.getComponent().getClassName());
        // The row passes its MenuType to MoreDetailActivity under the same moreDetailType key that
        // detailIntent uses.
        assertEquals(MenuType.LIKES, next.getSerializableExtra("moreDetailType"));

        // free points need an account: signed out, the row asks for sign-in first
        tap(main.findViewById(com.Mobile.wallpaper.R.id.more_recyclerview), findText(root, "Free points"));
        // While signed out, this row starts LoginActivity for a result instead of a detail page.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // the bottom banner opens its end page, my points, and counts the click
        int clicks = server.count("banner:63");
        // The banner is a plain view, so performClick is enough here; the list rows need a real
        // touch pair.
        main.findViewById(com.Mobile.wallpaper.R.id.bottom_banner_imageview).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(MenuType.MY_POINTS, next.getSerializableExtra("moreDetailType"));
        // The click is reported asynchronously, so the test polls until the server has seen
        // exactly one more request under that key than before the click.
        assertTrue(Views.waitFor(() -> server.count("banner:63") == clicks + 1));
    }

    @Test
    public void afterSignInTheLikesKeptOnThePhoneMoveToTheAccount() throws Exception {
        // The like is stored locally through settingsManager; the next assertion confirms that 301
        // is the only wallpaper seq held before sign-in.
        BaseWallpaper liked = new BaseWallpaper();
        liked.setWallpaperSeq(301);
        liked.setDecoType(DecoType.WALLPAPER);
        LineDecoApplication.settingsManager.toggleFavorite(liked);
        assertEquals(List.of(301), LineDecoApplication.settingsManager.getDecoSeqsByType(DecoType.WALLPAPER));

        MainActivity main = openMoreTab();
        signInWithLine();

        // After the broadcast, the test expects UploadDataDialog to appear on the main screen.
        SessionManager.broadcastLoginTabChange(main);
        assertTrue(Views.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UploadDataDialog));
        Dialog upload = ShadowDialog.getLatestDialog();
        // The dialog closing marks the end of the upload: after it, the upload flag is set and the
        // local wallpaper likes are empty.
        assertTrue(Views.waitFor(() -> !upload.isShowing()));
        assertTrue(PreferenceHelper.isUserDataUploaded());
        assertTrue(LineDecoApplication.settingsManager.getDecoSeqsByType(DecoType.WALLPAPER).isEmpty());

        // A one-element array lets the anonymous callback pass the result out, because captured
        // locals must be effectively final.
        final BaseUserDataCount[] counts = {null};
        // Asks the server for the account's counts. If onError runs, counts[0] stays null and the
        // waitFor below fails.
        ApiManager.enqueueRequest(ApiManager.buildRequest(ApiRequests.getUserDataCountRequest(), new ResultCallback<BaseUserDataCount>() {
            @Override public void onResult(BaseUserDataCount result) { counts[0] = result; }
            @Override public void onError(ErrorType errorType) { }
        }));
        assertTrue(Views.waitFor(() -> counts[0] != null));
        // One favourite wallpaper on the account matches the single local like that the upload
        // moved.
        assertEquals(1, counts[0].getFavorite().getWallpaper());
    }

    @Test
    public void signedInRowsOpenTheOfferwallAndSignOut() throws Exception {
        // Signing in before opening the tab builds the list with its signed-in rows, such as "Earn
        // points".
        signInWithLine();
        MainActivity main = openMoreTab();
        // Counts broadcasts on the invalidToken action through LocalBroadcastManager; the array
        // lets the receiver update the count.
        final int[] invalidTokens = {0};
        LocalBroadcastManager.getInstance(main).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) { invalidTokens[0]++; }
        }, new IntentFilter("com.peldatia.android.linedeco.ui.main.LineDecoActivity.invalidToken"));

        View list = main.findViewById(com.Mobile.wallpaper.R.id.more_recyclerview);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started before
        }
        tap(list, findText(main.getWindow().getDecorView(), "Earn points"));
        Intent offerwall = shadowOf(main).getNextStartedActivity();
        assertEquals(OfferwallActivity.class.getName(), offerwall.getComponent().getClassName());
        // The offerwall learns where it was opened from through the bannerType extra.
        assertEquals("MoreBanner", offerwall.getStringExtra("bannerType"));

        // tap idles the main looper, so the local broadcast sent on sign-out has been delivered
        // before the session and the counter are checked.
        tap(list, findText(main.getWindow().getDecorView(), "로그 아웃"));
        assertFalse(SessionManager.isLoggedIn());
        assertEquals(1, invalidTokens[0]);
    }
}
