/*
 * Checks icons tied to apps. The first test installs a launcher app into Robolectric's package
 * manager, loads the server's icon-to-app mappings with requestWithContext, then asks
 * IconPackageBO which installed app each icon should link to. The second applies an icon and reads
 * it back from the used-icon list. Icon details come from fetchIcon by seq through the icon
 * helper.
 */
package com.peldatia.android.linedeco.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.bean.ItemAppInfo;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.bean.serverapi.BaseIconList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Icons for apps: the server's mapping picks the installed app an icon stands for, and a used icon is kept. */
@RunWith(RobolectricTestRunner.class)
public class IconsForAppsTest extends WithContentServer {

    @Test
    public void mappingPicksTheInstalledAppOfEachIcon() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Installed first so the package manager reports a camera app when the lookup below runs.
        installLauncherApp("com.android.camera2", "com.android.camera.CameraLauncher", "Camera");
        Answer<Boolean> mappings = new Answer<>();
        ApiManager.requestWithContext(context, mappings);
        mappings.get();

        BaseIcon catCamera = icon(201);
        BaseIcon catPhone = icon(202);
        // The result maps icon seq to the chosen app; 201 resolves to the camera package with the
        // label set in installLauncherApp.
        ItemAppInfo camera = IconPackageBO.getRecommendLinkPackages(Arrays.asList(catCamera, catPhone), null).get(201);
        assertEquals("com.android.camera2", camera.getPackageName());
        assertEquals("Camera", camera.getAppName());
        // Looked up alone, icon 202 gets no app, since only the camera app was installed here.
        assertNull(IconPackageBO.getRecommendLinkPackages(Arrays.asList(catPhone), null).get(202));
    }

    @Test
    public void anAppliedIconIsListedAmongTheUsedIcons() throws Exception {
        BaseIcon leafMail = icon(204);
        Answer<Boolean> saved = new Answer<>();
        ApiManager.applyIcon(leafMail, saved);
        saved.get();

        Answer<BaseIconList> used = new Answer<>();
        ApiManager.fetchUsedIconList(1, used);
        // Exactly one used icon is expected; the server starts once per test class, so no other
        // test in this class may apply an icon.
        assertEquals(1, used.get().getList().size());
        assertEquals("Leaf Mail", used.get().getList().get(0).getDisplayName());
        assertEquals("com.android.email", used.get().getList().get(0).getLinkPackage());
    }

    private static BaseIcon icon(int seq) throws InterruptedException {
        Answer<BaseIcon> icon = new Answer<>();
        ApiManager.fetchIcon(false, seq, 0, icon);
        return icon.get();
    }

    private static void installLauncherApp(String packageName, String activity, String label) {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
        ComponentName component = new ComponentName(packageName, activity);
        ActivityInfo activityInfo = shadowOf(context.getPackageManager()).addActivityIfNotPresent(component);
        activityInfo.nonLocalizedLabel = label;
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN filter with the LAUNCHER category makes the activity show up as a launchable
        // app, with nonLocalizedLabel as its name.
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(component, launcher);
    }
}
