package com.peldatia.android.linedeco.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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
import com.peldatia.android.linedeco.RealTabHost;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.ui.main.scheme.parser.SchemeLauncher;
import com.peldatia.android.linedeco.ui.wallpaper.WallpaperCollectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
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

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static MainActivity startMain(Intent intent) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idleUntil(() -> main.getTabWidget() != null && main.getTabWidget().getTabCount() == 5);
        return main;
    }

    static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
    }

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
            titles.add(((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tim_textView_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void launcherShowsTheSplashThenTheFiveTabsOfTheServersTabList() throws Exception {
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName()), 0);
        assertEquals(MainActivity.class.getName(), launcher.activityInfo.name);

        MainActivity main = startMain(launcherIntent());
        Intent splashIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());

        assertEquals(Arrays.asList(main.getString(R.string.android_title_home), main.getString(R.string.android_title_wallpaper),
                main.getString(R.string.android_title_deco_pack_tabonly), main.getString(R.string.android_title_widget),
                main.getString(R.string.new_title_my)), tabTitles(main.getTabWidget()));
        assertEquals("home", main.getCurrentTabQueue().poll());

        main.getTabWidget().getChildTabViewAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("wallpaper", main.getCurrentTabQueue().poll());
        // its first sub tab lists the server's wallpapers as cards
        View wallpaperTab = main.getSupportFragmentManager().findFragmentByTag("wallpaper").getView();
        idleUntil(() -> texts(wallpaperTab, new ArrayList<>()).contains("Sleeping Cat"));
    }

    @Test
    public void anInstallOlderThanTheServersMinimumVersionMustUpdateFromTheStore() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).versionName = "0.9.0";
        MainActivity main = startMain(launcherIntent());
        Intent[] update = new Intent[1];
        idleUntil(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && UpdateActivity.class.getName().equals(next.getComponent().getClassName())) update[0] = next;
            return update[0] != null;
        });
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, update[0]).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.android_please_update_to_latest_version),
                ((TextView) dialog.findViewById(R.id.textView_message)).getText().toString());
        dialog.findViewById(R.id.button_positivie).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=" + pkg), store.getData());
    }

    @Test
    public void backOnceWarnsAndBackTwiceLeaves() throws Exception {
        MainActivity main = startMain(launcherIntent());
        main.onBackPressed();
        assertEquals(main.getString(R.string.android_finish_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void linkOpensItsCollectionScreenOverTheMainScreen() throws Exception {
        MainActivity main = startMain(new Intent(Intent.ACTION_VIEW, Uri.parse("linedeco://collection/11"))
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName()));
        // the server tells the collection's item type, which picks the screen
        Intent[] opened = new Intent[1];
        idleUntil(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && WallpaperCollectionActivity.class.getName().equals(next.getComponent().getClassName())) opened[0] = next;
            return opened[0] != null;
        });
        Bundle expected = WallpaperCollectionActivity.createArguments(11, 11, true);
        for (String key : expected.keySet()) assertEquals(key, expected.get(key), opened[0].getExtras().get(key));
    }

    @Test
    public void theArgumentsItsOwnCodeBuildsOpenTheirTab() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtras(MainActivity.createArguments(DecoType.WIDGETPACK, null, false, false));
        MainActivity main = startMain(intent);
        assertEquals("widgetPack", main.getCurrentTabQueue().poll());
        // started from inside the app: no splash
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void linkWithoutAnEndPageChangesTheTab() throws Exception {
        MainActivity main = startMain(launcherIntent());
        SchemeLauncher.openUrls(main, "linedeco://widgetpack");
        idleUntil(() -> "widgetPack".equals(main.getCurrentTabQueue().poll()));
        SchemeLauncher.openUrls(main, "linedeco://my");
        idleUntil(() -> "more".equals(main.getCurrentTabQueue().poll()));
    }
}
