/*
 * Exercises VolleyImageView and its caches under WithContentServer. The first test fetches a
 * wallpaper's thumbnail URL through ApiManager, loads it into one view while pumping the main
 * looper, and checks a pixel of the shown bitmap. It then loads the same URL into a second view
 * and expects the callback without any more looper time. The second test checks that BitmapPool
 * offers no bitmap after the LRU cache has been given the same drawable twice under one key.
 */
package com.android.volleyextend.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volleyextend.cache.ImageContainer;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.api.Answer;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;

import org.junit.Test;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** A wallpaper's thumbnail shown by URL: fetched once over the network, then from the memory cache. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VolleyImageViewTest extends WithContentServer {

    @Test
    public void thumbnailShowsAndASecondViewGetsItFromTheMemoryCache() throws Exception {
        Answer<BaseWallpaper> wallpaper = new Answer<>();
        ApiManager.fetchWallpaper(false, 303, 0, wallpaper);
        String url = wallpaper.get().getThumbnailUrl();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        Loaded first = new Loaded();
        VolleyImageView view = new VolleyImageView(activity);
        root.addView(view, new FrameLayout.LayoutParams(60, 60));
        view.setImageUrl(url, first, false);
        // the loader hands answers out in batches, 100 ms after the first one
        for (int i = 0; i < 500 && first.loaded == 0 && first.failed == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // Checking failed first makes a failed load report its URL and error, rather than only a
        // mismatched count.
        assertNull(first.failed);
        assertEquals(1, first.loaded);
        BitmapDrawable shown = (BitmapDrawable) view.getDrawable();
        // The pixel at (5,5) must match the thumbnail's colour, so the view shows decoded image
        // data and not merely some drawable.
        assertEquals(0xFF1B5E20, shown.getBitmap().getPixel(5, 5));

        Loaded second = new Loaded();
        VolleyImageView other = new VolleyImageView(activity);
        root.addView(other, new FrameLayout.LayoutParams(60, 60));
        // No looper time passes after this, so the count of 1 can come only from an answer during
        // setImageUrl or the explicit layout, which the memory cache gives.
        other.setImageUrl(url, second, false);
        other.layout(0, 0, 60, 60);
        assertEquals(1, second.loaded);
        assertNotNull(other.getDrawable());
    }

    @Test
    public void aDrawablePutAgainForItsUrlStaysOutOfTheBitmapPool() {
        // The pool is process-wide, so it is cleared first to keep bitmaps from other tests out of
        // the request below.
        BitmapPool.getInstance().clear();
        BitmapDrawableLruCache cache = new BitmapDrawableLruCache(1024);
        BitmapDrawable drawable = new BitmapDrawable(null, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        cache.put("http://thumb/again.png", drawable);
        // The second put replaces the entry with the same drawable; the replaced entry must not go
        // to the pool, because the cache still holds and serves that bitmap.
        cache.put("http://thumb/again.png", drawable);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 10;
        options.outHeight = 10;
        // A request for a reusable 10x10 bitmap; inBitmap stays null only if the double put gave
        // the pool nothing.
        BitmapPool.getInstance().applyReusableBitmap(options);
        assertNull(options.inBitmap);
    }

    /**
     * Counts successful loads and keeps the URL and error of a failure for the assertion message;
     * onImageSet is ignored.
     */
    private static final class Loaded implements VolleyImageCallback {
        int loaded;
        String failed;

        @Override
        public void onImageLoaded(ImageView v, ImageContainer response) {
            loaded++;
        }

        @Override
        public void onImageSet(ImageView v, String id) {
        }

        @Override
        public void onImageFailed(ImageView v, String url, VolleyError error) {
            failed = url + " " + error;
        }
    }
}
