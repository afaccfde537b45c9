/*
 * Registers a callback for each of six bus events, then sends seven events. The seventh, the
 * personal tab, has no receiver registered. The main looper is idled so delivery happens, and the
 * test checks that exactly the six registered events arrived, in send order, with their values.
 * The widget pack receiver is then unregistered, and a resend must add nothing.
 */
package com.peldatia.android.linedeco.ui.broadcast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.os.Looper;

import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.bean.serverapi.BaseWidgetPack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Job 11: the app's local broadcast bus carries each event, with its extra, to the screens registered for it, and no further. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastBusTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects what each callback receives, in delivery order; the ordered assertions depend on
     * delivery following send order.
     */
    private final List<Object> heard = new ArrayList<>();

    @Test
    public void eachEventReachesItsReceiverWithItsValueUntilUnregistered() {
        // Stores the delivered object itself, so its class can be checked.
        DecoReceiverCallback<BaseDeco> downloads = (receiver, deco) -> heard.add(deco);
        DecoFavoriteCallback<BaseDeco> favorites = (receiver, deco) -> heard.add("favorite " + deco.getClass().getSimpleName());
        // Only this receiver's handle is kept, for the unregister at the end.
        BroadcastReceiver packs = WidgetPackDownloadReceiver.registerWidgetPackDownloadReceiver(app, downloads);
        WallpaperFavoriteReceiver.registerWallpaperFavoriteReceiver(app, favorites);
        InviteFriendReceiver.registerInviteFriendReceiver(app, (receiver, count) -> heard.add("invited " + count));
        LineMessageShareReceiver.registerLineMessageReceiver(app, (receiver, templateId) -> heard.add("shared " + templateId));
        LoginReceiver.registerLoginReceiver(app, (receiver, forPurchase) -> heard.add("login for purchase " + forPurchase));
        CategoryTabReceiver.registerCategoryTabReceiver(app, receiver -> heard.add("category tab"));

        BaseWidgetPack pack = new BaseWidgetPack();
        WidgetPackDownloadReceiver.sendWidgetPackDownload(app, pack);
        WallpaperFavoriteReceiver.sendWallpaperFavorite(app, new BaseWallpaper());
        InviteFriendReceiver.sendInviteFriendCount(app, 3);
        LineMessageShareReceiver.sendLineMessageShared(app, 12);
        LoginReceiver.sendLoginEvent(app, true);
        CategoryTabReceiver.sendCategoryTabSelected(app);
        // No receiver is registered for this event, which is why six entries are expected, not
        // seven.
        PersonalTabReceiver.sendPersonalTabSelected(app);
        // Nothing is heard before this point: local broadcasts are delivered through the main
        // looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, heard.size());
        // Checked by class, because the deco's string form is not part of the expectation.
        assertEquals(BaseWidgetPack.class, heard.get(0).getClass());
        assertEquals("[favorite BaseWallpaper, invited 3, shared 12, login for purchase true, category tab]", heard.subList(1, 6).toString());

        DecoReceiver.unregisterDecoReceiver(app, packs);
        WidgetPackDownloadReceiver.sendWidgetPackDownload(app, pack);
        shadowOf(Looper.getMainLooper()).idle();
        // Still six: the unregistered receiver no longer gets the pack event.
        assertEquals(6, heard.size());
    }
}
