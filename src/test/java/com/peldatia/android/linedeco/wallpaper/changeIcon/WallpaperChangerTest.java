/*
 * Runs the random wallpaper changer end to end under Robolectric. A shortcut intent launches
 * WallpaperChangeActivity, that activity starts WallpaperChangeService, and the tests then read
 * the system wallpaper bitmap and click the service's overlay menu. Setup creates one service
 * instance and hands its binder to every bind, so both tests can read that instance's fields, such
 * as changing, progressController and pendingImage. One test launches the changer seven times and
 * steps undo back through the recorded colours. The other obtains the shortcut from the launcher
 * broadcast and checks that Save writes the shown wallpaper to the deco directory.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import static com.peldatia.android.linedeco.ui.wallpaper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.util.DecoFileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The random wallpaper changer: its home-screen shortcut, the change it makes, and the overlay menu's save and undo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperChangerTest extends WithContentServer {

    /**
     * The Robolectric application; every intent, package manager lookup and wallpaper manager in
     * these tests goes through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Rebuilt before each test. Because the same instance answers every bind, the activity and the
     * test see the same service object.
     */
    private WallpaperChangeService service;

    @Before
    public void device() throws Exception {
        // The host's part: storage mounted, a home launcher, drawing over other apps allowed, and
        // the service bound to whoever binds it, as Android would.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Runs after the storage state is set to mounted, so the deco directories are created on
        // storage that reports itself as usable.
        DecoFileUtil.createDecoDirectories();
        ComponentName home = new ComponentName("com.example.launcher", "com.example.launcher.Home");
        // Registers an activity that answers MAIN with the HOME and DEFAULT categories, so a
        // lookup for the home screen finds a launcher.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(home);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(home, filter);
        ShadowSettings.setCanDrawOverlays(true);
        // create() runs onCreate only. The service is not started here; binding and starting come
        // from the activity under test.
        ServiceController<WallpaperChangeService> controller = Robolectric.buildService(WallpaperChangeService.class).create();
        service = controller.get();
        // Any bindService call for WallpaperChangeService is answered with this instance's binder,
        // taken from onBind with no intent.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WallpaperChangeService.class), service.onBind(null));
    }

    @Test
    public void undoPutsBackEachEarlierWallpaperInTurn() throws Exception {
        // An explicit intent for the changer activity, the same kind of intent a launcher shortcut
        // holds.
        Intent shortcut = new Intent(Intent.ACTION_MAIN).setClassName(app, WallpaperChangeActivity.class.getName());
        // Seven changes: two more than the five earlier wallpapers the changer keeps.
        List<Integer> colors = new ArrayList<>();
        for (int change = 0; change < 7; change++) {
            // Each pass builds a new activity. The activity finishes once the service has answered
            // it, and only then is the wallpaper read.
            Activity changed = Robolectric.buildActivity(WallpaperChangeActivity.class, shortcut).setup().get();
            waitFor(changed::isFinishing);
            colors.add(systemWallpaperColor());
        }
        // The last change must alter the colour; otherwise the first undo's wait would pass
        // without anything being restored.
        assertNotEquals(colors.get(5), colors.get(6));

        // Walks from index 5, the wallpaper just before the current one, down to index 1, which is
        // five undos in all. Index 0 is never expected back.
        for (int earlier = 5; earlier >= 1; earlier--) {
            int color = colors.get(earlier);
            // Each click waits until the service reports that it is not in the middle of a change.
            waitFor(() -> !service.changing);
            service.progressController.menuView.findViewById(R.id.undo).performClick();
            // Polls until the restored wallpaper's masked middle pixel equals the colour recorded
            // after that earlier change.
            waitFor(() -> systemWallpaperColor() == color);
        }
    }

    /** The middle pixel of the wallpaper now set, to the nearest sixteenth per channel. */
    private int systemWallpaperColor() {
        // The shadow wallpaper manager returns the bitmap last set for the home screen
        // (FLAG_SYSTEM).
        android.graphics.Bitmap set = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        int pixel = set.getPixel(set.getWidth() / 2, set.getHeight() / 2);
        // The mask drops alpha and the low four bits of each channel, so small scaling differences
        // still compare equal. For example, 0xFF8A3B27 & 0xF0F0F0 gives 0x803020.
        return pixel & 0xF0F0F0;
    }

    @Test
    public void shortcutChangesTheWallpaperAndTheMenuSavesIt() throws Exception {
        // The main screen's version check asks the launcher for the shortcut; the launcher keeps its intent.
        WallpaperChanger.checkVersionAndCreateShortcut(app, false);
        // The last broadcast is taken because the app may have sent others before the shortcut
        // request.
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        Intent install = broadcasts.get(broadcasts.size() - 1);
        // The legacy launcher action for installing a home-screen shortcut.
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
        assertEquals(app.getString(R.string.android_change_wallpapers_icon_name), install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        // The intent the launcher would store and fire when the shortcut is tapped.
        Intent shortcut = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);

        Activity launched = Robolectric.buildActivity(WallpaperChangeActivity.class, shortcut).setup().get();
        // Launching the shortcut's activity must start the changer service as its next started
        // service.
        assertEquals(WallpaperChangeService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // The service fetched the rotate list, applied a wallpaper, showed its menu and answered the shortcut's screen.
        waitFor(launched::isFinishing);
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertTrue(service.progressController.isMenuShowing());

        service.progressController.menuView.findViewById(R.id.save).performClick();
        assertEquals(app.getString(R.string.android_change_wallpapers_save_message), ShadowToast.getTextOfLatestToast());
        // The file name comes from the wallpaper the service is holding as pending, the one Save
        // acted on.
        String saved = service.pendingImage.getWallpaper().getDownloadFileName();
        // The file name is appended to the deco directory path without a separator, and the file
        // must exist with content.
        assertTrue(new File(DecoFileUtil.getDecoDirectory() + saved).length() > 0);
    }
}
