package jp.quatenex.common.android.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * 빌링에 대한 오류 코드 정의 클래스. 오류 코드는 그룹 + 2자리 코드를 활용한다.
 * 
 */
public class BillingError {

	public int status = 0;
	public String statusMessage = "";
	public final Map<String, String> reasonMap = new HashMap<String, String>();

	/** 생성자 : 에러 상태 설정*/
	public BillingError(int statusGroup, int statusErrorCode) {
		this.setStatus(statusGroup, statusErrorCode);
	}

	/**
	 * 생성자
	 * 
	 * @param statusGroup  에러 코드 그룹
	 * @param statusErrorCode  그룹 내 2자리 에러 코드
	 * @param reason  어떤 이유로 에러가 발생하였는지에 대한 이유
	 */
	public BillingError(int statusGroup, int statusErrorCode, String reason ) {
		this.setStatus(statusGroup, statusErrorCode);
		// The reason is keyed by the combined status as text, so group 1, code 1 gives the key
		// "101".
		this.putReason(Integer.toString( this.status ), reason);
	}

	/** 생성자 */
	public BillingError(int statusGroup, int statusErrorCode, String messageType, String messageTypeString) {
		this.setStatus(statusGroup, statusErrorCode);
		this.putReason(messageType, messageTypeString);
	}

	public void putReason(String key, String value) {
		this.reasonMap.put(key, value);
	}

	/** 에러 상태를 설정 */
	public void setStatus(int statusGroup, int statusErrorCode) {
		try {
			// The status is the group followed by a two-digit code, so group 3, code 7 gives 307.
			// A code above 99 adds digits: group 1, code 123 gives 1123.
			this.status = Integer.valueOf(String.format("%d%02d" , statusGroup, statusErrorCode));
		} catch (Exception e) {
			// 변환 실패 시 그룹 5, 코드 99 로 설정
			this.status = Integer.valueOf(String.format("%d%02d" , 5, 99));
		}
	}
	
	public int getStatusGroup(){
		// This reverses the layout used by setStatus: 307 / 100 = 3.
		return this.status / 100;
	}

	@Override
	public String toString() {
		return "BillingError [status=" + status + ", statusMessage=" + statusMessage + ", reasonMap=" + reasonMap
				+"]";
	}
}
