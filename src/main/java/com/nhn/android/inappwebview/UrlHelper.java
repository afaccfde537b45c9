package com.nhn.android.inappwebview;

import android.net.Uri;

/**
 * Tells the kinds of URLs the web view client and the plug-ins treat apart.
 */
public class UrlHelper {
	static final String LOGIN_HOST = "nid.naver.com";

	public static boolean isPhoneRelatedUrl(String url) {
		String scheme = Uri.parse(url).getScheme();
		return scheme != null && (scheme.equalsIgnoreCase("tel") || scheme.equalsIgnoreCase("sms")
				|| scheme.equalsIgnoreCase("smsto") || scheme.equalsIgnoreCase("mms") || scheme.equalsIgnoreCase("mmsto"));
	}

	public static boolean isNaverLogin(String url) {
		return isLoginPage(url, "login");
	}

	public static boolean isNaverLogout(String url) {
		return isLoginPage(url, "logout");
	}

	/**
	 * A page of a service that sends the user to the login page first.
	 */
	public static boolean isLoginRequiredNaverService(String url) {
		Uri uri = Uri.parse(url);
		return uri.getHost() != null && uri.getHost().endsWith(".naver.com") && uri.getQueryParameter("needLogin") != null;
	}

	/**
	 * The page to go to after the login, from the "url" parameter; null when it has none.
	 */
	public static String getNaverLoginTargetPage(String url) {
		return Uri.parse(url).getQueryParameter("url");
	}

	/**
	 * The page to go to after the logout, from the "returl" parameter; null when it has none.
	 */
	public static String getNaverLogoutTargetPage(String url) {
		return Uri.parse(url).getQueryParameter("returl");
	}

	private static boolean isLoginPage(String url, String action) {
		Uri uri = Uri.parse(url);
		String path = uri.getPath();
		return LOGIN_HOST.equals(uri.getHost()) && path != null && path.endsWith("." + action);
	}
}
