package com.peldatia.android.linedeco.ui.gallery;

import static com.peldatia.android.linedeco.ui.wallpaper.Screens.texts;
import static com.peldatia.android.linedeco.ui.wallpaper.Screens.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseIntArray;

import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ListType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GalleryDetailTest extends WithContentServer {

    @Test
    public void galleryShowsItsNameAndTheItemsItUses() throws Exception {
        SparseIntArray seqs = new SparseIntArray();
        seqs.put(0, 501);
        String key = ApiCacheManager.cacheKey(-1, ListType.GALLERY);
        ApiCacheManager.putSeqList(key, seqs, false, 1);
        ApiCacheManager.setSelectedSeq(key, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryDetailActivity.class)
                .putExtras(GalleryDetailActivity.createArguments(-1, ListType.GALLERY, 501, -1, false));
        Activity activity = Robolectric.buildActivity(GalleryDetailActivity.class, intent).setup().get();

        waitFor(() -> texts(activity).contains("My Cat Home"));
        waitFor(() -> texts(activity).contains("Sleeping Cat"));
    }
}
