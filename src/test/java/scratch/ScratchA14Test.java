package scratch;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.ui.deco.Screens;
import com.peldatia.android.linedeco.ui.mypage.myinfo.PurchasePointActivity;
import com.peldatia.android.linedeco.ui.share.line.LineShareTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScratchA14Test extends WithContentServer {
    private void open() {
        LineShareTest.signInWithLine();
        Activity shop = Robolectric.buildActivity(PurchasePointActivity.class, new Intent(RuntimeEnvironment.getApplication(), PurchasePointActivity.class)).setup().get();
        ListView products = shop.findViewById(R.id.purchasePoint_listView);
        assertTrue(Screens.waitFor(() -> products.getAdapter() != null && products.getCount() == 3));
    }
    @Test public void a() { open(); }
    @Test public void b() { open(); }
}
