package jp.quatenex.common.android.billing;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 결제 처리에 대한 Parameters
 * 
 */
public class PurchaseInfo {

	/** 결제 Gateway */
    public PaymentGateway paymentGateway = PaymentGateway.DEFAULT; //결제 프로세스 선택하는 변수

    /** 사용자 Hash 값 */
    public String userHash = "";

    /** 구매하려고 하는 상품의 ID */
    public String productId = "";

    /** 구매 구분 (소모품[true]/비소모품[false]) */
    public boolean consumable = true;

    /** 결제 처리 후 Redirect 될 URL */
    public String redirectUrl = "";
    
    /** 결제 구매 처리가 완료된 이후에 shopServer에게 전달할 추가 인자값 */
    public String shopHandlerParam = "";    

    /** 메시지 언어 선택에 사용되는 Locale */
    public Locale locale;

    /** 결제 처리 당시 추가 API Parameter */
    public final Map<String, String> apiParams = new HashMap<String, String>();

    /** 결제 시작 이후 시작과 종료 과정에서 동일하게 유지되어야 하는 값 */
    public String returnParam = "";
    
    /** 받는사람 ID */ 
    @Deprecated
    public String receiverUser = "";

    /** 앱스토어 위치 */ 
    @Deprecated
    public String appstoreLocation = "";
    
    
	/**
	 * 결제 처리 중 필요한 Parameters 값을 추가해줌
	 * 
	 * @param key
	 * @param value
	 */
	public void addApiParam(String key, String value) {
        // A repeated key overwrites the earlier value. The map field is final, but its contents
        // can still change.
        this.apiParams.put(key, value);
    }
	
	/**
	 * Prints every field, including userHash and the deprecated ones. locale has no default, so it
	 * prints as null when unset, unlike the string fields, which default to empty.
	 */
	public String toString() {
		return "PurchaseInfo [pg=" + paymentGateway + ", userHash=" + userHash + ", productId=" + productId
				+ ", locale=" + locale + ", returnParam=" + returnParam + ", apiParam=" + apiParams
				+ ", consumable=" + consumable + ", redirectUrl=" + redirectUrl + ", receiverUser=" + receiverUser +", shopHandlerParam="+
				shopHandlerParam + ", appstoreLocation=" + appstoreLocation + "]";
	} 
}
