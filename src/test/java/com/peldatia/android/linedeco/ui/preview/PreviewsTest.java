/*
 * Opens detail screens the way their list screens would and follows them into their full-screen
 * previews, waiting until an image is really shown. open puts a one-item seq list into
 * ApiCacheManager under the key the detail screen will compute, then starts the detail with its
 * arguments. follow takes the activity that the detail started with a plain start, checks its
 * class and builds it. images and collect walk the view tree to find every ImageView. External
 * storage is marked mounted and the deco folders are created before each test, because previews
 * download images to disk.
 */
package com.peldatia.android.linedeco.ui.preview;

import static com.peldatia.android.linedeco.ui.wallpaper.Screens.texts;
import static com.peldatia.android.linedeco.ui.wallpaper.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.imageloader.VolleyDownloadImageView;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.ui.gallery.GalleryDetailActivity;
import com.peldatia.android.linedeco.ui.gallery.GalleryPreviewActivity;
import com.peldatia.android.linedeco.ui.theme.ThemeDetailActivity;
import com.peldatia.android.linedeco.ui.wallpaper.WallpaperDetailActivity;
import com.peldatia.android.linedeco.ui.wallpaper.WallpaperPreviewActivity;
import com.peldatia.android.linedeco.ui.widget.WidgetPackDetailActivityTest;
import com.peldatia.android.linedeco.util.DecoFileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The full-screen previews: a wallpaper's and a gallery's from their detail screens, and a theme's preview pages. */
@RunWith(RobolectricTestRunner.class)
public class PreviewsTest extends WithContentServer {

    /**
     * Runs before every test, so each preview has a mounted storage and existing folders to write
     * downloads into.
     */
    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DecoFileUtil.createDecoDirectories();
    }

    @Test
    public void wallpaperPreviewShowsTheWholeImage() throws Exception {
        // Wallpaper 306 is opened as a one-item list.
        Activity detail = open(WallpaperDetailActivity.class, 306, ListType.HAS_ONE_ITEM,
                WallpaperDetailActivity.createCacheArguments(306, ListType.HAS_ONE_ITEM, -1, false));
        waitFor(() -> texts(detail).contains("Grey Lines"));
        // The preview button is looked up only after the details have rendered.
        waitFor(() -> detail.findViewById(R.id.original_wallpaper) != null);
        detail.findViewById(R.id.original_wallpaper).performClick();

        Activity preview = follow(detail, WallpaperPreviewActivity.class);
        // The wallpaper preview counts as shown once any VolleyDownloadImageView in its window
        // reports it has loaded.
        waitFor(() -> images(preview).stream().anyMatch(i -> i instanceof VolleyDownloadImageView && ((VolleyDownloadImageView) i).isLoaded()));
    }

    @Test
    public void galleryPreviewShowsTheHomeScreen() throws Exception {
        // Gallery 502 is opened from a GALLERY list.
        Activity detail = open(GalleryDetailActivity.class, 502, ListType.GALLERY,
                GalleryDetailActivity.createArguments(502, ListType.GALLERY, 502, -1, false));
        waitFor(() -> texts(detail).contains("Forest Home"));
        waitFor(() -> detail.findViewById(R.id.original_gallery) != null);
        detail.findViewById(R.id.original_gallery).performClick();

        Activity preview = follow(detail, GalleryPreviewActivity.class);
        waitFor(() -> preview.findViewById(R.id.gallery_preview_image) != null
                && ((ImageView) preview.findViewById(R.id.gallery_preview_image)).getDrawable() != null);
    }

    @Test
    public void themePreviewPagesShowTheThemeImages() throws Exception {
        // The theme screen is started directly with buildArgs, without seeding the seq cache.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeDetailActivity.class).putExtras(ThemeDetailActivity.buildArgs(101, false));
        Activity theme = Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup().get();
        waitFor(() -> theme.findViewById(R.id.imageView_preview) != null
                && ((ImageView) theme.findViewById(R.id.imageView_preview)).getDrawable() != null);
    }

    @Test
    public void widgetPackPreviewPagesShowThePackImages() throws Exception {
        // The widget pack screen is opened through the helper its own test uses, for pack 401.
        Activity pack = WidgetPackDetailActivityTest.openPack(401);
        waitFor(() -> pack.findViewById(R.id.preview_volley) != null && pack.findViewById(R.id.preview_volley).isShown()
                && ((ImageView) pack.findViewById(R.id.preview_volley)).getDrawable() != null);
    }

    /** As the list the user came from does: its seqs cached under the detail's key, then the detail's own arguments. */
    private static Activity open(Class<? extends Activity> type, int seq, ListType listType, android.os.Bundle args) {
        // The list holds one entry: position 0 maps to the given seq.
        SparseIntArray seqs = new SparseIntArray();
        seqs.put(0, seq);
        // The cache key uses parentSeq from the arguments, or -1 when the arguments have none.
        String key = ApiCacheManager.cacheKey(args.getInt("parentSeq", -1), listType);
        ApiCacheManager.putSeqList(key, seqs, false, 1);
        // Selecting position 0 makes the detail screen open on the one seq just cached.
        ApiCacheManager.setSelectedSeq(key, 0);
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtras(args)).setup().get();
    }

    private static Activity follow(Activity from, Class<? extends Activity> type) {
        // Previews are started with a plain start, not for a result.
        Intent next = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Collects every ImageView in the activity's window, depth first, in child order.
     */
    private static List<ImageView> images(Activity activity) {
        List<ImageView> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<ImageView> out) {
        // A view can be both an ImageView and a ViewGroup in principle, so both checks run, not an
        // else chain.
        if (view instanceof ImageView) out.add((ImageView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
