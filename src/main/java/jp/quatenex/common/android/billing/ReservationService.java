package jp.quatenex.common.android.billing;

/**
 * 사전결제를 신청하기 위한 Reservation Service Interface<br>
 * 각 앱에서 구현하여 {@link BillingFacade#setShopServer} 함수로 등록한다.
 * 
 */
public interface ReservationService {

	/**
	 * 사전결제를 신청하기 위한 함수
	 * 
	 * @param info 결제요청할 내역에 대한 구매 정보 {@link PurchaseInfo}
	 * @return 정상 처리 완료 후 리턴 정보
	 */
	public ReservationResult reserve(PurchaseInfo info);
}
