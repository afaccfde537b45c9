/*
 * Connects the billing manager to the in-app billing helper for the Google gateway, with one
 * plugin instance registered on the gateway. init sets up the helper and the purchase database,
 * and a successful setup may restore consumable purchases the store still reports as owned. A
 * purchase runs as onPurchaseStart, which handles records left by an earlier purchase before
 * requesting payment, then onReserve, which launches the store flow, then onConfirm, which
 * consumes or drops the record. A step number is written to the database before verification and
 * before consuming, so recoverFailedPurchases can resume an interrupted purchase. Helper calls go
 * through ensureSetup, which fails the call while setup is unfinished.
 */
package jp.quatenex.common.android.billing.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.util.List;

import jp.quatenex.common.android.billing.BillingError;
import jp.quatenex.common.android.billing.PaymentGateway;
import jp.quatenex.common.android.billing.PurchaseInfo;
import jp.quatenex.common.android.billing.ReservationResult;
import jp.quatenex.common.android.billing.task.RequestPaymentTask;
import jp.quatenex.common.android.billing.confirm.ConfirmInfo;
import jp.quatenex.common.android.billing.confirm.ConfirmResult;
import jp.quatenex.common.android.billing.confirm.Reservation;
import jp.quatenex.common.android.billing.debug.DebugConfig;
import jp.quatenex.common.android.billing.iab.BillingResult;
import jp.quatenex.common.android.billing.iab.ConsumeRequest;
import jp.quatenex.common.android.billing.iab.IabException;
import jp.quatenex.common.android.billing.iab.IabHelper;
import jp.quatenex.common.android.billing.iab.OnConsumeFinishedListener;
import jp.quatenex.common.android.billing.iab.OnIabPurchaseFinishedListener;
import jp.quatenex.common.android.billing.iab.OnIabSetupFinishedListener;
import jp.quatenex.common.android.billing.iab.PurchaseResult;
import jp.quatenex.common.android.billing.model.ConfirmInfoGoogle;
import jp.quatenex.common.android.billing.model.DeveloperPayload;
import jp.quatenex.common.android.billing.model.PurchaseDbData;
import jp.quatenex.common.android.billing.payload.PayloadHelper;
import jp.quatenex.common.android.billing.storage.PurchaseDatabase;
import jp.quatenex.common.android.billing.core.BillingManager;
import jp.quatenex.common.android.billing.core.BillingPlugin;
import jp.quatenex.common.android.billing.util.StringUtil;
import jp.quatenex.common.android.billing.util.TaggedLogger;

public final class GoogleBillingPlugin extends BillingPlugin {
	/**
	 * Package-wide logger; the handler, thread and listener classes log through it as well.
	 */
	static TaggedLogger logger = new TaggedLogger("billing_plugin_google");

	/**
	 * The gateway's plugin slot holds the single instance that initialize creates.
	 */
	public static final PaymentGateway gateway = PaymentGateway.GOOGLE;

	/**
	 * Created once by setup and reused; it stays null until setup receives a non-null context, and
	 * ensureSetup then reports not ready.
	 */
	private IabHelper iabHelper = null;

	/**
	 * Purchase records keyed by order id; while it is null, saveToDb and deleteFromDb only log.
	 */
	private PurchaseDatabase dbHelper = null;

	/**
	 * Reservation stored by onPurchaseStart; recoverFailedPurchases reads its purchaseInfo, so it
	 * must be set before recovery runs.
	 */
	private Reservation listener = null;

	/**
	 * Activity handed to the purchase flow; onReserve uses whatever activity onPurchaseStart
	 * stored last, or null if it never ran.
	 */
	private Activity activity;

	/**
	 * Private so that initialize is the only way an instance is created.
	 */
	private GoogleBillingPlugin() {

	}

	/**
	 * Synchronized so two concurrent callers cannot both see an empty slot and register two
	 * plugins.
	 */
	public static final synchronized void initialize() {
		if (gateway.getPlugin() == null) {
			gateway.setPlugin(new GoogleBillingPlugin());
		}
	}

	/**
	 * Setup finishes later through its callback, so the returned value reflects only the base
	 * class init. SetupFinishedListener decides whether to start a restore once setup ends.
	 */
	@Override
	public boolean init(BillingManager manager, Context context) {
		boolean result = super.init(manager, context);
		setup(context, new SetupFinishedListener(this));
		return result;
	}

	@Override
	public void release() {
	}

	/**
	 * A null context reports -2001 at once and creates nothing. The helper and database are
	 * created only on the first call that has a context. When setup is already done the listener
	 * hears 0 immediately without a new setup; otherwise the wrapper logs the asynchronous result
	 * and passes it on.
	 */
	public void setup(Context context, OnIabSetupFinishedListener listener) {
		logger.debug("setupIAB");
		if (context == null) {
			if (listener != null) {
				listener.onIabSetupFinished(new BillingResult(
						-2001,
						"context is null"));
			}
			return;
		}

		if (iabHelper == null) {
			iabHelper = new IabHelper(context);
		}

		if (dbHelper == null) {
			dbHelper = new PurchaseDatabase(context);
		}

		if (iabHelper.isSetupDone()) {
			if (listener != null) {
				listener.onIabSetupFinished(new BillingResult(
						0,
						"Setup already done."));
			}
		} else {
			SetupCallbackWrapper wrapper = new SetupCallbackWrapper(this, listener);
			iabHelper.startSetup(wrapper);
		}
	}

	/**
	 * Gate for helper calls. If the helper exists but is not set up, it starts setup with no
	 * listener and still returns false, so the current call fails and only a later call can
	 * succeed.
	 */
	private boolean ensureSetup() {
		if (iabHelper == null) {
			logger.debug("checkSetupHelper false. iab helper null");
			return false;
		} else if (!iabHelper.isSetupDone()) {
			logger.debug("checkSetupHelper false. start setup");
			iabHelper.startSetup(null);
			return false;
		}
		return true;
	}

	/**
	 * Returns -2002 when the helper is not ready, -1001 when the service call throws, otherwise
	 * the helper's answer; callers treat only 0 as supported.
	 */
	public int checkBillingSupported() {
		int isBillingSupported;

		if (!ensureSetup()) {
			isBillingSupported = -2002;
		} else {
			try {
				isBillingSupported = iabHelper.isBillingSupported(3);
			} catch (RemoteException e) {
				isBillingSupported = -1001;
				logger.error("isBillingSupported", e);
			}
			logger.debug("isV3BillingSupported support " + isBillingSupported);
		}
		return isBillingSupported;
	}

	/**
	 * Recovery runs after both fields are stored, because it reads the reservation and may end in
	 * a payment request for it.
	 */
	@Override
	public void onPurchaseStart(Activity activity, Reservation reservation) {
		this.listener = reservation;
		this.activity = activity;

		recoverFailedPurchases();
	}

	/**
	 * With the debug flag set, the store flow is skipped and a fabricated confirm info goes
	 * straight to verification.
	 */
	@Override
	public void onReserve(Reservation reservation, ReservationResult result) {
		if (DebugConfig.virtualConfirm) {
			confirmVirtualPurchase(reservation);
			return;
		}

		startPurchase(reservation);
	}

	/**
	 * Only successful confirms act. confirmVirtualPurchase sets verified, so a virtual purchase
	 * stops here without consuming or touching the database. A consumable is re-saved as step 4
	 * before consuming so an interrupted consume can be repeated; a non-consumable only has its
	 * record deleted.
	 */
	@Override
	public void onConfirm(ConfirmInfo confirmInfo, ConfirmResult result) {
		if (result.isSuccess()) {
			ConfirmInfoGoogle info = (ConfirmInfoGoogle) confirmInfo;

			if (info.verified) {
				logger.debug("virtualConfirm. do not consume.");
				return;
			}

			if (info.consumable) {
				saveToDb(new PurchaseDbData(info, 4,
						System.currentTimeMillis()));
				String productId = info.productId;
				String purChaseToken = info.purchaseToken;
				consumePurchaseAsync(productId, purChaseToken,
						new ConsumeResultHandler(this, info));
			} else {
				logger.debug("delete purchase log");
				deleteFromDb(info.nhnOrderId);
			}
		}
	}

	@Override
	public void onSendSuccess(String type, String data) {

	}

	@Override
	public void onFail(BillingError error) {

	}

	/**
	 * Runs before each new payment request. If billing support is not 0, a failure with device
	 * model and OS version is reported and nothing else happens. Otherwise the first stored record
	 * for the same product decides: step 3 reposts verification and blocks the purchase with an
	 * error; step 4 consumes again, deleting the record on success or blocking on failure; any
	 * other step deletes the record. Only when no error code was set does a RequestPaymentTask
	 * start.
	 */
	private void recoverFailedPurchases() {
		int support = checkBillingSupported();
		if (support != 0) {
			BillingError error = new BillingError(
					1,
					21, "BillingSupported_fail_" + support);
			error.putReason("model", Build.MODEL);
			error.putReason("os", Build.VERSION.RELEASE);
			manager.sendFailResult(error);
			return;
		}

		// Records are matched by product id only, so a record from a different order of the same
		// product also counts.
		PurchaseDbData data = findPurchaseRecord(listener.purchaseInfo);
		if (data != null) {
			String errorCode = "";
			ConfirmInfoGoogle confirmFailData = data.confirmInfo;
			switch (data.purchaseStep) {
			case 3:
				errorCode = "checkFailedData_confirmFailData_exist";
				// Verification never finished for this record, so it is restarted on the main
				// thread and the new purchase is stopped by the error below.
				postPurchaseTask(confirmFailData);
				break;
			case 4:
				// When both the stored record and the new purchase are non-consumable, the record
				// is kept and no error is set, so the payment request still goes ahead.
				if (!confirmFailData.consumable
						&& !listener.purchaseInfo.consumable) {
					logger.debug("confirmFailData non consumable");
					break;
				}

				// Synchronous consume; consumePurchase maps a not-owned response to success, so a
				// record for an item already consumed is also deleted.
				BillingResult result = consumePurchase(confirmFailData.productId, confirmFailData.purchaseToken);
				if (result.isSuccess()) {
					logger.debug("consume Failed Data. delete db data "
							+ confirmFailData.productId);
					deleteFromDb(confirmFailData.nhnOrderId);
				} else {
					logger.error("consume Failed Data. consume fail");
					errorCode = "checkFailedData_consumeFailData_exist:";
				}
				break;
			// Any other step is treated as stale, deleted, and the purchase continues.
			default:
				logger.debug("delete db data " + data);
				deleteFromDb(confirmFailData.nhnOrderId);
				break;
			}

			// errorCode is non-empty only after a step-3 record or a failed consume, and either
			// one stops the new payment request.
			if (StringUtil.isNotEmpty(errorCode)) {
				BillingError error = new BillingError(1, 22, errorCode);
				error.putReason("nhnOrderId", confirmFailData.nhnOrderId);
				manager.sendFailResult(error);
				return;
			}
		}

		RequestPaymentTask task = new RequestPaymentTask(listener);
		task.execute(new Void[0]);
	}

	/**
	 * Linear scan of every stored row, returning the first whose product id equals the purchase's;
	 * null when the database was never created or nothing matches. purchase.productId must not be
	 * null.
	 */
	private PurchaseDbData findPurchaseRecord(PurchaseInfo purchase) {
		if (dbHelper != null) {
			List<PurchaseDbData> dataList = dbHelper.getAll();
			for (PurchaseDbData data : dataList) {
				ConfirmInfoGoogle confirmFailData = data.confirmInfo;
				if (purchase.productId.equals(confirmFailData.productId)) {
					return data;
				}
			}
		}
		return null;
	}

	/**
	 * A null reservation is reported as an error and nothing is launched. The payload packs user
	 * hash, order id, pending token, version "3" and the consumable flag; a payload of 254
	 * characters is launched, while one of 255 or more is reported as an error and not launched.
	 */
	private void startPurchase(Reservation reservation) {
		if (reservation == null) {
			BillingError error = new BillingError(3, 99);
			error.putReason("reservation", "reservation is null");
			manager.sendFailResult(error);
			return;
		}
		String developerPayload = PayloadHelper.createPayload(reservation.purchaseInfo.userHash,
				reservation.getNhnOrderId(), reservation.getPendingToken(), String.valueOf(3),
				reservation.purchaseInfo.consumable);

		logger.debug("developerPayload length : " + developerPayload.length());
		if (developerPayload.length() >= 255) {
			BillingError error = new BillingError(3, 99);
			error.putReason("developerPayload", "payload length over");
			manager.sendFailResult(error);
		} else {
			launchPurchase(activity, reservation.purchaseInfo, developerPayload);
		}
	}

	/**
	 * The result handler keeps the payload and product id because the store callback needs them to
	 * rebuild the confirm info and, for an already-owned item, to restore that product.
	 */
	protected void launchPurchase(Activity activity, PurchaseInfo purchaseInfo, String developerPayload) {
		int request = BillingConfig.requestCode;
		launchV3Purchase(
				activity,
				purchaseInfo.productId, request,
				new PurchaseResultHandler(this, developerPayload, purchaseInfo.productId), developerPayload);
	}

	/**
	 * When the helper is not ready a failure goes to the manager and the flow is not launched.
	 */
	protected void launchV3Purchase(Activity activity, final String productId,
			final int requestCode, OnIabPurchaseFinishedListener listener,
			final String developerString) {
		logger.debug("v3PurchaseStart");

		if (!ensureSetup()) {
			BillingError error = new BillingError(3, 99);
			error.putReason("v3Purchase", "checkSetupHelper false");
			manager.sendFailResult(error);
			return;
		}

		// The outcome arrives only if the host forwards its activity result to
		// handleActivityResult with the same request code.
		iabHelper.launchPurchaseFlow(activity, productId, requestCode,
				listener, developerString);
	}

	/**
	 * The payload is built and then parsed back, so the fabricated confirm info takes its fields
	 * from the same parser as real purchases. Receipt, signature and token are fixed placeholder
	 * strings, and no database record is written.
	 */
	private void confirmVirtualPurchase(Reservation reservation) {
		logger.debug("virtualConfirm");
		PurchaseInfo purchase = reservation.purchaseInfo;
		String developerPayload = PayloadHelper.createPayload(reservation.purchaseInfo.userHash,
				reservation.getNhnOrderId(), reservation.getPendingToken(), String.valueOf(3),
				reservation.purchaseInfo.consumable);
		DeveloperPayload payloadObject = PayloadHelper.parsePayload(developerPayload);
		ConfirmInfoGoogle confirmInfo = new ConfirmInfoGoogle(payloadObject.confirmUrl, payloadObject.nhnOrderId,
				payloadObject.userId, "receipt", "signature",
				PaymentGateway.GOOGLE, String.valueOf(3),
				purchase.productId, "testToken",
				payloadObject.consumable);
		confirmInfo.verified = DebugConfig.virtualConfirm;
		postPurchaseTask(confirmInfo);
	}

	/**
	 * Posting to the main looper means PurchaseSyncTask creates and starts the VerifyTask on the
	 * main thread, even when the caller is a RestoreThread.
	 */
	synchronized void postPurchaseTask(ConfirmInfo task) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new PurchaseSyncTask(this, task));
	}

	void saveToDb(PurchaseDbData data) {
		if (dbHelper == null) {
			logger.debug("dbInsertOrUpdate dbHelper null");
		} else {
			dbHelper.insertOrUpdate(data);
		}
	}

	void deleteFromDb(String nhnOrderId) {
		if (dbHelper == null) {
			logger.debug("dbDeleteByOrderId dbHelper null");
		} else {
			dbHelper.deleteByOrderId(nhnOrderId);
		}
	}

	/**
	 * Each call starts a new thread. restoreAll stays false, so a matching non-consumable purchase
	 * is restored as well.
	 */
	void restoreByProductId(String productId) {
		RestoreThread thread = new RestoreThread(this);
		thread.productId = productId;
		thread.start();
	}

	/**
	 * true makes RestoreThread skip non-consumable purchases; productId stays empty, so every
	 * product qualifies.
	 */
	void restorePurchases(boolean isConsumable) {
		RestoreThread thread = new RestoreThread(this);
		thread.restoreAll = isConsumable;
		thread.start();
	}

	/**
	 * When setup is unfinished the result is dropped and setup is restarted. Results carrying any
	 * other request code are ignored.
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (!ensureSetup()) {
			logger.debug("handleActivityResult checkSetupHelper false");
		} else if (BillingConfig.requestCode == requestCode) {
			iabHelper.handleActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Returns -1 with "setup_fail" when the helper is not ready and -1 with the exception message
	 * when the consume throws. The debug flag swaps in a test token to force a failure.
	 */
	public BillingResult consumePurchase(String productId, String purchaseToken) {
		logger.debug("consumePurchase " + productId);
		if (DebugConfig.consumeFailTest) {
			purchaseToken = "testFailToken";
			logger.debug("consume with testToken");
		}

		BillingResult result = new BillingResult(-1);
		if (!ensureSetup()) {
			logger.debug("iab3 is not setup");
			result.setResult(-1, "setup_fail");
			return result;
		}

		try {
			int response = iabHelper.consume(new ConsumeRequest(productId, purchaseToken));
			// an item that is no longer owned counts as consumed
			if (0 == response || 8 == response) {
				result.setResponseCode(0);
			} else {
				result.setResponseCode(response);
			}
		} catch (IabException e) {
			logger.error("consumePurchase", e);
			result.setResult(-1, e.getMessage());
		}
		return result;
	}

	/**
	 * When the helper is not ready, the listener is called at once on the caller's thread with -1
	 * and "setup_fail"; otherwise the helper delivers the result. A null listener is skipped only
	 * on the not-ready path.
	 */
	public void consumePurchaseAsync(String productId, String purchaseToken,
			OnConsumeFinishedListener consumeListener) {
		logger.debug("consumePurchaseAsync " + productId);

		if (DebugConfig.consumeFailTest) {
			purchaseToken = "testFailToken";
			logger.debug("consume with testToken");
		}

		if (!ensureSetup()) {
			logger.debug("iab3 is not setup");
			if (consumeListener != null) {
				consumeListener.onConsumeFinished(new ConsumeRequest(productId, purchaseToken),
						new BillingResult(-1, "setup_fail"));
			}
			return;
		}

		iabHelper.consumeAsync(new ConsumeRequest(productId, purchaseToken), consumeListener);
	}

	/**
	 * Failure to set up or to query is turned into a result with code -1 rather than an exception,
	 * so RestoreThread can simply check isSuccess.
	 */
	public PurchaseResult getPurchases() {
		logger.debug("getPurchases");

		PurchaseResult result;
		if (!ensureSetup()) {
			logger.debug("getPurchases false. Setup IAB3");

			result = new PurchaseResult();
			result.setResponseCode(-1);
		} else {
			try {
				result = iabHelper.queryInventory();

				logger.debug("getPurchaseList result " + result.isSuccess());
			}
			catch (IabException e) {
				logger.debug("getPurchaseList exception", e);

				result = new PurchaseResult();
				result.setResponseCode(-1);
			}
		}

		return result;
	}

}
