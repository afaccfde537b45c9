/*
 * Opens the gallery detail and preview screens under Robolectric after seeding ApiCacheManager the
 * way a list screen would, then checks what they show and share. openGallery stores a one-entry
 * seq list (position 0 holding seq 501) under the key for list id -1 and type GALLERY, and selects
 * position 0. It then passes the same -1, GALLERY and 501 to the detail screen's createArguments,
 * so the cache entry and the arguments agree. The share test taps Share, then Copy link in the
 * latest dialog, and expects the clipboard to end in the gallery path for 501. The preview test
 * takes the cached list away after the pager is up and has no assertion, so it fails only if
 * something throws.
 */
package com.peldatia.android.linedeco.ui.gallery;

import static com.peldatia.android.linedeco.ui.wallpaper.Screens.tap;
import static com.peldatia.android.linedeco.ui.wallpaper.Screens.texts;
import static com.peldatia.android.linedeco.ui.wallpaper.Screens.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;

import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.api.PageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GalleryDetailTest extends WithContentServer {

    @Test
    public void galleryShowsItsNameAndTheItemsItUses() throws Exception {
        Activity activity = openGallery();
        waitFor(() -> texts(activity).contains("My Cat Home"));
        waitFor(() -> texts(activity).contains("Sleeping Cat"));
    }

    @Test
    public void galleryIsSharedByItsLink() throws Exception {
        Activity activity = openGallery();
        waitFor(() -> texts(activity).contains("My Cat Home"));
        tap(activity, "Share");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> texts(dialog).contains("Copy link"));
        tap(dialog, "Copy link");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the path suffix is checked, so the host part of the copied link can be anything.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/gallery/501"));
    }

    @Test
    public void previewPagerIsToldWhenTheNextPageFindsNoCachedList() {
        // The key uses the same -1 and GALLERY that createArguments gets below, so the preview's
        // arguments point at this cache entry.
        String key = ApiCacheManager.cacheKey(-1, ListType.GALLERY);
        SparseIntArray seqs = new SparseIntArray();
        seqs.put(0, 501);
        ApiCacheManager.putSeqList(key, seqs, true, 1);
        ApiCacheManager.setSelectedSeq(key, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryPreviewActivity.class)
                .putExtras(GalleryPreviewActivity.createArguments(-1, null, ListType.GALLERY));
        GalleryPreviewActivity preview = Robolectric.buildActivity(GalleryPreviewActivity.class, intent).setup().get();
        // Removing the list after setup leaves the running preview with no cached seqs, which is
        // the case this test covers.
        ApiCacheManager.removeSeqList(key);
        PageInfo page = new PageInfo();
        page.hasMore = true;
        // The load result goes through a callback wrapped around the preview's page-change
        // listener, with hasMore set so the page counts as having more after it.
        new GalleryLoadCallback(new PreviewPageChangeListener(preview)).onResult(page);
        // Measuring at a fixed 480 by 800 forces a layout pass with the list gone; any exception
        // it throws is the test's failure.
        preview.viewPager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY)); // the pager's next layout
    }

    /** As the opening list does: the gallery's seq cached under the page's key, then the page's own arguments. */
    private static Activity openGallery() {
        // The seq list and the selected position are stored before buildActivity, because setup()
        // runs the activity's create, start and resume straight away.
        SparseIntArray seqs = new SparseIntArray();
        seqs.put(0, 501);
        String key = ApiCacheManager.cacheKey(-1, ListType.GALLERY);
        ApiCacheManager.putSeqList(key, seqs, false, 1);
        ApiCacheManager.setSelectedSeq(key, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryDetailActivity.class)
                .putExtras(GalleryDetailActivity.createArguments(-1, ListType.GALLERY, 501, -1, false));
        return Robolectric.buildActivity(GalleryDetailActivity.class, intent).setup().get();
    }
}
