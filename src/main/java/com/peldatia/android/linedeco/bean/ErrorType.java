package com.peldatia.android.linedeco.bean;

import android.util.SparseArray;

/**
* 업무로직에서 발생한 오류유형을 나타낸다.
* 
*/
public enum ErrorType {

	/* 성공 */
	OK(200),
	
	/* --------------단말자체 에러-------------- */
	/* 0 : 네트워크 전송 불가 */
	NETWORK_UNAVAILABLE(0),
	/* 1 : 알 수 없는 에러 */
	UNKNOWN_ERROR(1),
	/* 2 : 판매중이 아닌 아이템 */
	NOT_ONSALE(2),
	
	/* ---------------서버 문제------------------ */
	
	/*  400 : 잘못된 요청입니다. */
	BAD_REQUEST(400),
	/*  401 : 권한이 없습니다. */
	UNAUTHORIZED(401),
	/*  403 : 접근이 거부되었습니다. */
	FORBIDDEN(403),
	/*  412 : 전송된 정보를 해석할 수 없습니다. */
	REAUTHORIZE(412),
	/* 423 : 사용자 데이터 업로드가 되지 않음 */
	USER_DATA_UPLOAD_NOT_COMPLETE(423),
	/* 426 : 업그레이드가 필요 */
	UPGRADE_REQUIRED(426),
	/* 500 : 서버 오류 */
	INTERNAL_SERVER_ERROR(500),
	/* 501 : 지원되지 않는 서비스입니다. */
	NOT_IMPLEMENTED(501),
	/* 503 : 서비스를 이용하실 수 없습니다. */
	SERVICE_UNAVAILABLE(503),
	/* 600 : 시간이 올바르지 않습니다. */
	TIME_IS_NOT_CORRECT(600),
	
	/* 1001 : 아이템 존재하지 않음 */
	ITEM_DOES_NOT_EXISTS(1001),
	/* 1002 : 아이템 존재하지 않음 - OS 불일치 */
	ITEM_DOES_NOT_EXISTS_BY_OS(1002),
	/* 1003 : 아이템 존재하지 않음 - Region 불일치 */
	ITEM_DOES_NOT_EXISTS_BY_REGION(1003),
	
	/* 2000 : 이미 획득한 아이템입니다. */
	BILLING_ALREAY_PURCHAED_ITEM(2000),
	/* 2001 : 부적절한 아이템입니다. */
	BILLING_INVALID_ITEM(2001),
	/* 2002 : 코인이 부족합니다. */
	BILLING_NEED_MORE_COIN(2002),
	/* 2003 : 일시적인 네트워크 오류입니다. */
	BILLING_NETWORK_ERROR(2003),
	/* 2004 : 무료 아이템 */
	BILLING_FREE_ITEM(2004),
	/* 2005 : 유효하지 않은 사용자 정보입니다. */
	BILLING_INVALID_USER_ID(2005),
	/* 2006 : 아이템 정보를 가져오지 못했습니다. */
	BILLING_FAIL_LOAD_ITEM(2006),
	/* 2007 : 구매하지 않은 아이템 */
	BILLING_NOT_PURCAHSED(2007),
	
	/* 3001 : 인증 실패 */
	AUTHORIZE_FAILED(3001),
	/* 3002 : 라인 인증이 되지 않음 */
	LINE_AUTHENTICATION_FAILURE(3002),
	/* 3003 : 라인친구 초대하기에서 sendLink()호출시 발생한 에러 */
	LINE_API_POST_SENDLINK_ERROR(3003),
	/* 3004 : 라인친구리스팅하기에서 getFriends()호출시 발생한 에러 */
	LINE_API_GETFRIENDS_ERROR(3004),
	
	/* 4001 : 업데이트 안내 */
	NEED_TO_UPDATE(4001),
	/* 4002 : 강제 업데이트 */
	NEED_TO_MANDATORY_UPDATE(4002),
	
	/* --------------서버 점검 모드-------------- */
	/* 9000 : SERVICE_MAINTENANCE */
	SERVICE_MAINTENANCE(9000),
	/* 9001 : BILLING_MAINTENANCE */
	BILLING_MAINTENANCE(9001),
	/* 9002 : READ_ONLY_SERVICE */
	READ_ONLY_SERVICE(9002);
	
	/**
	 * NETWORK_UNAVAILABLE is 0 and success is OK (200). Zero does not mean success here.
	 */
	private final int typeNo;

	private static final SparseArray<ErrorType> sMap = new SparseArray<ErrorType>();
	static {
		ErrorType[] types = ErrorType.values();
		for (ErrorType errorType : types) {
			sMap.put(errorType.getTypeNo(), errorType);
		}
	}

	private ErrorType(int no) {
		typeNo = no;
	}

	public int getTypeNo() {
		return typeNo;
	}

     /**
      * Returns null for codes not listed, e.g. 404.
      */
     public static ErrorType get(Integer typeNo) {
          return sMap.get(typeNo);
      }


	/**
	 * Only these two count as maintenance in isMaintainActivity. SERVICE_MAINTENANCE (9000) is not
	 * included.
	 */
	public static ErrorType[] MAINTENANCE_ERROR_TYPE = new ErrorType[] {
        BILLING_MAINTENANCE,
        READ_ONLY_SERVICE};


    /**
     * True only when errorType is one of MAINTENANCE_ERROR_TYPE. A null argument returns false.
     */
    public static boolean isMaintainActivity(ErrorType errorType) {
        boolean isMaintain = false;
        for (ErrorType type : MAINTENANCE_ERROR_TYPE) {
            if (type == errorType) {
                isMaintain = true;
                break;
            }
        }
        return isMaintain;
    }
	

}
