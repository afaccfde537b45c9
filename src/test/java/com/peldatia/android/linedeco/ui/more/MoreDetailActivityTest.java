/*
 * Opens MoreDetailActivity under Robolectric with the extra that selects its page, then checks
 * what the screen shows or which activity it starts first. The content server from
 * WithContentServer answers its requests. The main looper is advanced so that queued work runs
 * before the view tree is read.
 */
package com.peldatia.android.linedeco.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.ui.common.Views;
import com.peldatia.android.linedeco.ui.main.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoreDetailActivityTest extends WithContentServer {

    /**
     * The key moreDetailType carries the MenuType as a Serializable extra, since enums are
     * Serializable.
     */
    static Intent detailIntent(MenuType type) {
        // as MoreFragment.onMenuItemClick builds it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreDetailActivity.class);
        intent.putExtra("moreDetailType", type);
        return intent;
    }

    @Test
    public void downloadsRowOpensTheDownloadsPage() {
        ActivityController<MoreDetailActivity> controller = Robolectric.buildActivity(MoreDetailActivity.class, detailIntent(MenuType.DOWNLOADS)).setup();
        // Advancing the main looper by two seconds of clock time lets posts delayed up to that
        // long run before the texts are gathered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<String> shown = Views.texts(controller.get().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Downloads"));
    }

    @Test
    public void highlightedRowAsksForSignInFirst() {
        // When nobody is signed in, MY_POINTS starts LoginActivity for a result during setup; the
        // test reads that start and its request code from the shadow.
        MoreDetailActivity activity = Robolectric.buildActivity(MoreDetailActivity.class, detailIntent(MenuType.MY_POINTS)).setup().get();
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(111, next.requestCode);
    }
}
