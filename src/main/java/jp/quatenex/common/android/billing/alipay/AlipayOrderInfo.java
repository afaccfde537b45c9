package jp.quatenex.common.android.billing.alipay;

import java.util.Map;

import jp.quatenex.common.android.billing.util.TaggedLogger;

/**
 * Alipay 플러그인을 위한 주문 정보 구성기
 * 
 */
public class AlipayOrderInfo {
	private static TaggedLogger logger = new TaggedLogger("billing_plugin_alipay");
	
	/**
	 * extras 데이터로부터 주문 정보를 구성합니다.
	 * 
	 * @return 
	 * 		주문 정보 (없으면 빈 문자열)
	 */
	public static String getOrderInfo(Map<String, String> extras) {
		logger.debug("alipay extras start");
		for(Map.Entry<String,String> entry : extras.entrySet()) {
			logger.debug(entry.getKey() + ":" + entry.getValue());
		}
		logger.debug("alipay extras end");
		
		String orderInfo = extras.get("orderInfo");
		if( orderInfo == null) {
			orderInfo = "";
		}
		
		return orderInfo;
	}
}
