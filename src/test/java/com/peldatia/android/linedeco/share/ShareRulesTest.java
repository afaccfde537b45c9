/*
 * Checks sharing rules outside a single detail flow: the order of ThemeDetailActivity's share
 * belt, ShareUrls' mapping of web share links to app URIs and back, the Android-only note
 * ShareLauncher adds to copied links, and the try-again toast when shareToApp can get neither the
 * image nor a usable target. URLs are built on LineDecoApplication.webHostByEnv for the current
 * ServerMode, so the assertions follow whichever server mode is active. Share apps come from
 * ShareFromDetailTest.installShareApp, and the last-used app is set with
 * BackgroundLoader.setLastActivity before the page opens.
 */
package com.peldatia.android.linedeco.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.api.ServerMode;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.ui.deco.Screens;
import com.peldatia.android.linedeco.ui.theme.ThemeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules that sharing rests on: the share belt's order, share links, the Android-only note and failed shares. */
@RunWith(RobolectricTestRunner.class)
public class ShareRulesTest extends WithContentServer {

    @Test
    public void theShareBeltOfADetailPageOffersTheLastUsedAppFirst() {
        Application app = RuntimeEnvironment.getApplication();
        ShareFromDetailTest.installShareApp("com.example.mail", "Mail");
        ShareFromDetailTest.installShareApp("com.example.chat", "Chat");
        // The chat app is registered second but marked as last used, so a belt that lists it first
        // shows the last-used rule is applied.
        BackgroundLoader.setLastActivity(app, "com.example.chat.SendActivity");
        ThemeDetailActivity detail = Robolectric.buildActivity(ThemeDetailActivity.class, new Intent(app, ThemeDetailActivity.class)
                .putExtras(ThemeDetailActivity.buildArgs(101, false))).setup().get();
        // The belt is added to its holder only after the page loads, so the test waits for the
        // holder to have a child.
        assertTrue(Screens.waitFor(() -> detail.findViewById(R.id.share_share_belt_holder) != null
                && ((ViewGroup) detail.findViewById(R.id.share_share_belt_holder)).getChildCount() > 0));
        ShareBeltView belt = (ShareBeltView) ((ViewGroup) detail.findViewById(R.id.share_share_belt_holder)).getChildAt(0);
        assertEquals(3, belt.getChildCount());

        // The first belt child must belong to the last-used app; the sent intent's package shows
        // which app it launched.
        belt.getChildAt(0).performClick();
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.chat", sent.getPackage());
        // A theme share links to /pack/ followed by the theme's number, here 101.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("/pack/101"));
    }

    @Test
    public void onlyShareLinksWithAKnownTypeAndANumberOpenInTheApp() {
        String host = "https://" + LineDecoApplication.webHostByEnv.get(ServerMode.getCurrent());
        // A pack link maps to an app URI with "new" inserted before the number, while widgetpack
        // keeps its path as it is.
        assertEquals("linedeco://pack/new/101", ShareUrls.toAppUri(Uri.parse(host + "/pack/101")));
        assertEquals("linedeco://widgetpack/401", ShareUrls.toAppUri(Uri.parse(host + "/widgetpack/401")));
        // Segments after the number are dropped: /collection/7/more maps to collection 7.
        assertEquals("linedeco://collection/7", ShareUrls.toAppUri(Uri.parse(host + "/collection/7/more")));
        // A null result means the link stays in the browser: here because of an unknown type, a
        // missing number, or a number that is not numeric.
        assertNull(ShareUrls.toAppUri(Uri.parse(host + "/sticker/201")));
        assertNull(ShareUrls.toAppUri(Uri.parse(host + "/icon")));
        assertNull(ShareUrls.toAppUri(Uri.parse(host + "/icon/cat")));
        // buildDecoUrl goes the other way, from a share type and a wallpaper with seq 301 to its
        // web link.
        assertEquals(host + "/wallpaper/301", ShareUrls.buildDecoUrl(ShareType.WALLPAPER, wallpaper(true)));
    }

    @Test
    public void contentForAndroidOnlyCarriesTheNoteInTheCopiedLink() {
        Application app = RuntimeEnvironment.getApplication();
        // A wallpaper not marked for all OSes gets the note as its own line between the message
        // and the link.
        ShareLauncher.copyShareLinkToClipboard(app, ShareType.WALLPAPER, wallpaper(false));
        String copied = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.startsWith("Check out this wallpaper on Deco!\n(for Android only)\nhttps://"));

        ShareLauncher.copyShareLinkToClipboard(app, ShareType.WALLPAPER, wallpaper(true));
        copied = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertFalse(copied, copied.contains("Android only"));
    }

    @Test
    public void aShareThatCannotGetItsImageOrItsAppEndsInATryAgainMessage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseIcon icon = new BaseIcon();
        icon.setIconSeq(299);
        // The server has nothing at this path, so the image download fails.
        icon.setDownloadUrl("http://127.0.0.1:" + server.port() + "/missing.png");
        // This ResolveInfo names the LINE constant's send activity, so the share goes the image
        // route and the image download is tried.
        ResolveInfo line = new ResolveInfo();
        line.activityInfo = new android.content.pm.ActivityInfo();
        line.activityInfo.packageName = ShareFromDetailTest.LINE;
        line.activityInfo.name = ShareFromDetailTest.LINE + ".SendActivity";

        ShareLauncher.shareToApp(activity, ShareType.ICON, icon, line);
        assertTrue(Screens.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals(activity.getString(R.string.android_error_try_again), ShadowToast.getTextOfLatestToast());
        // A failed share must start no activity at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The toast record is cleared so the next assertion sees only the toast from the second
        // call.
        ShadowToast.reset();
        // An empty ResolveInfo has no activityInfo; the toast is checked without a wait, so this
        // failure is reported before shareToApp returns.
        ShareLauncher.shareToApp(activity, ShareType.ICON, icon, new ResolveInfo());
        assertEquals(activity.getString(R.string.android_error_try_again), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Every test wallpaper has seq 301; only the all-OS flag differs, and it decides whether the
     * note appears.
     */
    private static BaseWallpaper wallpaper(boolean allOs) {
        BaseWallpaper wallpaper = new BaseWallpaper();
        wallpaper.setWallpaperSeq(301);
        wallpaper.setUseAllOS(allOs);
        return wallpaper;
    }
}
