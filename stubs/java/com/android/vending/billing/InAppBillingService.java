// Stand-in for Google Play's in-app billing service (a plain in-process Binder). It answers unpaid:
// billing is supported, but a buy comes back RESULT_CANCELED with RESPONSE_CODE 1. An owned purchase
// (only a test's own subclass makes one) is listed until it is consumed. It is bound only when a
// test registers it, e.g. with Robolectric's
// shadowOf(application).setComponentNameAndServiceForBindService(name, new InAppBillingService(app))
// and a ResolveInfo for the intent "com.android.vending.billing.InAppBillingService.BIND".
package com.android.vending.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class InAppBillingService extends IInAppBillingService.Stub {

    protected final Context context;
    /** Owned purchases, purchase token to purchase data, until consumed. */
    protected final Map<String, String> owned = new LinkedHashMap<String, String>();

    public InAppBillingService(Context context) {
        this.context = context;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return 0;
    }

    @Override
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
            String developerPayload) {
        Bundle bundle = new Bundle();
        for (String data : owned.values()) {
            if (sku.equals(productIdOf(data))) {
                bundle.putInt("RESPONSE_CODE", 7);
                return bundle;
            }
        }
        Intent answer = new Intent(context, BuyActivity.class);
        answer.putExtra("RESPONSE_CODE", 1);
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, answer,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        return bundle;
    }

    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type,
            String continuationToken) {
        ArrayList<String> skus = new ArrayList<String>();
        ArrayList<String> datas = new ArrayList<String>();
        ArrayList<String> signatures = new ArrayList<String>();
        for (String data : owned.values()) {
            skus.add(productIdOf(data));
            datas.add(data);
            signatures.add(sign(data));
        }
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", datas);
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }

    @Override
    public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        // 8: the item is not owned
        return owned.remove(purchaseToken) != null ? 0 : 8;
    }

    private static String productIdOf(String data) {
        try {
            return new JSONObject(data).getString("productId");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A SHA-256 digest of the purchase data, standing in for the store's signature. */
    protected static String sign(String data) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The store's buy screen: it finishes at once with the answer getBuyIntent prepared, RESULT_OK
     * only when the purchase went through.
     */
    public static class BuyActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Intent answer = new Intent().putExtras(getIntent());
            setResult(answer.getIntExtra("RESPONSE_CODE", 1) == 0 ? RESULT_OK : RESULT_CANCELED, answer);
            finish();
        }
    }
}
