/*
 * Posts a purchase confirmation form to the billing server and turns the JSON reply, or any
 * failure, into a ConfirmResult built with the order id. The server's own status is used when the
 * body parses. Otherwise the code sets 92 for a missing body or a transport error, 91 when the
 * host still cannot be resolved after retries, and 99 when the request cannot be built, the JSON
 * is bad or any other exception occurs.
 */
package jp.quatenex.common.android.billing.api;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import jp.quatenex.common.android.billing.confirm.ConfirmInfo;
import jp.quatenex.common.android.billing.confirm.ConfirmResult;
import jp.quatenex.common.android.billing.net.HttpClientFactory;
import jp.quatenex.common.android.billing.net.RequestBuilder;
import jp.quatenex.common.android.billing.util.TaggedLogger;

/**
 * 결제 확인 호출 API
 */
public class ConfirmPurchaseApi {

	/** 로거 */
	public static TaggedLogger logger = new TaggedLogger("billing");

	/**
	 * With a limit of 3, a host that never resolves gets four attempts in all: at counts 0, 1 and
	 * 2 the call retries, and at count 3 it gives status 91.
	 */
	private final int maxRetryCount = 3;
	/**
	 * This counter is held on the instance and confirmPurchase never resets it, so the three
	 * retries are counted across every call made on the same object.
	 */
	private int retryCount = 0;


	/** 
	 * 결제 확인 작업
	 * 
	 * @param info 구매 확인 요청에 필요한 정보
	 */
	public ConfirmResult confirmPurchase(ConfirmInfo info) {

		logger.debug("confirmPurchase url : " + info.url);
		HttpClientFactory.applyApiDelay();

		ConfirmResult confirmResult = new ConfirmResult(info.nhnOrderId);

		HttpClient httpClient = HttpClientFactory.createHttpClient();
		ArrayList<NameValuePair> params = RequestBuilder.buildConfirmParams(info);
		HttpPost httpPost = HttpClientFactory.createFormPost(info.url, params);

		if (httpPost == null) {
			confirmResult.status = 99;
			confirmResult.message = "HttpPost create fail "+  info.url;
		} else {
			try {
				HttpResponse resp = httpClient.execute(httpPost);
				HttpEntity entity = resp.getEntity();

				if (entity != null){
					String entityStr = EntityUtils.toString(entity);
					logger.debug("confirmPurchase response:" + entityStr);

					JSONObject jo = new JSONObject(entityStr);

					// getInt throws JSONException when status is absent or not numeric, which ends
					// in status 99; the optional fields default to empty text or false.
					confirmResult.status = jo.getInt("status");
					confirmResult.message = jo.optString("msg","");
					confirmResult.errorCode = jo.optString("errorCode","");
					confirmResult.returnParam= jo.optString("returnParam","");
					confirmResult.level = jo.optString("level","");
					confirmResult.retry = jo.optBoolean("retriable",false);

				} else {
					confirmResult.status = 92;
				}
			}catch(UnknownHostException uhe){
				// This catch must stay ahead of the IOException one, because UnknownHostException
				// is an IOException subclass and would otherwise be reported as status 92 without
				// a retry.
				logger.debug("BillingAPI confirmPurchase UnknownHostException", uhe);
				// 최대 횟수까지 재시도
				if(this.retryCount < this.maxRetryCount ){
					this.retryCount++;
					// The nested call's result replaces this one, so the caller gets the outcome
					// of the last attempt.
					confirmResult =  this.confirmPurchase(info);
				}else{
					confirmResult.status = 91;
				}
			} catch (ClientProtocolException cpe) {
				logger.debug("BillingAPI confirmPurchase ClientProtocolException", cpe);
				confirmResult.status = 92;
				confirmResult.message = "ClientProtocolException";
			} catch (IOException ioe) {
				logger.debug("BillingAPI confirmPurchase IOException", ioe);
				confirmResult.status = 92;
				confirmResult.message = "ClientProtocolException";
			} catch (JSONException je) {
				logger.debug("BillingAPI confirmPurchase JSONException", je);
				confirmResult.status = 99;
				confirmResult.message = "ClientProtocolException";
			} catch (Exception e) {
				logger.debug("BillingAPI confirmPurchase Exception", e);
				confirmResult.status = 99;
				confirmResult.message = "ClientProtocolException";
			}
		}

		return confirmResult;
	}
}
