/*
 * Drives MainActivity under Robolectric, with RealTabHost shadows and the content server
 * answering. It covers a cold start through the push agreement and splash, the start-up guide and
 * pop-ups, tab switching, a forced update, the back key and deep links. idleUntil alternates 20 ms
 * of main-looper time with 20 ms of real sleep, for up to 400 rounds, and startMain uses it to
 * wait until the tab widget has five tabs. closeNextStartUpScreen takes the next screen started
 * for a result, sends RESULT_OK back and returns a name for it, so a test can read the start-up
 * order one screen at a time. Tests that must skip the agreement set the last push accept time
 * first, and the update test edits the shared catalogue and restores it in finally.
 */
package com.peldatia.android.linedeco.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.RealTabHost;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BasePopupBannerList;
import com.peldatia.android.linedeco.ui.main.scheme.parser.SchemeLauncher;
import com.peldatia.android.linedeco.ui.push.PushAgreementActivity;
import com.peldatia.android.linedeco.ui.wallpaper.WallpaperCollectionActivity;

import contentserver.Catalogue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The start and the main shell (job 1) and the deep links into it (job 2), with the content server answering. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class MainScreenTest extends WithContentServer {

    // Runs up to 400 rounds. Each round moves the main looper's clock 20 ms and sleeps 20 ms so
    // work on other threads can post back, which gives about 8 seconds before the final check
    // fails with "timed out".
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    // setup() runs create, start and resume. The wait then needs a tab widget with exactly five
    // tabs, so a start that never builds them times out here.
    static MainActivity startMain(Intent intent) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idleUntil(() -> main.getTabWidget() != null && main.getTabWidget().getTabCount() == 5);
        return main;
    }

    static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
    }

    // Appends the texts of shown TextViews depth-first into the given list and returns that same
    // list, so a caller can pass a fresh list inline.
    static List<String> texts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }

    private static List<String> tabTitles(TabWidget tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each title is read from the tab's tim_textView_title view, in tab order.
            titles.add(((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tim_textView_title)).getText().toString());
        }
        return titles;
    }

    /** A first start from outside goes to the push agreement instead of the main screen. */
    private static PushAgreementActivity pushAgreement(MainActivity first) {
        // The first MainActivity must already be finishing when setup returns. The agreement is
        // then built from that exact started intent, so any link it carries goes along.
        assertTrue(first.isFinishing());
        Intent agreementIntent = shadowOf(first).getNextStartedActivity();
        assertEquals(PushAgreementActivity.class.getName(), agreementIntent.getComponent().getClassName());
        return Robolectric.buildActivity(PushAgreementActivity.class, agreementIntent).setup().get();
    }

    /** The user ticks the agreement and taps its start button. */
    private static void agree(PushAgreementActivity agreement) {
        agreement.findViewById(R.id.agreement_check_textview).performClick();
        agreement.findViewById(R.id.start_button).performClick();
    }

    /**
     * The next screen the main screen opens over itself for a result at start, as "guide N" or "pop-up SEQ"; the user
     * closes it, and its result goes back to the main screen, which opens the one after it.
     */
    static String closeNextStartUpScreen(MainActivity main) throws InterruptedException {
        // Intents started without a result have a negative request code; they are consumed here so
        // they don't block the wait, which stops at the first with a code of 0 or more.
        idleUntil(() -> {
            IntentForResult started = shadowOf(main).peekNextStartedActivityForResult();
            if (started != null && started.requestCode < 0) shadowOf(main).getNextStartedActivityForResult(); // not for a result
            return started != null && started.requestCode >= 0;
        });
        IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        // The result is delivered before the extras are read, so by the time this returns the main
        // screen may already be starting the next screen.
        shadowOf(main).receiveResult(next.intent, Activity.RESULT_OK, null);
        BasePopupBannerList.IBasePopup popup = (BasePopupBannerList.IBasePopup) next.intent.getSerializableExtra("popup_event_info");
        // A popup_event_info extra marks a pop-up, named by its seq as in "pop-up 81"; otherwise
        // the guideNo string names a guide, as in "guide 1".
        return popup != null ? "pop-up " + popup.getSeq() : "guide " + next.intent.getStringExtra("guideNo");
    }

    @Test
    public void aFirstStartAsksForPushesThenShowsTheFiveTabsOfTheServersTabListAndLaterStartsGoStraightThere() throws Exception {
        // Resolves the launcher activity of the app's own package, so the manifest must send the
        // launcher category to MainActivity.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName()), 0);
        assertEquals(MainActivity.class.getName(), launcher.activityInfo.name);

        // a fresh install: the push agreement comes first, with the splash over it
        PushAgreementActivity agreement = pushAgreement(Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup().get());
        Intent splashIntent = shadowOf(agreement).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        // The splash stays open until one second of looper time has passed, and is finishing after
        // it.
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        agree(agreement);
        // Every scheduled alarm is checked for a pending intent with the RETENTION action;
        // agreeing is expected to schedule at least one.
        boolean retention = false;
        for (ScheduledAlarm alarm : shadowOf((AlarmManager) agreement.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            retention |= "com.peldatia.android.linedeco.push.RETENTION".equals(shadowOf(alarm.operation).getSavedIntent().getAction());
        }
        assertTrue(retention);

        // after Agree, the main screen
        MainActivity main = startMain(shadowOf(agreement).getNextStartedActivity());
        assertEquals(Arrays.asList(main.getString(R.string.android_title_home), main.getString(R.string.android_title_wallpaper),
                main.getString(R.string.android_title_deco_pack_tabonly), main.getString(R.string.android_title_widget),
                main.getString(R.string.new_title_my)), tabTitles(main.getTabWidget()));
        // poll removes the head of the tab queue, so a later check sees only tab changes made
        // after this one.
        assertEquals("home", main.getCurrentTabQueue().poll());
        // the install has its device id, so the start info carries its uuid: no UUID alert
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // the first start's guide, then the start-up pop-ups: the event page and the banner, each after the one before
        assertEquals(List.of("guide 1", "pop-up 81", "pop-up 71"), List.of(closeNextStartUpScreen(main), closeNextStartUpScreen(main), closeNextStartUpScreen(main)));

        // Clicking tab index 1 and idling the looper once is expected to queue "wallpaper".
        main.getTabWidget().getChildTabViewAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("wallpaper", main.getCurrentTabQueue().poll());
        // its first sub tab lists the server's wallpapers as cards
        View wallpaperTab = main.getSupportFragmentManager().findFragmentByTag("wallpaper").getView();
        idleUntil(() -> texts(wallpaperTab, new ArrayList<>()).contains("Sleeping Cat"));

        // a later start goes straight to the main screen, with the splash, and shows the start-up pop-ups without the guide
        MainActivity later = startMain(launcherIntent());
        assertEquals(List.of("pop-up 81", "pop-up 71"), List.of(closeNextStartUpScreen(later), closeNextStartUpScreen(later)));
        List<String> started = new ArrayList<>();
        // Consumes every remaining started intent into a list of class names; the loop ends when
        // none are left.
        for (Intent next; (next = shadowOf(later).getNextStartedActivity()) != null; ) started.add(next.getComponent().getClassName());
        assertTrue(started.toString(), started.contains(SplashActivity.class.getName()) && !started.contains(PushAgreementActivity.class.getName()));
    }

    @Test
    public void anInstallOlderThanTheServersMinimumVersionMustUpdateFromTheStore() throws Exception {
        PreferenceHelper.setLastPushAcceptTime(System.currentTimeMillis()); // not the first start: the push agreement was answered
        // the minimum's part 10 has two digits where the app's 9 has one
        JsonObject catalogue = Catalogue.of(server);
        // The catalogue is changed in place, so the original minimumVersion is kept here and put
        // back in finally for the tests that follow.
        JsonElement minimum = catalogue.get("minimumVersion");
        // Compared part by part, 1 equals 1 and then 10 is greater than 9, so 1.9.0 is below this
        // minimum, while a character-by-character comparison of the strings would order them the
        // other way.
        catalogue.addProperty("minimumVersion", "1.10.0");
        try {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            // Sets the package's versionName through the shadow package manager, so the app reads
            // 1.9.0 as its own version.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).versionName = "1.9.0";
            MainActivity main = startMain(launcherIntent());
            Intent[] update = new Intent[1];
            idleUntil(() -> {
                Intent next = shadowOf(main).getNextStartedActivity();
                // Started intents for other screens are consumed and ignored until UpdateActivity
                // appears.
                if (next != null && UpdateActivity.class.getName().equals(next.getComponent().getClassName())) update[0] = next;
                return update[0] != null;
            });
            UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, update[0]).setup().get();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(activity.getString(R.string.android_please_update_to_latest_version),
                    ((TextView) dialog.findViewById(R.id.textView_message)).getText().toString());
            // Tapping the positive button is expected to start an ACTION_VIEW intent for this
            // package's store page.
            dialog.findViewById(R.id.button_positivie).performClick();
            Intent store = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals(Uri.parse("market://details?id=" + pkg), store.getData());
        } finally {
            catalogue.add("minimumVersion", minimum);
        }
    }

    @Test
    public void backOnceWarnsAndBackTwiceLeaves() throws Exception {
        PreferenceHelper.setLastPushAcceptTime(System.currentTimeMillis()); // not the first start: the push agreement was answered
        MainActivity main = startMain(launcherIntent());
        // Two back presses in a row, with no looper time between them, are expected to finish the
        // activity; the first only shows the finish toast.
        main.onBackPressed();
        assertEquals(main.getString(R.string.android_finish_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aLinkOnTheFirstStartOpensTheMainScreenAndItsCollectionScreenAfterThePushAgreement() throws Exception {
        // A VIEW intent with a collection link on a first start still goes to the push agreement
        // first.
        PushAgreementActivity agreement = pushAgreement(Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("linedeco://collection/11"))
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName())).setup().get());
        agree(agreement);
        // the agreement opens the main screen with the link, then the splash
        assertEquals(SplashActivity.class.getName(), shadowOf(agreement).getNextStartedActivity().getComponent().getClassName());
        MainActivity main = startMain(shadowOf(agreement).getNextStartedActivity());
        // The main screen keeps the link it was started with, unchanged, in its scheme.
        assertEquals("linedeco://collection/11", main.getScheme().getUri().toString());
        // the server tells the collection's item type, which picks the screen
        Intent[] opened = new Intent[1];
        // The collection screen opens only after the server's answer, so the wait polls and drops
        // any other started intents.
        idleUntil(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && WallpaperCollectionActivity.class.getName().equals(next.getComponent().getClassName())) opened[0] = next;
            return opened[0] != null;
        });
        Bundle expected = WallpaperCollectionActivity.createArguments(11, 11, true);
        // Only the expected keys are compared, with the key as the failure message.
        for (String key : expected.keySet()) assertEquals(key, expected.get(key), opened[0].getExtras().get(key));
    }

    @Test
    public void theArgumentsItsOwnCodeBuildsOpenTheirTabAndSubTab() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtras(MainActivity.createArguments(DecoType.WALLPAPER, "43", false, false));
        MainActivity main = startMain(intent);
        // The queue's text is the tab name and then sub tab 43, each followed by a slash; the wait
        // polls until the whole queue reads exactly that.
        idleUntil(() -> "wallpaper/43/".equals(main.getCurrentTabQueue().toString()));
        // started from inside the app: no splash
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNotEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void linkWithoutAnEndPageChangesTheTab() throws Exception {
        PreferenceHelper.setLastPushAcceptTime(System.currentTimeMillis()); // not the first start: the push agreement was answered
        MainActivity main = startMain(new Intent(Intent.ACTION_VIEW, Uri.parse("linedeco://wallpaper/pick"))
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName()));
        // A pick link with no end page is expected to land on the wallpaper tab at sub tab 43.
        idleUntil(() -> "wallpaper/43/".equals(main.getCurrentTabQueue().toString()));
        // openUrls is called on the running main screen. Each poll inside the next wait discards
        // queue entries until the expected tab name comes out, so earlier entries don't fail it.
        SchemeLauncher.openUrls(main, "linedeco://widgetpack");
        idleUntil(() -> "widgetPack".equals(main.getCurrentTabQueue().poll()));
        SchemeLauncher.openUrls(main, "linedeco://my");
        idleUntil(() -> "more".equals(main.getCurrentTabQueue().poll()));
        SchemeLauncher.openUrls(main, "linedeco://pack/new");
        // The pack link is expected to open the theme tab at sub tab 32, checked against the whole
        // queue text rather than a single poll.
        idleUntil(() -> "theme/32/".equals(main.getCurrentTabQueue().toString()));
    }
}
