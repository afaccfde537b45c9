/*
 * Drives BillingActivity through whole coin purchases against the content server. Before each
 * test, PayingStore is registered as the service the billing bind intent reaches, billing is
 * initialised, and the user signs in. A test opens BillingActivity for a product. answerStore then
 * sends the activity's pending buy request, builds the store's buy screen from the started intent,
 * and hands that screen's result back. serverCoins reads the balance before and after. The store
 * object and its paying set are static, so a sku added in one test stays paying in every later
 * test of the same process.
 */
package com.peldatia.android.linedeco.ui.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.android.vending.billing.InAppBillingService;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseCoinBalance;
import com.peldatia.android.linedeco.billing.DefaultBillingInit;
import com.peldatia.android.linedeco.ui.deco.Screens;
import com.peldatia.android.linedeco.ui.share.line.LineShareTest;

import contentserver.Payments;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import jp.quatenex.common.android.billing.core.BillingManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentSenderRequest;
import org.robolectric.shadows.ShadowToast;

/** Job 1 and 2: buying coins through the store and the confirm server, the purchase check, and recovery. */
@RunWith(RobolectricTestRunner.class)
public class BuyCoinsTest extends WithContentServer {

    private final Application app = RuntimeEnvironment.getApplication();
    /** The billing library binds the store once a process, at its first start: one store for every test here. */
    private static PayingStore store;

    /** The store as this test has the user pay: a buy of a sku in paying goes through and is owned until consumed. */
    private static class PayingStore extends InAppBillingService {
        /**
         * Skus whose buys succeed; nothing removes them, so additions accumulate across tests.
         */
        final Set<String> paying = new HashSet<String>();

        PayingStore(Context context) {
            super(context);
        }

        @Override
        public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                String developerPayload) {
            // The superclass answers first; when its response code is non-zero or the sku is not
            // paying, that answer goes back unchanged, as for coin_100 in the unpaid test.
            Bundle bundle = super.getBuyIntent(apiVersion, packageName, sku, type, developerPayload);
            if (bundle.getInt("RESPONSE_CODE") != 0 || !paying.contains(sku)) {
                return bundle;
            }
            // A new token for each buy keeps two buys of the same sku apart as separate owned
            // purchases.
            String token = UUID.randomUUID().toString();
            String data;
            try {
                data = new JSONObject().put("packageName", packageName).put("productId", sku)
                        .put("purchaseTime", System.currentTimeMillis())
                        .put("developerPayload", developerPayload).put("purchaseToken", token).toString();
            } catch (JSONException e) {
                // JSONObject.put declares the checked JSONException; it is rethrown unchecked so
                // the overridden signature stays unchanged.
                throw new IllegalStateException(e);
            }
            // Recording the purchase under its token makes it owned until consumed; the last test
            // checks that the purchase list is empty again after consumption.
            owned.put(token, data);
            // These extras are what the buy screen hands back as its result: response 0, the
            // purchase JSON and its signature.
            Intent answer = new Intent(context, BuyActivity.class).putExtra("RESPONSE_CODE", 0)
                    .putExtra("INAPP_PURCHASE_DATA", data).putExtra("INAPP_DATA_SIGNATURE", sign(data));
            // PendingIntents that differ only in extras count as the same, so FLAG_UPDATE_CURRENT
            // makes a second buy carry its own purchase data instead of the first one's.
            bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, answer,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            return bundle;
        }
    }

    /** The store is on the device: it binds as the app's start binds it. */
    @Before
    public void storeAndSignIn() {
        // The store object is created once, but its resolve info and bind answer are registered
        // again before every test.
        if (store == null) {
            store = new PayingStore(app);
        }
        // The intent must match the bind request the billing start sends, package included, for
        // the shadow to answer it with the store.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = InAppBillingService.class.getName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, info);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", InAppBillingService.class.getName()), store);
        DefaultBillingInit.initBilling(app);
        // Idling the main looper delivers the service connection before the test begins.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        LineShareTest.signInWithLine();
    }

    /** BillingActivity as the point shop starts it for a product row (request 120), with that product's code, price and currency. */
    private BillingActivity openBilling(String productCode, String price) {
        // Extras BillingActivity reads for the product; the currency is fixed to USD.
        Intent intent = new Intent(app, BillingActivity.class).putExtra("billing_purchase_product_code", productCode)
                .putExtra("billing_purchase_product_price", price).putExtra("billing_purchase_currency", "USD");
        // setup() takes the activity to resumed, where it starts the buy request.
        return Robolectric.buildActivity(BillingActivity.class, intent).setup().get();
    }

    /** The store's buy screen answers as the store stand-in decides; its result goes back to BillingActivity. */
    private void answerStore(BillingActivity billing) {
        assertTrue(Screens.waitFor(() -> shadowOf(billing).getLastIntentSenderRequest() != null));
        IntentSenderRequest request = shadowOf(billing).getLastIntentSenderRequest();
        // Sending fires the pending intent, which starts BuyActivity; getNextStartedActivity picks
        // up that started intent.
        request.send();
        Activity storeScreen = Robolectric.buildActivity(InAppBillingService.BuyActivity.class,
                shadowOf(app).getNextStartedActivity()).create().get();
        // The original request code goes back with the result, so BillingActivity matches it to
        // its own request.
        shadowOf(billing).callOnActivityResult(request.requestCode, shadowOf(storeScreen).getResultCode(),
                shadowOf(storeScreen).getResultIntent());
        assertTrue(Screens.waitFor(billing::isFinishing));
    }

    /** The coins the server holds for the user, as the shop fetches them. */
    private long serverCoins() {
        // -1 marks "no answer yet", since a balance is never below zero; onError leaves it at -1,
        // so the wait fails after ten seconds.
        long[] coins = { -1 };
        ApiManager.fetchCoinBalance(new ResultCallback<BasePurchaseCoinBalance>() {
            public void onResult(BasePurchaseCoinBalance result) {
                coins[0] = result.getTotalCoin();
            }

            public void onError(ErrorType errorType) {
            }
        });
        assertTrue(Screens.waitFor(() -> coins[0] >= 0));
        return coins[0];
    }

    @Test
    public void aPaidPurchaseIsConfirmedAndTheShopShowsTheNewCoins() {
        // Marked paying before any buy, so the store returns a purchase for this sku.
        store.paying.add("coin_300");
        long before = serverCoins();
        BillingActivity billing = openBilling("coin_300", "2.99");
        assertTrue(Screens.waitFor(() -> shadowOf(billing).getLastIntentSenderRequest() != null));
        // The order is paid on the content server before the store answers, so the confirm server
        // accepts it.
        Payments.pay(server, BillingManager.getInstance().currentRequest.getNhnOrderId());
        answerStore(billing);

        assertEquals("The purchase is complete.", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(billing).getResultCode());
        // The credit expected for coin_300 as the content server is set up.
        assertEquals(before + 330, serverCoins());
    }

    @Test
    public void aPurchaseTheStoreLeavesUnpaidGivesNoCoins() {
        // coin_100 is never added to paying, so the store returns the superclass's answer without
        // a purchase.
        BillingActivity billing = openBilling("coin_100", "0.99");
        long before = serverCoins();
        answerStore(billing);

        assertEquals("The purchase was cancelled.", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(billing).getResultCode());
        assertEquals(before, serverCoins());
    }

    @Test
    public void aPurchaseTheConfirmServerRefusesIsVerifiedAgainAtTheNextPurchaseAndConsumed() {
        // Paying at the store but not on the server, so confirmation is refused.
        store.paying.add("coin_1000");
        long before = serverCoins();
        BillingActivity billing = openBilling("coin_1000", "8.99");
        assertTrue(Screens.waitFor(() -> shadowOf(billing).getLastIntentSenderRequest() != null));
        // The order id is kept so the order can be paid later.
        String orderId = BillingManager.getInstance().currentRequest.getNhnOrderId();
        answerStore(billing);
        assertEquals("Please check your order history.", ShadowToast.getTextOfLatestToast());
        assertEquals(before, serverCoins());

        // the order is paid after all; the next purchase of the product verifies it again before anything else
        Payments.pay(server, orderId);
        // This second opening finds the owned, unconsumed purchase and verifies it first; it then
        // finishes cancelled without a new buy.
        BillingActivity again = openBilling("coin_1000", "8.99");
        assertTrue(Screens.waitFor(again::isFinishing));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
        // Verification runs asynchronously, so the balance is polled until it shows the coin_1000
        // credit.
        assertTrue(Screens.waitFor(() -> serverCoins() == before + 1150));
        // API version 3, type "inapp", no continuation token; an empty item list means the
        // purchase was consumed.
        assertTrue(Screens.waitFor(() -> store.getPurchases(3, app.getPackageName(), "inapp", null)
                .getStringArrayList("INAPP_PURCHASE_ITEM_LIST").isEmpty()));
    }
}
