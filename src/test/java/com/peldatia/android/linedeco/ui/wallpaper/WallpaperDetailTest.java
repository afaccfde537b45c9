/*
 * Robolectric tests of the wallpaper detail screen, each opened through openDetail with a one-item
 * cached list. The tests press the favorite, download, apply and filter controls. Screens the
 * detail starts for a result are built by hand from the recorded intents, and their results are
 * fed back with receiveResult. Download, apply and filter grant the write permission and wait for
 * the first pager page's image to be ready before the button is pressed.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import static com.peldatia.android.linedeco.ui.wallpaper.Screens.tap;
import static com.peldatia.android.linedeco.ui.wallpaper.Screens.texts;
import static com.peldatia.android.linedeco.ui.wallpaper.Screens.waitFor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.os.Environment;
import android.os.Looper;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop.IntentImageCropActivity;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.filter.WallpaperFilterActivity;
import com.peldatia.android.linedeco.ui.more.MenuType;
import com.peldatia.android.linedeco.ui.more.MoreDetailActivity;
import com.peldatia.android.linedeco.util.DecoFileUtil;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailTest extends WithContentServer {

    @Before
    public void mountStorage() {
        // The device's shared storage is there, and the app's start made its folders on it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The storage state is set first so that createDecoDirectories runs against mounted
        // storage.
        DecoFileUtil.createDecoDirectories();
    }

    @Test
    public void detailShowsTheWallpaper() throws Exception {
        Activity activity = openDetail(301);
        waitFor(() -> texts(activity).contains("Sleeping Cat"));
        // The related wallpapers come once: page 1 is not asked again while it is on its way.
        waitFor(() -> texts(activity).contains("Related wallpapers"));
        // The wall-clock sleep and one second of looper time give a second page request time to
        // arrive and render. A duplicate would show the header twice and fail the frequency check
        // against one.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, Collections.frequency(texts(activity), "Related wallpapers"));
    }

    @Test
    public void likedWallpaperIsListedUnderLikes() throws Exception {
        Activity detail = openDetail(302);
        waitFor(() -> texts(detail).contains("Pink Sky"));
        // Pressed as soon as the title shows; the likes screen below is polled until the liked
        // wallpaper appears.
        detail.findViewById(R.id.btn_set_favorite_layout).performClick();

        // The likes screen is opened on its own with MenuType.LIKES under moreDetailType, so it
        // can show Pink Sky only if the like from the detail was stored where this list reads it.
        Intent likes = new Intent(RuntimeEnvironment.getApplication(), MoreDetailActivity.class).putExtra("moreDetailType", MenuType.LIKES);
        Activity list = Robolectric.buildActivity(MoreDetailActivity.class, likes).setup().get();
        waitFor(() -> texts(list).contains("Pink Sky"));
    }

    @Test
    public void downloadSavesTheWallpaperAndListsItUnderDownloads() throws Exception {
        // Grants the write permission up front so the download's permission check passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WallpaperDetailActivity detail = (WallpaperDetailActivity) openDetail(305);
        waitFor(() -> texts(detail).contains("Full Moon"));
        // The button is pressed only once the first pager page reports its image ready.
        waitFor(() -> detail.pagerAdapter.getFragment(0).isDetailImageReady());

        detail.findViewById(R.id.btn_set_download).performClick();
        // Polls until the gallery file's length is positive; an existing but empty file does not
        // pass.
        waitFor(() -> new File(detail.getCurrentWallpaper().getGalleryFullpath()).length() > 0);

        Intent downloads = new Intent(RuntimeEnvironment.getApplication(), MoreDetailActivity.class).putExtra("moreDetailType", MenuType.DOWNLOADS);
        Activity list = Robolectric.buildActivity(MoreDetailActivity.class, downloads).setup().get();
        waitFor(() -> texts(list).contains("Full Moon"));
    }

    @Test
    public void setAsWallpaperCropsTheDownloadedFileAndSetsItThenSuggestsRelatedOnes() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WallpaperDetailActivity detail = (WallpaperDetailActivity) openDetail(301);
        waitFor(() -> texts(detail).contains("Sleeping Cat"));
        waitFor(() -> detail.pagerAdapter.getFragment(0).isDetailImageReady());

        detail.findViewById(R.id.btn_set_apply).performClick();
        // The apply button brings up a dialog. The test waits until it holds the Deco text, then
        // taps that text through Screens.tap, which reaches a list row or the nearest clickable
        // parent.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Deco"));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Deco");

        // peek leaves the recorded start in place, so the get on the next line still returns it.
        waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult crop = shadowOf(detail).getNextStartedActivityForResult();
        // The crop screen must receive the downloaded gallery file as its data, with both sides
        // compared as File paths.
        assertEquals(new File(detail.getCurrentWallpaper().getGalleryFullpath()).getPath(), crop.intent.getData().getPath());

        // The crop activity is built from the same intent, so it gets that file.
        Activity cropScreen = Robolectric.buildActivity(IntentImageCropActivity.class, crop.intent).setup().get();
        cropScreen.findViewById(R.id.cropConfirmButton).performClick();
        // Polls until the shadow WallpaperManager holds a system bitmap and the crop screen is
        // finishing.
        waitFor(() -> shadowOf(WallpaperManager.getInstance(cropScreen)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null && cropScreen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());

        // back on the detail, "You might also like" shows the wallpapers that share a tag with it
        shadowOf(detail).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());
        // The replayed result carries the crop screen's own result intent, and both the header and
        // Pink Sky must appear in the same poll.
        waitFor(() -> texts(detail).contains("You might also like") && texts(detail).contains("Pink Sky"));
    }

    @Test
    public void filterButtonOpensTheFiltersAndSetsTheFilteredImage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WallpaperDetailActivity detail = (WallpaperDetailActivity) openDetail(306);
        waitFor(() -> texts(detail).contains("Grey Lines"));
        waitFor(() -> detail.pagerAdapter.getFragment(0).isDetailImageReady());

        tap(detail, "Filter");
        waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult toFilter = shadowOf(detail).getNextStartedActivityForResult();
        // The recorded request code must be 784; receiveResult below replays the filter result
        // against this same start.
        assertEquals(784, toFilter.requestCode);
        Activity filters = Robolectric.buildActivity(WallpaperFilterActivity.class, toFilter.intent).setup().get();
        waitFor(() -> texts(filters).contains("Sepia"));
        // Sepia, the fifth of the filter buttons
        ((ViewGroup) filters.findViewById(R.id.filter_button_layout)).getChildAt(4).findViewById(R.id.filter_button).performClick();
        // Runs the main-looper tasks posted by the filter click before confirm is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        filters.findViewById(R.id.filter_confirm_button).performClick();
        // The result is read right after confirm with no wait, so it must be set while the click
        // runs.
        Intent filtered = shadowOf(filters).getResultIntent();
        shadowOf(detail).receiveResult(toFilter.intent, shadowOf(filters).getResultCode(), filtered);

        // The filter result leads to a dialog with a Deco choice, which is tapped just as in the
        // apply test.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Deco"));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Deco");
        waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult crop = shadowOf(detail).getNextStartedActivityForResult();
        // The crop must receive the filtered image path from the result's baseWallpaper extra, not
        // the downloaded gallery file.
        assertEquals(((BaseWallpaper) filtered.getSerializableExtra("baseWallpaper")).getFilteredImagePath(), crop.intent.getData().getPath());
        Activity cropScreen = Robolectric.buildActivity(IntentImageCropActivity.class, crop.intent).setup().get();
        cropScreen.findViewById(R.id.cropConfirmButton).performClick();
        waitFor(() -> shadowOf(WallpaperManager.getInstance(cropScreen)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
    }

    /** As the opening list does: one seq cached under the detail's key, then the detail's own arguments. */
    static Activity openDetail(int seq) {
        // Position 0 maps to the given seq, which makes a list of exactly one wallpaper.
        SparseIntArray seqs = new SparseIntArray();
        seqs.put(0, seq);
        // The key is built from the seq and HAS_ONE_ITEM, and the same pair goes to
        // createCacheArguments, so the detail screen finds this entry.
        String key = ApiCacheManager.cacheKey(seq, ListType.HAS_ONE_ITEM);
        ApiCacheManager.putSeqList(key, seqs, false, 0);
        // Selects position 0, the only entry in the list.
        ApiCacheManager.setSelectedSeq(key, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperDetailActivity.class)
                .putExtras(WallpaperDetailActivity.createCacheArguments(seq, ListType.HAS_ONE_ITEM, -1, false));
        return Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup().get();
    }
}
