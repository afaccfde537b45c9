/*
 * Runs an Alipay purchase for the shared billing manager. onPurchaseStart stores the activity and
 * reservation, then asks the secure-pay helper to check the Alipay app. Once the helper reports
 * the app is current, or PackageInstallActivity reports a successful install, requestConfirm
 * starts a RequestPaymentTask. Its reservation result comes back through onReserve, which starts
 * the payment, and AlipayResultHandler receives the outcome. The activity and payRequest fields
 * are shared by these callbacks, so onPurchaseStart must run first.
 */
package jp.quatenex.common.android.billing.alipay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.alipay.android.appDemo4.MobileSecurePayHelper;
import com.alipay.android.appDemo4.MobileSecurePayer;

import java.io.File;

import jp.quatenex.common.android.billing.BillingError;
import jp.quatenex.common.android.billing.PaymentGateway;
import jp.quatenex.common.android.billing.ReservationResult;
import jp.quatenex.common.android.billing.confirm.Reservation;
import jp.quatenex.common.android.billing.core.BillingPlugin;
import jp.quatenex.common.android.billing.task.RequestPaymentTask;
import jp.quatenex.common.android.billing.util.TaggedLogger;

public final class AlipayPlugin extends BillingPlugin implements
		MobileSecurePayHelper.OnUpdateCompleteListener {
	static TaggedLogger logger = new TaggedLogger("billing_plugin_alipay");
	
    public Activity activity;
    public Reservation payRequest;
    
	/**
	 * Registration key: initialize attaches the single plugin instance here, and other classes
	 * fetch it back through getPlugin.
	 */
	public static final PaymentGateway paymentMethod = PaymentGateway.ALIPAY;
	
	/**
	 * Built with this plugin so the handler can read payRequest and reach manager when Alipay
	 * posts its result.
	 */
	private Handler handler = new AlipayResultHandler(this);
	
	private AlipayPlugin() {
	}
	
	/**
	 * Synchronized and null-checked so repeated calls keep the first instance instead of replacing
	 * it.
	 */
	public static final synchronized void initialize() {
		if (paymentMethod.getPlugin() == null) {
			paymentMethod.setPlugin(new AlipayPlugin());
		}
	}
	
    public void onInstallFinished(boolean success, String fileName) {
    	// The downloaded installer is deleted before branching, so it is removed on both success
    	// and failure.
    	new File(fileName).delete();
    	
    	if (success) {
        	requestConfirm();
    	} else {
    		BillingError error = new BillingError(
    									1,
    									99,
    									"0",
    							    	"An error occurred with the Alipay app. Please check the app and try again.");
    		manager.sendFailResult(error);
    	}
    }
	
	@Override
	public void onPurchaseStart(Activity activity, Reservation payRequest) {
		this.activity = activity;
		this.payRequest = payRequest;
		
		MobileSecurePayHelper helper = new MobileSecurePayHelper(activity);
		helper.setOnInstallCompleteListener(activity, this);
		helper.detectMobile_sp();
	}
	
	@Override
	public void onReserve(Reservation payRequest, ReservationResult result) {
		String orderInfo = AlipayOrderInfo.getOrderInfo(result.extras);
		logger.info("alipay order:" + orderInfo);
		
		MobileSecurePayer msp = new MobileSecurePayer();
		// A false return from pay is reported as an unfinished previous request.
		if (msp.pay(orderInfo, handler, 1, activity) == false) {
    		manager.sendFailResult(new BillingError(3, 1, "Previous request is not finished yet."));
		}
	}
	
	private void requestConfirm() {
        // Null until onPurchaseStart has run; without a reservation nothing is requested and no
        // result is sent.
        if (payRequest != null) {
        	new RequestPaymentTask(payRequest).execute();        		
        }
	}
	
	@Override
	public void onAlreadyUpdate() {
		requestConfirm();
	}

	@Override
	public void onReadyToInstall(String filepath) {
		// The install outcome comes back through onInstallFinished, called by that activity.
		Intent intent = new Intent(activity, PackageInstallActivity.class);
		intent.putExtra("fileName", filepath);
    	activity.startActivity(intent);
	}
	
	@Override
	public void onError(int error) {
		manager.sendFailResult(new BillingError(1, 99, "alipay market error " + error));
	}

}
