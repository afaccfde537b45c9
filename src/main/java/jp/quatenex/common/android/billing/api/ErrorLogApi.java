/*
 * Sends a user's failed-purchase records to the billing server as a JSON text POST and reports
 * whether the server accepted them. It returns true only when the reply parses and its status is
 * 0. A missing body, any other status, and any exception raised while sending or parsing are
 * logged and give false.
 */
package jp.quatenex.common.android.billing.api;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import jp.quatenex.common.android.billing.net.HttpClientFactory;
import jp.quatenex.common.android.billing.net.RequestBuilder;
import jp.quatenex.common.android.billing.report.PurchaseFailInfo;
import jp.quatenex.common.android.billing.util.TaggedLogger;

/**
 * 구매 실패 로그 전송 API
 */   
public class ErrorLogApi {

	/** 로거 */
	public static TaggedLogger logger = new TaggedLogger("billing");


    /**
     * 구매 실패에 대한 전송 API
     * 
     * @param url 로깅처리에 전송될 Bill Server URL 정보
     * @param userHash user Identification
     * @param failInfos 결제 실패정보 전송 parameter 정보
     * @return 정상처리시 true, 실패시 false 반환
     */
    public boolean sendFailLog(String url, String userHash, List<PurchaseFailInfo> failInfos) {
		boolean ret = false;
		logger.debug("sendFailLog url : "+  url);
		
		HttpClient httpClient = HttpClientFactory.createHttpClient();
		// The client and request are built before the try block, so an exception thrown while
		// building them is not caught here and reaches the caller.
		HttpPost httpPost = HttpClientFactory.createTextPost(url, RequestBuilder.buildErrorLogJson(userHash, failInfos).toString());

		try {
			HttpResponse resp = httpClient.execute(httpPost);
			HttpEntity entity = resp.getEntity();

			if (entity != null){
				String entityStr = EntityUtils.toString(entity);
				logger.debug("sendFailLog response:" + entityStr);

				JSONObject jo = new JSONObject(entityStr);
				// getInt throws when status is absent or non-numeric; the final catch logs that
				// and leaves the result false.
				int status = jo.getInt("status");

				if (status == 0) {
					ret = true;
				} 
			} else {
				logger.debug("sendFailLog response null");
			}  

		} catch (UnknownHostException e) {
			logger.debug("ErrorLogAPIImpl UnknownHostException", e); 
		} catch (ClientProtocolException e) {
			logger.debug("ErrorLogAPIImpl ClientProtocolException", e);
		} catch (IOException e) {
			logger.debug("ErrorLogAPIImpl IOException", e);
		} catch (Exception e) {
			logger.debug("ErrorLogAPIImpl Exception", e);
		}

		return ret;
	}

}
