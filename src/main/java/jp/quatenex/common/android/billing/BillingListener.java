package jp.quatenex.common.android.billing;

/**
 * 구매가 완료됨에 따라 처리할 콜백 Listener <br>
 * 
 */
public interface BillingListener {

	/**
	 * 빌링 처리 후 반환 함수 <br>
	 * {@link BillingFacade#purchaseItem} 함수 호출 후 반환되는 콜백 함수
	 * 
	 * @param result
	 */
	public void onResult(BillingResult result);
}
