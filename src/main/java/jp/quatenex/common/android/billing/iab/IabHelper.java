package jp.quatenex.common.android.billing.iab;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import com.android.vending.billing.IInAppBillingService;
import jp.quatenex.common.android.billing.util.StringUtil;
import jp.quatenex.common.android.billing.util.TaggedLogger;

/**
 * Wraps the bound in-app billing service. Only one async operation, a purchase flow or a consume,
 * may run at a time; startAsyncOperation sets the flag and endAsyncOperation clears it.
 */
public class IabHelper {
	public static TaggedLogger LOG = new TaggedLogger("billing-IabHelper");

	boolean setupDone = false;

	boolean asyncInProgress = false;
	String asyncOperation = "";

	int requestCode;
	OnIabPurchaseFinishedListener purchaseListener;

	Context context;
	IInAppBillingService service;
	ServiceConnection serviceConnection;


	/**
	 * Creates an instance. After creation, it will not yet be ready to use. You
	 * must perform setup by calling {@link #startSetup} and wait for setup to
	 * complete. This constructor does not block and is safe to call from a UI
	 * thread.
	 * 
	 * @param ctx
	 *            Your application or Activity context. Needed to bind to the
	 *            in-app billing service.
	 */
	public IabHelper(Context ctx) {
		// Keeps the application context so the service binding does not hold on to an Activity.
		context = ctx.getApplicationContext();
		LOG.debug("IAB helper created.");
	}

	/**
	 * Starts the setup process. This will start up the setup process
	 * asynchronously. You will be notified through the listener when the setup
	 * process is complete. This method is safe to call from a UI thread.
	 * 
	 * @param listener
	 *            The listener to notify when the setup process is complete.
	 */
	public void startSetup(final OnIabSetupFinishedListener listener) {
		// Once setup has succeeded, later calls report success at once without binding again.
		if (setupDone) {
			if (listener != null) {
				listener.onIabSetupFinished(new BillingResult(
						0, "Setup successful."));
			}
			return;
		}
		LOG.debug("Starting in-app billing setup.");

		// Its onServiceConnected sets service and setupDone and then calls listener.
		serviceConnection = new BillingServiceConnection(this, listener);

		Intent serviceIntent = new Intent(
				"com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		List<ResolveInfo> list = context.getPackageManager().queryIntentServices(
				serviceIntent, 0);
		// With no matching service, nothing is bound and code 3, Billing Unavailable, is reported.
		if (list == null || list.isEmpty()) {
			if (listener != null) {
				listener.onIabSetupFinished(new BillingResult(
						3,
						"Billing service unavailable on device"));
			}
		} else {
			// True only means binding has started; success is reported later from
			// BillingServiceConnection.
			boolean ret = context.bindService(serviceIntent, serviceConnection,
					Context.BIND_AUTO_CREATE);
			if (!ret && listener != null) {
				// 失敗した時
				listener.onIabSetupFinished(new BillingResult(
						-1001,
						"bind service false"));
			}

		}

	}

	/**
	 * Checks whether in-app billing of type "inapp" is supported.
	 * 
	 * @return The service's response code, or -1 if the package name is
	 *         empty or the service is not connected.
	 */
	public int isBillingSupported(int apiVersion) throws RemoteException {
		return isBillingSupportedType(apiVersion, "inapp");
	}

	/**
	 * Checks whether an api of the specified type is supported.
	 * 
	 * @param apiVersion
	 *            the api level of the API to check.
	 * @param type
	 *            the type of the API to check. This should be "inapp" or "subs".
	 * @return The service's response code, or -1 if the package name is
	 *         empty or the service is not connected.
	 */
	public int isBillingSupportedType(int apiVersion, String type)
			throws RemoteException {
		// -1 is returned without calling the service when the package name is empty or the service
		// is not bound.
		int response = -1;
		String packageName = context.getPackageName();
		LOG.debug("isBillingSupported version" + apiVersion + " package:"
				+ packageName);

		if (StringUtil.isEmpty(packageName)) {
			LOG.debug("isBillingSupported packageName is empty ");
		} else if (service == null) {
			LOG.debug("isBillingSupported mService is null ");
		} else {

			try {
				response = service.isBillingSupported(apiVersion, packageName, type);
			} catch (RemoteException e) {
				LOG.error("isBillingSupported RemoteException", e);
				throw e;
			}
		}
		return response;
	}

	/**
	 * Launches the buy process
	 * 
	 * @param act
	 *            the Activity that receives the purchase result
	 * @param sku
	 *            item id
	 * @param requestCode
	 * @param listener
	 * @param extraData
	 */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			final OnIabPurchaseFinishedListener listener, String extraData) {

		if (!isSetupDone()) {
			LOG.debug("launchPurchaseFlow fail. iabsetup false");
			notifyPurchaseFinished(new BillingResult(
					-1008,
					"checkSetupDone"), null, listener);
			return;
		}
		try {
			// Throws if another async operation is running. Once set, the flag is cleared by
			// notifyPurchaseFinished, either on an error below or from handleActivityResult.
			startAsyncOperation("launchPurchaseFlow");
		} catch (Exception e) {
			notifyPurchaseFinished(new BillingResult(
					-1008,
					"flagStartAsync"), null, listener);
			return;
		}

		try {
			LOG.debug("Constructing buy intent for " + sku);
			Bundle buyIntentBundle = service.getBuyIntent(3, context.getPackageName(),
					sku, "inapp", extraData);
			int response = getResponseCodeFromBundle(buyIntentBundle);
			if (response != 0) {

				LOG.error("Unable to buy item, Error response: "
						+ getResponseDescription(response));
				notifyPurchaseFinished(new BillingResult(response,
						"Unable to buy item"), null, listener);

			} else {

				PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
				LOG.debug("Launching buy intent for " + sku + ". Request code: " + requestCode);
				// Kept so handleActivityResult can match the returned request code and report to
				// this listener.
				this.requestCode = requestCode;
				purchaseListener = listener;
				// The result arrives in the Activity's onActivityResult, which must pass it on to
				// handleActivityResult.
				act.startIntentSenderForResult(pendingIntent.getIntentSender(),
						requestCode, new Intent(), Integer.valueOf(0), Integer.valueOf(0),
						Integer.valueOf(0));
			}
		} catch (IntentSender.SendIntentException e) {
			LOG.error("SendIntentException while launching purchase flow for sku " + sku, e);
			notifyPurchaseFinished(new BillingResult(
					-1004,
					"Failed to send intent."), null, listener);
		} catch (RemoteException e) {
			LOG.error("RemoteException while launching purchase flow for sku " + sku, e);
			notifyPurchaseFinished(new BillingResult(
					-1001,
					"Remote exception while starting purchase flow"), null, listener);
		}
	}

	/**
	 * Ends the async operation after notifying, even when listener is null.
	 */
	private void notifyPurchaseFinished(BillingResult r, Purchase purchase,
			OnIabPurchaseFinishedListener listener) {
		if (listener != null) {
			listener.onIabPurchaseFinished(r, purchase);
		}
		endAsyncOperation();
	}

	/**
	 * Handles an activity result that's related to in-app billing.
	 * 
	 * @return Returns true if the activity result was related to an in-app
	 *         billing request, and was handled. Returns false if the activity
	 *         result is not related to in-app billing.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Results for other request codes are left to the caller and do not end the async
		// operation.
		if (requestCode != this.requestCode)
			return false;

		if (!isSetupDone()) {
			LOG.debug("handleActivityResult fail. iab setup false");

			notifyPurchaseFinished(new BillingResult(
					-1008,
					"iab setup false"), null, purchaseListener);
			return true;
		}

		if (data == null) {
			LOG.error("Null data in IAB activity result.");
			notifyPurchaseFinished(new BillingResult(
					-1002,
					"Null data in IAB result"), null, purchaseListener);
			return true;
		}

		int responseCode = getResponseCodeFromIntent(data);
		String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
		String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
		LOG.debug("handleActivityResult responseCode " + responseCode);

		BillingResult result;
		Purchase purchase = null;
		// Only RESULT_OK together with response 0 can produce a Purchase; every other branch
		// passes null.
		if (resultCode == Activity.RESULT_OK && responseCode == 0) {
			LOG.debug("Successful resultcode from purchase activity.");
			LOG.debug("Purchase data: " + purchaseData);
			LOG.debug("Data signature: " + dataSignature);
			LOG.debug("Extras: " + data.getExtras());

			if (purchaseData == null || dataSignature == null) {
				// bad result
				LOG.error("BUG: either purchaseData or dataSignature is null.");
				result = new BillingResult(
						-1008,
						"IAB returned null purchaseData or dataSignature");
			} else {

				try {
					purchase = new Purchase(purchaseData, dataSignature);
					result = new BillingResult(
							0, "Success");

				} catch (JSONException e) {
					LOG.error("Failed to parse purchase data.", e);
					result = new BillingResult(
							-1002,
							"Failed to parse purchase data.");
				}
			}
		} else if (resultCode == Activity.RESULT_OK) {
			// result we got is OK, but the response is not OK.
			LOG.debug("Result code was OK but in-app billing response was not OK: " + getResponseDescription(responseCode));
			result = new BillingResult(
					responseCode,
					"Problem purchashing item.");
		} else if (resultCode == Activity.RESULT_CANCELED) {
			LOG.debug("Purchase canceled - Response: " + getResponseDescription(responseCode));
			result = new BillingResult(responseCode,
					getResponseDescription(responseCode));
		} else {
			String resultCodeStr = Integer.toString(resultCode) + ". Response: " + getResponseDescription(responseCode);
			LOG.error("Purchase failed. Result code: " + resultCodeStr);
			// Unknown activity result codes become -1, so the original result code survives only
			// in the message.
			result = new BillingResult(-1,
					resultCodeStr);
		}
		notifyPurchaseFinished(
				result,
				purchase, purchaseListener);
		return true;
	}

	/**
	 * Queries the inventory. This will query all owned items, but not details
	 * about them
	 * 
	 * @return The inventory containing all owned items and their purchase data.
	 * @throws IabException
	 *             if a problem occurs while refreshing the inventory.
	 */
	public PurchaseResult queryInventory() throws IabException {

		// Runs synchronously and throws instead of notifying a listener; it does not take the
		// async flag.
		if (!isSetupDone()) {
			LOG.debug("queryInventory fail. iab setup false");
			throw new IabException(
					-1008,
					"iab setup false");
		}
		try {

			PurchaseResult result = queryPurchases();
			if (result.getResponseCode() != 0) {
				throw new IabException(result.getResponseCode(), "Error refreshing inventory (querying owned items).");
			}
			return result;

		} catch (RemoteException e) {
			throw new IabException(-1001,
					"Remote exception while refreshing inventory.", e);
		} catch (JSONException e) {
			throw new IabException(
					-1002,
					"Error parsing JSON response while refreshing inventory.", e);
		}
	}

	/**
	 * Consumes the given purchase synchronously.
	 * 
	 * @param purchaseInfo
	 *            The purchase to be consumed.
	 * @return The response code of the consumption.
	 */
	public int consume(ConsumeRequest purchaseInfo) throws IabException {
		if (!isSetupDone()) {
			LOG.debug("consume fail. iab setup false");
			throw new IabException(
					-1008,
					"consume fail. iab setup false");
		}
		try {
			String token = purchaseInfo.getToken();
			String itemId = purchaseInfo.getSku();
			// A missing or empty token fails with -1007 before the service is called.
			if (token == null || token.equals("")) {
				LOG.debug("Can't consume " + itemId + ". No token.");
				throw new IabException(
						-1007,
						"PurchaseInfo is missing token for sku: " + itemId + " "
								+ purchaseInfo);
			}

			// Consume!
			LOG.debug("Consuming sku: " + itemId + ", token: " + token);
			// The service code is returned as is; a non-zero code is not thrown here, so callers
			// must check it.
			int response = service.consumePurchase(3, context.getPackageName(), token);
			LOG.debug("consumed result: " + response);
			return response;

		} catch (RemoteException e) {
			throw new IabException(-1001,
					"Remote exception while consuming. PurchaseInfo: "
							+ purchaseInfo, e);
		}
	}

	/**
	 * Consume this item asynchronously.
	 * 
	 * @param purchaseInfo
	 *            The purchase to be consumed.
	 * @param listener
	 *            The listener to notify when the consumption operation
	 *            finishes.
	 * @return false if setup is not done or another async operation is running.
	 */
	public boolean consumeAsync(ConsumeRequest purchaseInfo,
			OnConsumeFinishedListener listener) {
		List<ConsumeRequest> purchaseInfoList = new ArrayList<ConsumeRequest>();
		purchaseInfoList.add(purchaseInfo);

		return consumeAsyncInternal(purchaseInfoList, listener, null);
	}

	/**
	 * Consumes on a new thread. The Handler is created on the calling thread, which therefore
	 * needs a Looper; callbacks are delivered on that thread. Returns false without notifying when
	 * setup is not done or another operation is running.
	 */
	boolean consumeAsyncInternal(List<ConsumeRequest> purchaseInfoList,
			final OnConsumeFinishedListener singleListener,
			final OnConsumeMultiFinishedListener multiListener) {

		if (!isSetupDone()) {
			LOG.debug("consumeAsyncInternal fail. iab setup false");
			return false;
		}
		try {
			startAsyncOperation("consume");
		} catch (Exception e) {
			return false;
		}

		final Handler handler = new Handler();
		(new Thread(new ConsumeRunnable(this, purchaseInfoList,
				singleListener, handler, multiListener))).start();
		return true;
	}

	// Workaround to bug where sometimes response codes come as Long instead of
	// Integer
	int getResponseCodeFromBundle(Bundle bundle) {
		if (bundle == null) {
			LOG.error("getResponseCodeFromBundle null");
			// -2001 is outside both message tables; getResponseDescription gives index 1001 for it
			// and returns "-2001:Unknown IAB Helper Error".
			return -2001;
		}
		Object responseCode = bundle.get("RESPONSE_CODE");
		if (responseCode == null) {
			LOG.debug("Bundle with null response code, assuming OK (known issue)");
			// A missing code is treated as success.
			return 0;
		} else if (responseCode instanceof Integer) {
			return ((Integer) responseCode).intValue();
		} else if (responseCode instanceof Long) {
			return (int) ((Long) responseCode).longValue();
		} else {
			LOG.error("Unexpected type for bundle response code.");
			LOG.error(responseCode.getClass().getName());
			throw new RuntimeException(
					"Unexpected type for bundle response code: "
							+ responseCode.getClass().getName());
		}
	}

	// Workaround to bug where sometimes response codes come as Long instead of
	// Integer
	int getResponseCodeFromIntent(Intent i) {
		Object responseCode = i.getExtras().get("RESPONSE_CODE");
		if (responseCode == null) {
			LOG.error("Intent with no response code, assuming OK (known issue)");
			return 0;
		} else if (responseCode instanceof Integer) {
			return ((Integer) responseCode).intValue();
		} else if (responseCode instanceof Long) {
			return (int) ((Long) responseCode).longValue();
		} else {
			LOG.error("Unexpected type for intent response code.");
			LOG.error(responseCode.getClass().getName());
			throw new RuntimeException(
					"Unexpected type for intent response code: "
							+ responseCode.getClass().getName());
		}
	}

	/**
	 * refresh is only a label used in log lines and the error message.
	 */
	void startAsyncOperation(String refresh) {
		if (asyncInProgress) {
			String msg = "Can't start async operation (" + refresh
					+ ") because another async operation(" + asyncOperation
					+ ") is in progress.";
			LOG.debug(msg);
			throw new RuntimeException(msg);
		}
		asyncOperation = refresh;
		asyncInProgress = true;
		LOG.debug("Starting async operation: " + refresh);
	}

	void endAsyncOperation() {
		LOG.debug("Ending async operation: " + asyncOperation);
		asyncOperation = "";
		asyncInProgress = false;
	}

	/**
	 * Queries all owned in-app items, following continuation tokens.
	 */
	PurchaseResult queryPurchases() throws RemoteException, JSONException {

		// Stays 0 unless a page fails, which ends the loop at once.
		PurchaseResult purchaseResult = new PurchaseResult();
		purchaseResult.setResponseCode(0);

		// null asks for the first page; each response's continuation token asks for the next until
		// it comes back null or empty.
		String conToken = null;
		do {
			LOG.debug("queryPurchases continuation token: " + conToken);
			Bundle purchases = service.getPurchases(3, context.getPackageName(),
					"inapp", conToken);

			int response = getResponseCodeFromBundle(purchases);
			LOG.debug("queryPurchases response: " + String.valueOf(response));

			if (response == 0) {
				if (!purchases.containsKey("INAPP_PURCHASE_ITEM_LIST")
						|| !purchases.containsKey("INAPP_PURCHASE_DATA_LIST")
						|| !purchases.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
					LOG.error("queryPurchases Bundle returned from getPurchases() doesn't contain required fields.");

					purchaseResult.setResponseCode(response);
					return purchaseResult;
				}

				ArrayList<String> ownedSkus = purchases.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
				ArrayList<String> purchaseDataList = purchases.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				ArrayList<String> signatureList = purchases.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");

				LOG.debug(String.format("queryPurchases size ownedSkus:%d purchaseDataList:%d signatureList:%d", ownedSkus.size(),purchaseDataList.size(), signatureList.size()));
				// The three lists are read by the same index, so they are expected to be parallel.
				for (int i = 0; i < ownedSkus.size(); ++i) {
					String ownedSku = ownedSkus.get(i);
					String purchaseData = purchaseDataList.get(i);
					String signatureJson = signatureList.get(i);

					LOG.debug("ownedSkus (" + i + ") : " + ownedSku);
					LOG.debug("purchaseData : " + purchaseData);

					Purchase purchase = new Purchase(purchaseData, signatureJson);
					// An empty token is only logged; the purchase is still added, and consume
					// would later reject it with -1007.
					if (TextUtils.isEmpty(purchase.getPurchaseToken())) {
						LOG.warn("BUG: empty/null token!");
						LOG.debug("Purchase data: " + purchaseData);
					}
					purchaseResult.addPurchase(purchase);
				}
				conToken = purchases.getString("INAPP_CONTINUATION_TOKEN");
			} else {
				LOG.error("queryPurchases getPurchases() failed: " +
						getResponseDescription(response));

				purchaseResult.setResponseCode(response);
				return purchaseResult;
			}
		} while (!TextUtils.isEmpty(conToken));

		return purchaseResult;
	}

	/**
	 * Returns a human-readable description for the given response code.
	 * 
	 * @param code
	 *            The response code
	 * @return A human-readable string explaining the result code. It also
	 *         includes the result code numerically.
	 */
	public static String getResponseDescription(int code) {
		// Each entry begins with its own code, so for codes 0 to 8 the array index equals the
		// code.
		String[] iab_msgs = (
				"0:OK/1:User Canceled/2:Unknown/3:" +
				"Billing Unavailable/4:Item unavailable/" +
				"5:Developer Error/6:Error/7:Item Already Owned/" +
				"8:Item not owned").split("/");
		String[] iabhelper_msgs = (
				"0:OK/" +
				"-1001:Remote exception during initialization/" +
				"-1002:Bad response received/" +
				"-1003:Purchase signature verification failed/" +
				"-1004:Send intent failed/" +
				"-1005:User cancelled/" +
				"-1006:Unknown purchase response/" +
				"-1007:Missing token/" +
				"-1008:Unknown error").split("/");

		// Helper codes map by distance from -1000: -1003 gives index 3, "-1003:Purchase signature
		// verification failed". Codes from -999 to -1 and from 9 up fall through to
		// "code:Unknown".
		if (code <= -1000) {
			int index = -1000 - code;
			if (index >= 0 && index < iabhelper_msgs.length) {
				return iabhelper_msgs[index];
			} else {
				return String.valueOf(code) + ":Unknown IAB Helper Error";
			}
		} else {
			if (code < 0 || code >= iab_msgs.length) {
				return String.valueOf(code) + ":Unknown";
			} else {
				return iab_msgs[code];
			}
		}
	}

	public boolean isSetupDone() {
		return setupDone;
	}
}
