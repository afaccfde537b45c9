package jp.quatenex.common.android.billing;

import android.app.Activity;
import android.content.Context;

import jp.quatenex.common.android.billing.confirm.Reservation;
import jp.quatenex.common.android.billing.core.BillingManager;
import jp.quatenex.common.android.billing.message.MessageFactory;
import jp.quatenex.common.android.billing.message.MessageResolver;
import jp.quatenex.common.android.billing.util.Language;
import jp.quatenex.common.android.billing.util.TaggedLogger;

/**
 * <code>Billing</code> 공개 부분만을 캡슐화한 클래스. <br>
 * 단순한 편의를 위하여 사용한다. 상세 action에 대한 처리는 하지 않으며 호출된 값을 바로 전달하여 처리한다.
 */
public class BillingFacade {

	protected static BillingManager billingManager = null;
	private static TaggedLogger logger = new TaggedLogger("billing");

	/** 
	 * 결제 처리를 위한 BillingManager 를 초기화한다.
	 * 
	 * @param context context
	 */
	public static void init(Context context) throws RuntimeException {
		billingManager = BillingManager.getInstance();
		// Passes the application context, so the shared manager does not hold the caller's
		// Context.
		billingManager.initBilling(context.getApplicationContext());
	}

	/**
	 * 결제구매요청하기 위한 reservation service를 등록한다.<br>
	 * 
	 * @param shopName reservation service 명을 지정한다.
	 * @param shopCallback reservation service 구현 클래스 객체 
	 */
	public static void setShopServer(String shopName, ReservationService shopCallback) {
		// Fails quietly, with only a debug log, if init has not run or either argument is null.
		if (billingManager == null || shopName == null || shopCallback == null) {
			logger.debug("setShopServer fail");
			return;
		}
		
		billingManager.putCallback(shopName, shopCallback);
	}
	
	/**
	 * 결제처리를 시작한다.
	 * 
	 * @param activity 라이브러리를 호출한 activity 함수
	 * @param listener 결제완료되었을때 callback 함수를 받을수 있는 listener 클래스 
	 * @param shopName {@link BillingFacade#setShopServer(String, ReservationService)} 함수로 등록된 shopName 정보를 이용 
	 * @param purchseInfo 구매상품에 대한 구매 정보
	 * @throws RuntimeException listener가 등록되지 않은경우 발생
	 */
	public static void purchaseItem(Activity activity, BillingListener listener, String shopName, PurchaseInfo purchseInfo) throws RuntimeException {

		// A missing listener throws, because every other failure is reported through the listener.
		if (listener == null) {
			logger.debug("purchaseItem no listener");
			throw new RuntimeException();
		}
		
		// Before init, status 101 with reason "initialize" is reported through the listener
		// instead of throwing. purchseInfo must be non-null here.
		if (billingManager == null) {
			logger.debug("purchaseItem no billMgr");
			BillingError error = new BillingError(1, 1 ,"initialize");
			listener.onResult(new BillingResult(false, purchseInfo.returnParam, error));
			return;
		}
		
		ReservationService shopService = billingManager.getCallback(shopName);
		if (shopService == null) {
			logger.debug("purchaseItem no shopInfo");
			BillingError error = new BillingError(1, 1,"no shopInfo");
			// statusMessage is filled only on this path, localized from purchseInfo.locale. The
			// uninitialized path leaves it empty.
			error.statusMessage = MessageResolver.getMessage(MessageFactory.forLanguage(Language.fromLocale(purchseInfo.locale)), error.status);
			listener.onResult(new BillingResult(false, purchseInfo.returnParam, error));
			return;
		}
		
		billingManager.startPurchase(activity, new Reservation(activity, shopService,listener,purchseInfo));
	}
	
	/**
	 * 결제처리가 끝나고 종료시점에 호출되어야 하는 함수
	 */
	public static void destroy() {
		// Does nothing before init. The manager reference is kept afterwards, not set back to
		// null.
		if (billingManager != null){ 
			billingManager.destroy();
		}
	}
}
