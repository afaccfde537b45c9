/*
 * Holds the reply of a ReservationService.reserve call. Status starts at 99, so a result whose
 * status the service never sets reads as a failure; isSuccess is true only for status 0.
 */
package jp.quatenex.common.android.billing;

import java.util.Map;

public class ReservationResult {
	public int status = 99; //정상인 경우 0 외에는 실패 처리
	public String errorCode = ""; //status != 0 인 경우의 오류 코드
	public String message = "";
	public String nhnOrderId = "";
	public String reservationId = ""; //reservation id
	public Map<String, String> extras = null;

	public ReservationResult() {
		super();
	}
	
	public boolean isSuccess() {
		return this.status == 0;
	}

	@Override
	public String toString() {
		return "ReservationResult [status=" + status + ", message=" + message + ", errorCode=" + errorCode + ", nhnOrderId=" + nhnOrderId + ", extras=" + extras + "]";
	}
}
