/*
 * Drives the apply flows against the content server: an icon turned into a home-screen shortcut, a
 * theme's icons and wallpaper applied with and without a compatible launcher, wallpaper crops for
 * the system wallpaper and the profile image, the wallpaper filter screen, restoring default
 * icons, and a burst of shortcuts. The @Before method mounts storage, creates the app's folders,
 * registers camera, mail and browser apps, and waits until IconPackageBO lists the browser, so
 * every test starts from a known app list. Robolectric records started activities instead of
 * running them, so each test builds the next screen from the captured intent and returns results
 * with receiveResult. Launcher requests are observed as recorded INSTALL_SHORTCUT broadcasts.
 */
package com.peldatia.android.linedeco.ui.applier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.IconPackageBO;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.applier.iconapplier.SearchIntentHelper;
import com.peldatia.android.linedeco.ui.applier.iconapplier.ShortcutAppChooserDialog;
import com.peldatia.android.linedeco.ui.applier.iconapplier.ShortcutInstaller;
import com.peldatia.android.linedeco.ui.applier.themeapplier.ApplyThemeActivity;
import com.peldatia.android.linedeco.ui.applier.themeapplier.ApplyThemeEditIconsActivity;
import com.peldatia.android.linedeco.ui.applier.themeapplier.SelectIconDialogFragment;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop.ImageCropActivity;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop.IntentImageCropActivity;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop.LineProfileImageCropActivity;
import com.peldatia.android.linedeco.ui.main.LoginActivity;
import com.peldatia.android.linedeco.ui.main.MainActivity;
import com.peldatia.android.linedeco.ui.more.MenuType;
import com.peldatia.android.linedeco.ui.more.MoreDetailActivity;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.filter.WallpaperFilterActivity;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.UserProfilePaths;
import com.peldatia.android.linedeco.ui.theme.ThemeDetailActivity;
import com.peldatia.android.linedeco.ui.applier.iconapplier.ShortcutMakeConfirmDialog;
import com.peldatia.android.linedeco.util.ActivityHelper;
import com.peldatia.android.linedeco.util.DecoFileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The appliers: an icon put on the home screen, a theme applied, a wallpaper set, cropped or filtered. */
@RunWith(RobolectricTestRunner.class)
public class AppliersTest extends WithContentServer {

    /**
     * The device: its shared storage is mounted, with the app's folders there as its start makes
     * them, and it has a camera, a mail app and a browser.
     */
    @Before
    public void device() throws Exception {
        // The state is set to mounted first, so code that checks shared storage sees it available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Creates the app's folders as its start does, so downloads and crops have somewhere to
        // write.
        DecoFileUtil.createDecoDirectories();
        installApp("com.android.camera2", "com.android.camera2.CameraActivity", "Camera");
        installApp("com.android.email", "com.android.email.MailActivity", "Mail");
        installApp("com.example.browser", "com.example.browser.Browse", "Browser");
        // A browsable http VIEW filter makes the browser answer web intents; the search-shortcut
        // test expects its shortcut to open this browser.
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addDataScheme("http");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(
                new ComponentName("com.example.browser", "com.example.browser.Browse"), web);
        // The system tells the app of the installs, as the main screen has it listen for them.
        ((LineDecoApplication) RuntimeEnvironment.getApplication()).registerPackageReceiver();
        // Only the browser's install is announced; the wait below ends once the reloaded list
        // includes an app named Browser.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:com.example.browser")));
        // The return value isn't needed: this waitFor throws AssertionError on timeout, which
        // fails setup.
        waitFor(() -> {
            for (com.peldatia.android.linedeco.bean.ItemAppInfo app : IconPackageBO.getInstalledApps()) {
                if ("Browser".equals(app.getAppName())) return true;
            }
            return false;
        });
    }

    /**
     * Polls up to 500 times, each round advancing the main looper by 20 ms of simulated time and
     * sleeping 20 ms of real time so background threads can progress. That is about ten seconds of
     * each before it throws; unlike Screens.waitFor, it throws instead of returning false.
     */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Callback that keeps whichever of result or error arrives; fetch polls these fields until one
     * is set.
     */
    static class Answer<T> implements ResultCallback<T> {
        T value;
        ErrorType error;
        @Override public void onResult(T result) { value = result; }
        @Override public void onError(ErrorType type) { error = type; }
    }

    /**
     * Fetches one item of the given type and seq from the server and waits for either a value or
     * an error. A missing value fails the test with the error type in the message, so callers
     * always get a non-null item.
     */
    static <T> T fetch(DecoType type, int seq) throws Exception {
        final Answer<T> answer = new Answer<>();
        ApiManager.fetchDecoById(type, seq, answer);
        waitFor(() -> answer.value != null || answer.error != null);
        assertNotNull("the content server answers " + type + " " + seq + ": " + answer.error, answer.value);
        return answer.value;
    }

    /** A launcher app as the package manager lists it. */
    static void installApp(String packageName, String activity, String label) {
        // Registers a package and a launcher activity in the shadow package manager, with the
        // label on both the package and the activity.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName component = new ComponentName(packageName, activity);
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        app.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(app);
        // A blank 48x48 bitmap is set as the app's icon, so code that loads app icons gets a real
        // drawable.
        pm.setApplicationIcon(packageName, new android.graphics.drawable.BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
                android.graphics.Bitmap.createBitmap(48, 48, android.graphics.Bitmap.Config.ARGB_8888)));
        // addActivityIfNotPresent returns the registered ActivityInfo, whose labels are set so
        // queries that read the activity also see the name.
        ActivityInfo info = pm.addActivityIfNotPresent(component);
        info.nonLocalizedLabel = label;
        info.applicationInfo.nonLocalizedLabel = label;
        // The MAIN/LAUNCHER filter makes the activity show up wherever launcher activities are
        // queried.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // addIntentFilterForActivity declares a checked exception; rethrowing it as AssertionError
        // keeps this helper free of throws clauses.
        try {
            pm.addIntentFilterForActivity(component, launcher);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Visible texts in depth-first order, with empty texts skipped; tests compare the list's
     * toString, such as "[Camera, Mail]".
     */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE ends the walk for its whole subtree, so texts inside hidden
        // containers are never collected.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Returns the first visible TextView, in depth-first order, whose text equals the given text
     * exactly, or null; hidden subtrees are skipped as in collect.
     */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a text as a finger would: the nearest clickable view that holds it takes the click. */
    public static void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        assertTrue(view.performClick());
        // Runs the main-thread work the click posted, so the tap's effects are visible on return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on a view: down and up at its middle, sent to the window it is in. */
    static void touch(View view) {
        // Aims at the view's center in window coordinates: a 200x100 view at (40, 500) is touched
        // at (140, 550). The view must be laid out first, since an unlaid view has size 0 at the
        // origin.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        View root = view.getRootView();
        // The events go to the root view, so they pass through the hierarchy's touch dispatch as a
        // real finger's would.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows 50 ms after the down, at the same point, which is a short tap
        // rather than a long press.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * All broadcasts recorded so far with this action, oldest first, so tests can check both count
     * and order.
     */
    static List<Intent> broadcasts(String action) {
        List<Intent> out = new ArrayList<>();
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(sent.getAction())) out.add(sent);
        }
        return out;
    }

    /** Opens a theme's detail page and taps Download, as the user does; returns the apply screen it starts. */
    static ApplyThemeActivity applyFromDetail(int themeSeq) throws Exception {
        return Robolectric.buildActivity(ApplyThemeActivity.class, applyIntentFromDetail(themeSeq)).setup().get();
    }

    /**
     * Opens the theme's detail page, waits for the Download label, taps it, and returns the intent
     * the page started with request code 105. The apply screen is not built here, so a caller can
     * edit the intent's extras first.
     */
    static Intent applyIntentFromDetail(int themeSeq) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeDetailActivity.class);
        intent.putExtras(ThemeDetailActivity.buildArgs(themeSeq, false));
        final ThemeDetailActivity detail = Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup().get();
        waitFor(() -> find(detail.getWindow().getDecorView(), "Download") != null);
        tap(find(detail.getWindow().getDecorView(), "Download"));
        // The apply screen starts after the tap's work completes, so the test polls with peek and
        // then takes the intent.
        waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult toApply = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(105, toApply.requestCode);
        return toApply.intent;
    }

    /** The icon step of a theme without a compatible launcher: the Camera row is checked and added. */
    static ListView addCameraIconThenShowWallpapers(final ApplyThemeActivity apply) throws Exception {
        // The icon list and its adapter are set up after loading, so both are awaited.
        waitFor(() -> apply.findViewById(R.id.applyThemeIcons_listView) != null
                && ((ListView) apply.findViewById(R.id.applyThemeIcons_listView)).getAdapter() != null);
        ListView icons = apply.findViewById(R.id.applyThemeIcons_listView);
        // Row 0 is taken from the adapter directly, so no layout pass is needed; it must be the
        // Camera app.
        View row = icons.getAdapter().getView(0, null, icons);
        assertEquals("Camera", ((TextView) row.findViewById(R.id.listItemApplyThemeAppIconList_targetAppName)).getText().toString());
        // Clicking the row's checkbox selects Camera; the done button's label then counts one
        // selection.
        row.findViewById(R.id.listItemApplyThemeAppIconList_checkBox).performClick();
        TextView add = apply.findViewById(R.id.applyThemeIcons_doneButton);
        assertEquals("Add to home (1)", add.getText().toString());
        // Tapping the button adds the checked icons and moves to the wallpaper step, whose list is
        // returned.
        tap(add);
        waitFor(() -> apply.findViewById(R.id.applyWallpapers_listView) != null);
        return apply.findViewById(R.id.applyWallpapers_listView);
    }

    /** Picks a row of the theme's wallpaper step by its name. */
    static void pickWallpaper(ListView wallpapers, String name) {
        // Rows are bound from the adapter one by one and compared by wallpaper name; the first
        // match has its checkbox clicked.
        for (int i = 0; i < wallpapers.getAdapter().getCount(); i++) {
            View row = wallpapers.getAdapter().getView(i, null, wallpapers);
            if (((TextView) row.findViewById(R.id.listItemApplyThemeWallpaperList_wallpaperName)).getText().toString().equals(name)) {
                row.findViewById(R.id.listItemApplyThemeWallpaperList_checkBox).performClick();
                return;
            }
        }
        throw new AssertionError("no wallpaper row " + name);
    }

    @Test
    public void themeIconsGoOnTheHomeScreenThenTheCurrentWallpaperIsKept() throws Exception {
        // The write permission is granted, so the flow's permission check passes without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final ApplyThemeActivity apply = applyFromDetail(101);

        ListView wallpapers = addCameraIconThenShowWallpapers(apply);
        // Exactly one shortcut request is expected, for the one checked app.
        List<Intent> installs = broadcasts("com.android.launcher.action.INSTALL_SHORTCUT");
        assertEquals(1, installs.size());
        assertEquals("Camera", installs.get(0).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));

        // Keeping the current wallpaper ends the flow right away: the screen finishes with code 12
        // and no crop screen is started.
        pickWallpaper(wallpapers, "Keep the current wallpaper");
        tap(apply.findViewById(R.id.applyWallpapers_okButton));
        assertTrue(apply.isFinishing());
        assertEquals(12, shadowOf(apply).getResultCode());
    }

    @Test
    public void anIconThatFailsToDownloadStillEndsTheIconStep() throws Exception {
        // The intent is fetched without building the apply screen, so its baseTheme extra can be
        // changed first.
        Intent intent = applyIntentFromDetail(101);
        assertTrue(intent.getStringExtra("baseTheme").contains("EC407A.png"));
        // The server's image for the camera icon can't be had.
        intent.putExtra("baseTheme", intent.getStringExtra("baseTheme").replace("EC407A.png", "EC407A.gif"));
        final ApplyThemeActivity apply = Robolectric.buildActivity(ApplyThemeActivity.class, intent).setup().get();

        addCameraIconThenShowWallpapers(apply);
        // The step still ends with the wallpaper list shown, but with no shortcut requested for
        // the icon that failed.
        assertEquals(0, broadcasts("com.android.launcher.action.INSTALL_SHORTCUT").size());
    }

    @Test
    public void themeWallpaperIsDownloadedCroppedAndSet() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final ApplyThemeActivity apply = applyFromDetail(101);
        // Baseline for the server's download counter of wallpaper 301.
        final int downloads = server.count("download:301");

        pickWallpaper(addCameraIconThenShowWallpapers(apply), "Sleeping Cat");
        tap(apply.findViewById(R.id.applyWallpapers_okButton));
        // The "Set as" chooser lists the crop apps: this app's own crop screen takes ATTACH_DATA.
        android.app.Dialog chooser = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ListView choices = chooser.findViewById(R.id.appListDialog_appListView);
        List<String> labels = new ArrayList<>();
        // Each chooser row's first text is taken as its label.
        for (int i = 0; i < choices.getAdapter().getCount(); i++) labels.add(texts(choices.getAdapter().getView(i, null, choices)).get(0));
        assertEquals("[" + apply.getString(R.string.app_name) + ", LINE profile image]", labels.toString());
        // Row 0, this app's own crop screen, is chosen.
        choices.performItemClick(null, 0, 0);

        waitFor(() -> shadowOf(apply).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult toCrop = shadowOf(apply).getNextStartedActivityForResult();
        // The crop request must be an ACTION_ATTACH_DATA intent whose data file already holds the
        // downloaded image.
        assertEquals(778, toCrop.requestCode);
        assertEquals(Intent.ACTION_ATTACH_DATA, toCrop.intent.getAction());
        assertTrue(new java.io.File(toCrop.intent.getData().getPath()).length() > 0);
        // The download must also be counted on the server.
        waitFor(() -> server.count("download:301") > downloads);

        // The crop screen is built from the captured intent; confirming must set the system
        // wallpaper in the WallpaperManager shadow.
        final IntentImageCropActivity crop = Robolectric.buildActivity(IntentImageCropActivity.class, toCrop.intent).setup().get();
        tap(crop.findViewById(R.id.cropConfirmButton));
        waitFor(crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertNotNull(shadowOf(android.app.WallpaperManager.getInstance(crop)).getBitmap(android.app.WallpaperManager.FLAG_SYSTEM));

        // Returning the crop result makes the apply screen finish with code 11.
        shadowOf(apply).receiveResult(toCrop.intent, Activity.RESULT_OK, null);
        assertTrue(apply.isFinishing());
        assertEquals(11, shadowOf(apply).getResultCode());
    }

    @Test
    public void onASonyTheTwoButtonDialogCropsInTheApp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The manufacturer is saved and restored in finally, so later tests see the original value
        // even if this one fails.
        String manufacturer = LineDecoApplication.manufacturer;
        LineDecoApplication.manufacturer = "Sony";
        try {
            final ApplyThemeActivity apply = applyFromDetail(101);
            pickWallpaper(addCameraIconThenShowWallpapers(apply), "Sleeping Cat");
            tap(apply.findViewById(R.id.applyWallpapers_okButton));
            android.app.Dialog twoButtons = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // With this manufacturer the flow shows a two-button dialog instead of the app
            // chooser.
            assertEquals("[Set as wallpaper, LINE profile image]", texts(twoButtons.getWindow().getDecorView()).toString());
            tap(find(twoButtons.getWindow().getDecorView(), "Set as wallpaper"));

            waitFor(() -> shadowOf(apply).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult toCrop = shadowOf(apply).getNextStartedActivityForResult();
            // The in-app crop is started for result with request code 777 and must be
            // ImageCropActivity.
            assertEquals(777, toCrop.requestCode);
            assertEquals(ImageCropActivity.class.getName(), toCrop.intent.getComponent().getClassName());
            final ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, toCrop.intent).setup().get();
            // Landscape: the whole 720x1280 picture, at screen height, on a screen of another aspect.
            tap(crop.findViewById(R.id.btnLandscapeCropImage));
            tap(crop.findViewById(R.id.cropConfirmButton));
            waitFor(crop::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
            android.graphics.Bitmap set = shadowOf(android.app.WallpaperManager.getInstance(crop)).getBitmap(android.app.WallpaperManager.FLAG_SYSTEM);
            // Aspect 720/1280 = 0.5625, with 0.01 tolerance: a 1080x1920 wallpaper passes, a
            // square one would not.
            assertEquals("the picture keeps its aspect", 720 / 1280f, set.getWidth() / (float) set.getHeight(), 0.01f);
        } finally {
            LineDecoApplication.manufacturer = manufacturer;
        }
    }

    @Test
    public void wallpaperBecomesTheLineProfileImageAfterSignIn() throws Exception {
        // The session is cleared so the profile upload has to wait for a sign-in.
        SessionManager.clearSession();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final ApplyThemeActivity apply = applyFromDetail(101);
        pickWallpaper(addCameraIconThenShowWallpapers(apply), "Sleeping Cat");
        tap(apply.findViewById(R.id.applyWallpapers_okButton));
        ListView choices = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.appListDialog_appListView);
        // Row 1 is the profile-image entry, second in the chooser labels checked in the previous
        // test.
        choices.performItemClick(null, 1, 1);

        waitFor(() -> shadowOf(apply).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult toCrop = shadowOf(apply).getNextStartedActivityForResult();
        assertEquals(LineProfileImageCropActivity.class.getName(), toCrop.intent.getComponent().getClassName());
        final LineProfileImageCropActivity crop = Robolectric.buildActivity(LineProfileImageCropActivity.class, toCrop.intent).setup().get();
        tap(crop.findViewById(R.id.cropConfirmButton));
        waitFor(crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The cropped picture is written to profileTempPath; a non-zero length shows it was saved.
        java.io.File profile = new java.io.File(UserProfilePaths.profileTempPath);
        assertTrue(profile.length() > 0);

        // Signed out: the upload waits for a LINE sign-in.
        shadowOf(apply).receiveResult(toCrop.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult toLogin = shadowOf(apply).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin.intent).setup().get();
        // Signing in takes the login button and then the Yes button of the agreement dialog.
        login.findViewById(R.id.login_line_button).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.joinAgreementDialog_yesButton).performClick();
        waitFor(login::isFinishing);
        // The baseline is taken after sign-in, so the rise below belongs to the resumed flow.
        final int downloads = server.count("download:301");
        shadowOf(apply).receiveResult(toLogin.intent, Activity.RESULT_OK, null);

        // One-slot holder for the string the callback below stores; the test expects the profile
        // file's file URI there.
        final String[] picture = new String[1];
        waitFor(() -> server.count("download:301") > downloads);
        jp.elvivan.android.sdk.c_2.a().b().b((jp.elvivan.android.sdk.b.c_2<jp.elvivan.android.sdk.f.h>) future -> picture[0] = future.c().d);
        waitFor(() -> picture[0] != null);
        assertEquals(android.net.Uri.fromFile(profile).toString(), picture[0]);
    }

    @Test
    public void sepiaFilterIsSavedAndReturned() throws Exception {
        // Wallpaper 302 is fetched from the server so the filter screen gets a real item.
        BaseWallpaper wallpaper = fetch(DecoType.WALLPAPER, 302);
        final WallpaperFilterActivity filter = Robolectric.buildActivity(WallpaperFilterActivity.class,
                WallpaperFilterActivity.createIntent(RuntimeEnvironment.getApplication(), wallpaper)).setup().get();
        // The filter buttons appear only after loading, so the test waits for the Sepia label.
        waitFor(() -> find(filter.getWindow().getDecorView(), "Sepia") != null);
        assertEquals("[Normal, Vivid, Warm, Cool, Sepia, B&W, Blur]",
                texts(filter.findViewById(R.id.filter_button_layout)).toString());

        View sepia = find(filter.getWindow().getDecorView(), "Sepia");
        ((View) sepia.getParent()).findViewById(R.id.filter_button).performClick();
        // Runs the main-thread work the filter choice posted before confirming.
        shadowOf(Looper.getMainLooper()).idle();
        tap(filter.findViewById(R.id.filter_confirm_button));

        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        Intent result = shadowOf(filter).getResultIntent();
        // The result flags the filter as applied and carries the wallpaper with the filtered
        // image's path.
        assertTrue(result.getBooleanExtra("filterProcess", false));
        BaseWallpaper filtered = (BaseWallpaper) result.getSerializableExtra("baseWallpaper");
        android.graphics.Bitmap original = android.graphics.BitmapFactory.decodeFile(wallpaper.getOriginFullpath());
        android.graphics.Bitmap saved = android.graphics.BitmapFactory.decodeFile(filtered.getFilteredImagePath());
        // The filtered file keeps the original width, and the pixel at (10, 10) must change; the
        // message shows both colors in hex.
        assertEquals(original.getWidth(), saved.getWidth());
        int before = original.getPixel(10, 10), after = saved.getPixel(10, 10);
        assertTrue(Integer.toHexString(before) + " -> " + Integer.toHexString(after), before != after);
    }

    @Test
    public void restoreIconsFromSettingsPutsTheAppsOwnIconsBack() throws Exception {
        // A home app with a favorites table is installed as the default launcher before the
        // restore.
        installLauncher();
        // The mail app's icon is an adaptive icon, as most apps have since Android 8.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon("com.android.email",
                new android.graphics.drawable.AdaptiveIconDrawable(new android.graphics.drawable.ColorDrawable(0xFF1E88E5),
                        new android.graphics.drawable.ColorDrawable(0xFFFFFFFF)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreDetailActivity.class).putExtra("moreDetailType", MenuType.SETTING);
        MoreDetailActivity settings = Robolectric.buildActivity(MoreDetailActivity.class, intent).setup().get();
        View screen = settings.getWindow().getDecorView();
        // The screen is measured and laid out at 1080x1920 because touch needs real positions and
        // sizes.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        // The row is reached with a touch dispatched through the laid-out window, not with
        // performClick.
        touch(find(screen, settings.getString(R.string.android_moretab_restore_default_icons)));
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(find(confirm.getWindow().getDecorView(), settings.getString(R.string.android_yes_button)));

        // Exactly two shortcut requests are awaited, one per restored app.
        waitFor(() -> broadcasts("com.android.launcher.action.INSTALL_SHORTCUT").size() == 2);
        List<String> names = new ArrayList<>();
        for (Intent install : broadcasts("com.android.launcher.action.INSTALL_SHORTCUT")) names.add(install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertEquals("[Camera, Mail]", names.toString());
    }

    @Test
    public void withSearchLinkingABrowserShortcutOpensASearch() throws Exception {
        org.robolectric.shadows.ShadowBuild.setManufacturer("samsung");
        PreferenceHelper.setLastPushAcceptTime(System.currentTimeMillis()); // not the first start: the push agreement was answered
        // The start: the server's start info (useSaicraftSearch) turns search linking on.
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        // Search linking turns on only after the start info arrives, so the test waits for it.
        waitFor(SearchIntentHelper::isEnabled);
        // The finally block switches search linking off again, so later tests start with it
        // disabled.
        try {
            Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
            // Request code 1 is passed to the chooser and read back by the chooser screen built
            // below.
            ActivityHelper.showShortcutChooser(detail, fetch(DecoType.ICON, 201), 1);
            final ShortcutAppChooserDialog chooser = Robolectric.buildActivity(ShortcutAppChooserDialog.class,
                    shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
            final ListView apps = chooser.findViewById(R.id.applyIconDialog_appListView);
            waitFor(() -> apps.getAdapter() != null && apps.getAdapter().getCount() > 0);
            // The camera icon's own apps first; the last row shows all apps.
            apps.performItemClick(null, apps.getAdapter().getCount() - 1, 0);
            // The browser's row is found by text after the list is expanded to all apps.
            int browser = -1;
            for (int i = 0; i < apps.getAdapter().getCount(); i++) {
                if (texts(apps.getAdapter().getView(i, null, apps)).contains("Browser")) browser = i;
            }
            apps.performItemClick(null, browser, browser);
            final ShortcutMakeConfirmDialog confirm = Robolectric.buildActivity(ShortcutMakeConfirmDialog.class,
                    shadowOf(chooser).getNextStartedActivityForResult().intent).setup().get();
            // The confirm screen shows the search label, with the screen's texts as the failure
            // message.
            assertTrue(texts(confirm.getWindow().getDecorView()).toString(),
                    texts(confirm.getWindow().getDecorView()).contains(SearchIntentHelper.getSearchLabel()));
            final View done = confirm.findViewById(R.id.applyIconConfirm_doneButton);
            // The done button enables only after loading, so the test waits before clicking.
            waitFor(done::isEnabled);
            done.performClick();

            List<Intent> installs = broadcasts("com.android.launcher.action.INSTALL_SHORTCUT");
            // The newest shortcut request is the one this flow made; its intent must open the
            // search URL in the browser.
            Intent opens = installs.get(installs.size() - 1).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            assertEquals("http://query.sample.example", opens.getDataString());
            assertEquals("com.example.browser", opens.getComponent().getPackageName());
        } finally {
            SearchIntentHelper.setEnabled(false);
        }
    }

    /** Makes a home app with a readable favorites table the default launcher. */
    static void installLauncher() {
        // Registers a home app whose provider has an authority and a read permission, then backs
        // that authority with LauncherFavorites.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName home = new ComponentName("com.example.launcher", "com.example.launcher.Launcher");
        ProviderInfo provider = new ProviderInfo();
        provider.packageName = home.getPackageName();
        provider.name = "com.example.launcher.LauncherProvider";
        provider.authority = "com.example.launcher.settings";
        provider.readPermission = "com.android.launcher.permission.READ_SETTINGS";
        provider.exported = true;
        PackageInfo launcher = new PackageInfo();
        launcher.packageName = home.getPackageName();
        launcher.applicationInfo = new ApplicationInfo();
        launcher.applicationInfo.packageName = home.getPackageName();
        launcher.providers = new ProviderInfo[]{provider};
        // The provider points at the same ApplicationInfo object as the package.
        provider.applicationInfo = launcher.applicationInfo;
        pm.installPackage(launcher);
        pm.addActivityIfNotPresent(home);
        // MAIN with HOME and DEFAULT makes this activity resolve as the home screen.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            pm.addIntentFilterForActivity(home, filter);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        Robolectric.buildContentProvider(LauncherFavorites.class).create(provider);
    }

    @Test
    public void themeWithItsWallpaperAndIconsOnACompatibleLauncher() throws Exception {
        installLauncher();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final ApplyThemeActivity apply = applyFromDetail(101);

        // With a compatible launcher the apply screen shows a done button and the wallpaper's name
        // instead of the icon list.
        waitFor(() -> apply.findViewById(R.id.apply_theme_done_button) != null);
        assertEquals("Sleeping Cat", ((TextView) apply.findViewById(R.id.apply_theme_displayName)).getText().toString());
        tap(apply.findViewById(R.id.apply_theme_done_button));
        // The edit screen is started without a request code, so it is read with
        // getNextStartedActivity.
        Intent toEdit = shadowOf(apply).getNextStartedActivity();
        assertEquals(ApplyThemeEditIconsActivity.class.getName(), toEdit.getComponent().getClassName());

        final ApplyThemeEditIconsActivity edit = Robolectric.buildActivity(ApplyThemeEditIconsActivity.class, toEdit).setup().get();
        waitFor(() -> edit.findViewById(R.id.launcher_icons_list_view) != null
                && ((ListView) edit.findViewById(R.id.launcher_icons_list_view)).getAdapter() != null);
        ListView launcherIcons = edit.findViewById(R.id.launcher_icons_list_view);
        View row = launcherIcons.getAdapter().getView(0, null, launcherIcons);
        // Row 0 shows both launcher apps, Camera and Mail.
        assertEquals("[Camera, Mail]", texts(row).toString());

        // The mail app matches none of the theme's icons: the user gives it the theme's phone icon.
        tap(find(row, "Mail"));
        final android.support.v4.app.DialogFragment picker = (android.support.v4.app.DialogFragment)
                edit.getSupportFragmentManager().findFragmentByTag(SelectIconDialogFragment.TAG);
        ListView choices = picker.getView().findViewById(R.id.theme_icons_grid);
        View choiceRow = null;
        for (int i = 0; i < choices.getAdapter().getCount() && choiceRow == null; i++) {
            View candidate = choices.getAdapter().getView(i, null, choices);
            if (find(candidate, "Cat Phone") != null) choiceRow = candidate;
        }
        tap(find(choiceRow, "Cat Phone"));
        // After a choice the picker is either being removed or no longer added.
        assertTrue(picker.isRemoving() || !picker.isAdded());

        tap(edit.findViewById(R.id.apply_icons_button));
        waitFor(() -> edit.isFinishing());
        // The edit screen finishes with code 14, and the apply screen finishes with it.
        assertEquals(14, shadowOf(edit).getResultCode());
        assertTrue(apply.isFinishing());

        List<String> names = new ArrayList<>();
        for (Intent install : broadcasts("com.android.launcher.action.INSTALL_SHORTCUT")) names.add(install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertEquals("[Camera, Mail]", names.toString());
        // The second shortcut request is Mail's; its pixel at (0, 0) must equal the expected color
        // of the chosen icon.
        android.graphics.Bitmap mailIcon = broadcasts("com.android.launcher.action.INSTALL_SHORTCUT").get(1).getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
        assertEquals("the theme's phone icon", 0xFFF06292, mailIcon.getPixel(0, 0));
        // The theme's wallpaper is set as part of the same apply.
        assertNotNull(shadowOf(android.app.WallpaperManager.getInstance(apply)).getBitmap(android.app.WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void themeIconsWithTheOriginalIconKeptForOneApp() throws Exception {
        installLauncher();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final ApplyThemeActivity apply = applyFromDetail(101);
        waitFor(() -> apply.findViewById(R.id.apply_theme_done_button) != null);
        tap(apply.findViewById(R.id.apply_theme_done_button));
        final ApplyThemeEditIconsActivity edit = Robolectric.buildActivity(ApplyThemeEditIconsActivity.class,
                shadowOf(apply).getNextStartedActivity()).setup().get();
        waitFor(() -> edit.findViewById(R.id.launcher_icons_list_view) != null
                && ((ListView) edit.findViewById(R.id.launcher_icons_list_view)).getAdapter() != null);
        ListView launcherIcons = edit.findViewById(R.id.launcher_icons_list_view);
        View row = launcherIcons.getAdapter().getView(0, null, launcherIcons);

        // The mail app keeps its own icon, which the system gives as an adaptive icon.
        tap(find(row, "Mail"));
        final android.support.v4.app.DialogFragment picker = (android.support.v4.app.DialogFragment)
                edit.getSupportFragmentManager().findFragmentByTag(SelectIconDialogFragment.TAG);
        ListView choices = picker.getView().findViewById(R.id.theme_icons_grid);
        // The first grid item holds the Original choice, which keeps the app's own icon.
        tap(find(choices.getAdapter().getView(0, null, choices), "Original"));

        tap(edit.findViewById(R.id.apply_icons_button));
        waitFor(() -> edit.isFinishing());
        List<String> names = new ArrayList<>();
        for (Intent install : broadcasts("com.android.launcher.action.INSTALL_SHORTCUT")) names.add(install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        // Mail still gets a shortcut request, with its own adaptive icon in place of a theme icon.
        assertEquals("[Camera, Mail]", names.toString());
    }

    @Test
    public void onASamsungABurstOfIconsAllReachTheLauncher() throws Exception {
        installLauncher();
        String manufacturer = LineDecoApplication.manufacturer;
        LineDecoApplication.manufacturer = "samsung";
        try {
            // Thirty icons whose images arrive together, as a theme's do on a slow network: each
            // asks the launcher four times (three removals, then the shortcut).
            android.graphics.Bitmap icon = android.graphics.Bitmap.createBitmap(48, 48, android.graphics.Bitmap.Config.ARGB_8888);
            // Thirty requests are queued back to back, each with its own name, so every one can be
            // counted.
            for (int i = 0; i < 30; i++) {
                Intent camera = new Intent().setComponent(new ComponentName("com.android.camera2", "com.android.camera2.CameraActivity"));
                ShortcutInstaller.installShortcut(RuntimeEnvironment.getApplication(), camera, icon, "Camera " + i);
            }
            // The worker sends one every 100 ms, twelve seconds in all: half of them, then the rest.
            waitFor(() -> broadcasts("com.android.launcher.action.INSTALL_SHORTCUT").size() >= 15);
            // Each waitFor gives up after roughly ten seconds, so the run is waited for in two
            // halves.
            waitFor(() -> broadcasts("com.android.launcher.action.INSTALL_SHORTCUT").size() == 30);
        } finally {
            LineDecoApplication.manufacturer = manufacturer;
        }
    }

    @Test
    public void iconBecomesAnAppShortcutUnderTheTypedName() throws Exception {
        // The icon is fetched first and the download baseline taken, so the single download of
        // this flow can be counted.
        BaseIcon icon = fetch(DecoType.ICON, 201);
        final int downloads = server.count("download:201");

        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityHelper.showShortcutChooser(detail, icon, 1);
        ShadowActivity.IntentForResult toChooser = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(1, toChooser.requestCode);

        final ShortcutAppChooserDialog chooser = Robolectric.buildActivity(ShortcutAppChooserDialog.class, toChooser.intent).setup().get();
        final ListView apps = chooser.findViewById(com.Mobile.wallpaper.R.id.applyIconDialog_appListView);
        waitFor(() -> apps.getAdapter() != null && apps.getAdapter().getCount() > 0);
        // The list is measured and laid out so its rows have a size.
        apps.measure(0, 0);
        apps.layout(0, 0, 1080, 1920);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < apps.getAdapter().getCount(); i++) shown.add(texts(apps.getAdapter().getView(i, null, apps)).get(0));
        // The first row must be Camera, the app matched to a camera icon.
        assertTrue("the apps for a camera icon come first: " + shown, shown.get(0).equals("Camera"));

        apps.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult toConfirm = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(ShortcutMakeConfirmDialog.class.getName(), toConfirm.intent.getComponent().getClassName());

        final ShortcutMakeConfirmDialog confirm = Robolectric.buildActivity(ShortcutMakeConfirmDialog.class, toConfirm.intent).setup().get();
        final View done = confirm.findViewById(com.Mobile.wallpaper.R.id.applyIconConfirm_doneButton);
        waitFor(done::isEnabled);
        ((TextView) confirm.findViewById(com.Mobile.wallpaper.R.id.applyIconConfirm_renameEditText)).setText("My Camera");
        done.performClick();
        // Runs the work the click posted, so the shortcut request is recorded before the scan
        // below.
        shadowOf(Looper.getMainLooper()).idle();

        Application app = RuntimeEnvironment.getApplication();
        Intent install = null;
        // The loop keeps the last INSTALL_SHORTCUT broadcast, the one this flow made.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction())) install = sent;
        }
        assertNotNull("the launcher is asked to add the shortcut", install);
        assertEquals("My Camera", install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent opens = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals("com.android.camera2", opens.getComponent().getPackageName());

        // The icon's download is counted exactly once on the server.
        waitFor(() -> server.count("download:201") == downloads + 1);
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        // The confirm screen's result is returned to the chooser, which must finish and pass the
        // typed name on as edited_title.
        shadowOf(chooser).receiveResult(toConfirm.intent, Activity.RESULT_OK, shadowOf(confirm).getResultIntent());
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals("My Camera", shadowOf(chooser).getResultIntent().getStringExtra("edited_title"));
    }
}
