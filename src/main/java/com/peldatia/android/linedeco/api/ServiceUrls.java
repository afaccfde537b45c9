/*
 * Builds the service's web addresses from the host registered for the current ServerMode, and
 * decides where my-page counts come from. API terms pages get a language query parameter. Help and
 * notice pages use a separate help host and add service, language and country codes; the notice
 * list also passes the time notices were last read. loadMypageCount sends a server request only
 * for a logged-in user whose data has been uploaded, and otherwise counts locally through
 * MypageCountTask.
 */
package com.peldatia.android.linedeco.api;

import android.util.Log;

import com.android.volleyextend.api.ApiRequests;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.bean.MypageType;
import com.peldatia.android.linedeco.bean.serverapi.BaseUserDataCount;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Locale;

public class ServiceUrls {

	/**
	 * Always plain http. The host is looked up by the mode current at call time, so switching
	 * modes affects only URLs built afterwards.
	 */
	private static String buildUrl(String uriPath) {
		return "http://" + LineDecoApplication.apiHostByEnv.get(ServerMode.getCurrent()) + uriPath;
	}

	/**
	 * The path must not already carry a query string, since '?language=' is appended directly.
	 * Under an en_US locale, /x.json gains ?language=en_US.
	 */
	public static String buildUrlWithLanguage(String uriPath) {
		return buildUrl(uriPath) + "?language=" + getLanguage();
	}

	public static String getPayTermsUrl() {
		return buildUrlWithLanguage("/service/terms/getPayTerms.json");
	}

	public static String getSpecificTradeLawUrl() {
		return buildUrlWithLanguage("/service/terms/getSpecificTradeLaw.json");
	}

	public static String getTermsOfServiceUrl() {
		return buildUrlWithLanguage("/service/terms/getTermsOfService.json");
	}

	public static String getPrivacyPolicyUrl() {
		return buildUrlWithLanguage("/service/terms/getPrivacyPolicy.json");
	}

	public static String getShareYourCreationsUrl() {
		return buildUrlWithLanguage("/service/terms/getShareYourCreations.json");
	}

	public static String getDmcaUrl() {
		return buildUrlWithLanguage("/service/terms/getDMCA.json");
	}

	/**
	 * Served from the app's bundled assets, independent of server mode.
	 */
	public static String getLegalNoticeUrl() {
		return "file:///android_asset/html/legal_notice.html";
	}

	public static String getHelpUrl() {
		return "http://" + LineDecoApplication.helpHostByEnv.get(ServerMode.getCurrent()) + "/help/listHelpCategory.nhn?serviceCode=linedeco&countryCode=" + ApiManager.getCountry() + "&languageCode=" + getLanguage();
	}

	public static String getNoticeListUrl() {
		String url = "http://" + LineDecoApplication.helpHostByEnv.get(ServerMode.getCurrent()) +
			"/notice/listNotice.nhn?serviceCode=linedeco&languageCode=" + getLanguage()
			+ "&countryCode=" + ApiManager.getCountry();
		// The read-time parameter is added only when a non-empty last notice time is stored.
		if (PreferenceHelper.getNoticeLastTime() != null && !PreferenceHelper.getNoticeLastTime().contentEquals("")) {
			try {
				// Encoded with the platform default charset. If encoding fails, the URL is
				// returned without the parameter.
				url += "&lastNoticeReadYmdt=" + URLEncoder.encode(PreferenceHelper.getNoticeLastTime(),
					Charset.defaultCharset().name());
			} catch (UnsupportedEncodingException e) {
				AppLog.debug(ServiceUrls.class.getSimpleName(), Log.getStackTraceString(e));
			}
		}
		return url;
	}

	/**
	 * index is sent as noticeNo unchanged.
	 */
	public static String getNoticeUrl(int index) {
		return "http://" + LineDecoApplication.helpHostByEnv.get(ServerMode.getCurrent()) +
			"/notice/viewNotice.nhn?serviceCode=linedeco&languageCode=" + getLanguage()
			+ "&countryCode=" + ApiManager.getCountry() + "&noticeNo=" + index;
	}

	/**
	 * mypageType affects only the local path; the server request takes no type.
	 */
	public static <T> void loadMypageCount(MypageType mypageType, ResultCallback<BaseUserDataCount> callback) {
		// Both conditions are required for the server path; otherwise counts are computed on the
		// device.
		boolean enableSyncVolley = PreferenceHelper.isUserDataUploaded() && SessionManager.isLoggedIn();
		if (enableSyncVolley) {
			ApiManager.enqueueRequest(ApiManager.buildRequest(ApiRequests.getUserDataCountRequest(),
				new MypageCountCallback(callback)));
		} else {
			// The empty-string argument is not read by MypageCountTask.
			new MypageCountTask(callback, mypageType).execute("");
		}
	}

	/**
	 * Returns the default locale's toString form, such as en_US or ja_JP, and falls back to en
	 * when there is no default.
	 */
	private static String getLanguage() {
		Locale locale = Locale.getDefault();
		if (locale == null) {
			return Locale.ENGLISH.toString();
		} else {
			return locale.toString();
		}
	}
}
