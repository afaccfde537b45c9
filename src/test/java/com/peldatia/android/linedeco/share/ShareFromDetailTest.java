/*
 * Opens IconDetailActivity for icon 201 against the content server, registers two share targets
 * through installShareApp, and drives the share dialog through pick. Each test checks what the
 * chosen row does. The LINE constant's package gets an ACTION_SEND carrying text and a
 * FileProvider stream, another app gets plain text at once, the sharer row starts a web view
 * intent, and the copy row fills the clipboard. The tests also check the server's share counter
 * and the share target BackgroundLoader remembers. The @Before method waits for the item's name on
 * the page, so the content is loaded before any tap. installShareApp is reused by the other share
 * tests.
 */
package com.peldatia.android.linedeco.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ListView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.ui.deco.Screens;
import com.peldatia.android.linedeco.ui.dialog.FriendsSelectCallback;
import com.peldatia.android.linedeco.ui.icon.IconDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Job 1: the share dialog of a detail page (icon 201, "Cat Camera"). */
@RunWith(RobolectricTestRunner.class)
public class ShareFromDetailTest extends WithContentServer {

    /**
     * Package name of the app that is sent the downloaded image; the other share tests reuse this
     * constant.
     */
    static final String LINE = "jp.quatenex.line.android";

    private IconDetailActivity detail;
    private Application app;
    private int shares;

    @Before
    public void openDetailPage() {
        app = RuntimeEnvironment.getApplication();
        // Both apps are registered before the activity is built, so the share dialog's
        // package-manager query finds them.
        installShareApp(LINE, "LINE");
        installShareApp("com.example.mail", "Mail");
        detail = Robolectric.buildActivity(IconDetailActivity.class, new Intent(app, IconDetailActivity.class)
                .putExtras(IconDetailActivity.createIconArgs(201, 0, false))).setup().get();
        // Polls until the page shows the icon's name, which means the detail content has arrived
        // from the server.
        assertTrue(Screens.waitFor(() -> Screens.texts(detail.getWindow().getDecorView()).contains("Cat Camera")));
        // Baseline for the server's share counter of icon 201; the tests expect it to rise by
        // exactly one.
        shares = server.count("share:201");
    }

    @Test
    public void sharingToLineSendsTheDownloadedImageTheMessageAndTheLinkAndCountsTheShare() {
        pick(LINE);
        // The send intent starts only after the image has been downloaded, so the test polls with
        // peek, which leaves the intent in place for the next line to take.
        assertTrue(Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(LINE, sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Look at this icon!"));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("/icon/201"));
        Uri image = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.Mobile.wallpaper.fileprovider", image.getAuthority());
        // The stream URI's last path segment names the copied file in the share folder of external
        // storage; a non-zero length shows the image was written there.
        File shared = new File(android.os.Environment.getExternalStorageDirectory(), "LINEDECO/share/" + image.getLastPathSegment());
        assertTrue(shared.length() > 0);
        assertTrue(Screens.waitFor(() -> server.count("share:201") == shares + 1));
        // installShareApp named the activity package + ".SendActivity", and BackgroundLoader must
        // now list that name first.
        assertEquals(LINE + ".SendActivity", BackgroundLoader.getSharePackageNames(app).get(0));
    }

    @Test
    public void anAppThatIsNotSentTheImageGetsTheLinkAtOnce() {
        pick("com.example.mail");
        // No wait here: for an app that is not sent the image, the intent is already started when
        // the click returns.
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("text/plain", sent.getType());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Check out this icon on Deco!"));
    }

    @Test
    public void facebookOpensTheSharerPageOfTheItemsLink() {
        // Rows without a ResolveInfo are matched by label, so the string resource's text selects
        // this row.
        pick(app.getString(R.string.android_share_facebook));
        // This intent is started from the activity, not the application, so it is read from the
        // activity's shadow.
        Intent sharer = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sharer.getAction());
        assertTrue(sharer.getDataString().startsWith("https://www.facebook.com/sharer/sharer.php?u=https://"));
        assertTrue(sharer.getDataString().endsWith("/icon/201"));
        assertTrue(Screens.waitFor(() -> server.count("share:201") == shares + 1));
    }

    @Test
    public void copyLinkPutsTheMessageAndTheLinkOnTheClipboard() {
        pick(app.getString(R.string.android_share_copy_link));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied.startsWith("Check out this icon on Deco!\n"));
        assertTrue(copied.endsWith("/icon/201"));
        assertEquals("The link was copied to the clipboard.", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the share dialog of the page and taps the row whose app package or label is given. */
    private void pick(String packageOrLabel) {
        // Clicking the share button shows the dialog; getLatestDialog then returns that dialog.
        detail.findViewById(R.id.btn_set_share_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog);
        ListView rows = dialog.findViewById(R.id.appListDialog_appListView);
        for (int i = 0; i < rows.getCount(); i++) {
            FriendsSelectCallback row = (FriendsSelectCallback) rows.getItemAtPosition(i);
            // Rows built from a ResolveInfo are matched by package name; rows without one are
            // matched by their label.
            String name = row.getInfo() != null ? row.getInfo().activityInfo.packageName : row.getLabel();
            if (packageOrLabel.equals(name)) {
                // Clicks with a null view and the position as id, which runs the list's item-click
                // listener as a tap would.
                rows.performItemClick(null, i, i);
                return;
            }
        }
        // Reached only when no row's package or label equals the argument.
        throw new AssertionError("no share row " + packageOrLabel);
    }

    /** Makes an app that takes shared text known to the package manager. */
    public static void installShareApp(String packageName, String label) {
        // The ResolveInfo carries an ActivityInfo and an ApplicationInfo with the package set,
        // which is what a row needs to name and launch the app.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        // The activity name is built as package + ".SendActivity"; the tests later pass that name
        // to setLastActivity and expect it back from BackgroundLoader.
        info.activityInfo.name = packageName + ".SendActivity";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        // nonLocalizedLabel supplies the row's label without any resources.
        info.nonLocalizedLabel = label;
        // The info is registered against an ACTION_SEND intent of type text/plain.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, info);
    }
}
