package com.peldatia.android.linedeco.ui.wallpaper;

import static com.peldatia.android.linedeco.ui.wallpaper.Screens.tap;
import static com.peldatia.android.linedeco.ui.wallpaper.Screens.texts;
import static com.peldatia.android.linedeco.ui.wallpaper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;

import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.util.DecoFileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WallpaperPickTest extends WithContentServer {

    @Test
    public void launcherPicksAWallpaperAndGetsItsFile() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DecoFileUtil.createDecoDirectories();
        // The launcher asks for an image; the manifest routes its pick intent here.
        Intent pick = new Intent(Intent.ACTION_PICK).setType("image/*");
        // Only the first handler is checked; another matching activity listed after it would not
        // fail the test.
        List<ResolveInfo> handlers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(pick, 0);
        assertEquals(WallpaperPickActivity.class.getName(), handlers.get(0).activityInfo.name);
        // Setting the class name makes the intent explicit for the activity it is built into.
        pick.setClassName(RuntimeEnvironment.getApplication(), handlers.get(0).activityInfo.name);
        Activity activity = Robolectric.buildActivity(WallpaperPickActivity.class, pick).setup().get();

        waitFor(() -> texts(activity).contains("Sleeping Cat"));
        // If the title sits inside an adapter list, Screens.tap performs that row's item click.
        tap(activity, "Sleeping Cat");

        // isFinishing turns true once the activity calls finish, and only then are the result code
        // and intent read.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The path of the result's data Uri is used as a local file path.
        File picked = new File(shadowOf(activity).getResultIntent().getData().getPath());
        assertTrue(picked.length() > 0);
    }
}
