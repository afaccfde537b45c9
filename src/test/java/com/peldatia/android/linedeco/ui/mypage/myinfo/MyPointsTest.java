/*
 * Checks the My Points page and the point shop that its charge button opens, against the test
 * content server. A signed-in LINE user supplies the balance from SessionManager, which both the
 * My Points page and the shop must show. The shop is built step by step, so its product list can
 * arrive before the window is visible. The test then reads the second product row and follows its
 * price click into billing with that product's code.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.ui.billing.BillingActivity;
import com.peldatia.android.linedeco.ui.deco.Screens;
import com.peldatia.android.linedeco.ui.more.MenuType;
import com.peldatia.android.linedeco.ui.more.MoreDetailActivity;
import com.peldatia.android.linedeco.ui.share.line.LineShareTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 6: my points, their history tabs and the point purchase screen. */
@RunWith(RobolectricTestRunner.class)
public class MyPointsTest extends WithContentServer {

    /**
     * One pass runs from the balance on My Points, through the shop's product list, to the billing
     * request for the 300-coin product.
     */
    @Test
    public void myPointsShowTheBalanceAndTheChargeButtonOpensThePointPurchase() {
        // The balance and bonus shown below come from the signed-in user, so sign-in must happen
        // before the page is built.
        LineShareTest.signInWithLine();
        // The moreDetailType extra picks which More-detail page the activity shows; MY_POINTS
        // gives the points page.
        Activity myPage = Robolectric.buildActivity(MoreDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MoreDetailActivity.class).putExtra("moreDetailType", MenuType.MY_POINTS)).setup().get();
        // The expected text is the user's total coins as a plain decimal string.
        String balance = Long.toString(SessionManager.getUser().getTotalCoin());
        TextView points = myPage.findViewById(R.id.point_myPoint);
        // The charge button becoming visible is used as the sign that the page has finished
        // loading.
        assertTrue(Screens.waitFor(() -> myPage.findViewById(R.id.aa_button_charge).isShown()));
        assertEquals(balance, points.getText().toString());
        // The bonus line wraps the free-coin count, for example "(includes 10 bonus points)" when
        // getFreeCoin returns 10.
        assertEquals("(includes " + SessionManager.getUser().getFreeCoin() + " bonus points)",
                ((TextView) myPage.findViewById(R.id.point_myBonusPoint)).getText().toString());
        // Passing the collected texts as the assertion message shows what the page really showed
        // if the tab labels are missing.
        String shown = Screens.texts(myPage.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("Charges") && shown.contains("Usage"));

        myPage.findViewById(R.id.aa_button_charge).performClick();
        // The charge button uses a plain start, not a start for a result, so the intent is read
        // with getNextStartedActivity.
        Intent purchase = shadowOf(myPage).getNextStartedActivity();
        assertEquals(PurchasePointActivity.class.getName(), purchase.getComponent().getClassName());
        // The products may answer before the shop's window first shows: they are listed all the same.
        ActivityController<PurchasePointActivity> shopScreen = Robolectric.buildActivity(PurchasePointActivity.class, purchase)
                .create().start().postCreate(null).resume();
        // The controller is kept so that visible() can be called later, after the products have
        // had time to arrive.
        Activity shop = shopScreen.get();
        ListView products = shop.findViewById(R.id.purchasePoint_listView);
        // This first wait lets the products arrive while the window is still hidden. The wait that
        // counts is the asserted one after visible().
        Screens.waitFor(() -> products.getAdapter() != null);
        shopScreen.visible();
        // The list must still hold all three products once the window shows.
        assertTrue(Screens.waitFor(() -> products.getAdapter() != null && products.getCount() == 3));
        // The shop shows the same balance as My Points, taken from the same user.
        assertEquals(balance, ((TextView) shop.findViewById(R.id.purchasePoint_myPoint)).getText().toString());
        // Position 1 is the second product. getView is called with no view to recycle, so a fresh
        // row is built.
        View row = products.getAdapter().getView(1, null, products);
        // Screens.texts gathers the row's texts in order, so the bonus number and its "% bonus"
        // label appear as separate entries.
        assertEquals("[300 coins, 10, % bonus, 2.99]", Screens.texts(row).toString());

        // The click goes on the price view in the row, not on the row itself.
        row.findViewById(R.id.listItemCoinMerchandise_price).performClick();
        Intent billing = shadowOf(shop).getNextStartedActivityForResult().intent;
        assertEquals(BillingActivity.class.getName(), billing.getComponent().getClassName());
        // The product code sent to billing ties the row to the "coin_300" product.
        assertEquals("coin_300", billing.getStringExtra("billing_purchase_product_code"));
    }
}
