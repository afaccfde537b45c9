/*
 * Turns URL strings into navigation. openUrls sends web URLs to a view intent, parses linedeco
 * links into a Scheme, and offers other URLs to any app. A Scheme first meets three special
 * actions: closing the web view, going to the launcher and LINE sharing. After that it either
 * opens its end page through ActivityHelper or falls to handleScheme, which picks the guide, a tab
 * fragment or a tab change. A Scheme with no resolved SchemeInfo is dropped.
 */
package com.peldatia.android.linedeco.ui.main.scheme.parser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.peldatia.android.linedeco.bean.EndPageType;
import com.peldatia.android.linedeco.share.ShareHelper;
import com.peldatia.android.linedeco.ui.broadcast.LineMessageShareReceiver;
import com.peldatia.android.linedeco.ui.common.SchemeListener;
import com.peldatia.android.linedeco.ui.common.TabTagQueue;
import com.peldatia.android.linedeco.ui.main.MainActivity;
import com.peldatia.android.linedeco.ui.webview.DecoWebViewActivity;
import com.peldatia.android.linedeco.ui.webview.GuideWebViewActivity;
import com.peldatia.android.linedeco.util.ActivityHelper;
import com.peldatia.android.linedeco.util.StringUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;

public class SchemeLauncher {

	/**
	 * Returns null only when Uri.parse throws UnsupportedOperationException; openUrls skips such
	 * entries.
	 */
	public static Uri parseUri(String url) {
		Uri uri = null;
		try {
			uri = Uri.parse(url);
		} catch (UnsupportedOperationException e) {
			AppLog.error("SchemeParser", e.getLocalizedMessage());
		}
		return uri;
	}

	public static boolean isLineDecoScheme(String url) {
		return url != null && url.startsWith("linedeco://");
	}

	/**
	 * Resolves through CommonSchemeType as "notice/{seq}", which is NOTICE_DETAIL with seq 554.
	 */
	public static String getDefaultNoticeUri() {
		return "linedeco://notice/554";
	}

	public static boolean isValidScheme(Scheme scheme) {
		return scheme != null && scheme.getSchemeInfo() != null;
	}

	private static SchemeListener findTabFragment(FragmentManager fragmentManager, String tag) {
		Fragment fragment = fragmentManager.findFragmentByTag(tag);
		if (fragment instanceof SchemeListener) {
			return (SchemeListener) fragment;
		}

		return null;
	}

	/**
	 * Used for schemes without an end page. A guide link opens only when it carries a seq. In
	 * MainActivity, a link with a seq or tag goes to the fragment named by the current tab queue's
	 * poll(), and is dropped if that is no SchemeListener. A bare link there is broadcast as a tab
	 * change. Any other context starts MainActivity with the scheme.
	 */
	private static void handleScheme(Context context, Scheme scheme) {
		if (context == null) {
			return;
		}

		if (!isValidScheme(scheme)) {
			return;
		}

		if (scheme.getSchemeInfo() == CommonSchemeType.GUIDE) {
			Intent intent = new Intent(context, GuideWebViewActivity.class);
			if (scheme.hasSeq()) {
				intent.putExtras(GuideWebViewActivity.buildArguments(String.valueOf(scheme.getSeq())));
				context.startActivity(intent);
			}

		} else if (context instanceof MainActivity) {
			// 지금 탭을 변경하거나, 현재 탭의 딥한 화면을 오픈해야 한다
			MainActivity mainActivity = (MainActivity) context;
			if (scheme.hasSeq() || scheme.hasTag()) {
				TabTagQueue queue = mainActivity.getCurrentTabQueue();
				SchemeListener schemeListener = findTabFragment(mainActivity.getSupportFragmentManager(), queue.poll());
				if (schemeListener != null) {
					schemeListener.handleScheme(scheme);
				}
			} else {
				Intent intent = new Intent("com.peldatia.android.linedeco.ui.main.LineDecoActivity.change_tab");
				intent.putExtra("scheme", scheme);
				LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
			}
		} else {
			ActivityHelper.startMainWithScheme(context, scheme);
		}

	}

	/**
	 * The three special actions are tried in order, and the first match ends the method, so a
	 * WEBVIEW_CLOSE link never reaches ActivityHelper.
	 */
	private static void handleSchemeWithEndPage(Context context, Scheme scheme) {
		if (context == null) {
			return;
		}

		if (!isValidScheme(scheme)) {
			return;
		}

		SchemeInfo schemeType = scheme.getSchemeInfo();

		if (handleWebViewClose(schemeType, context)) {
			return;
		}

		if (handleGoToLauncher(schemeType, context)) {
			return;
		}

		if (handleShareLine(schemeType, scheme.getSeq(), context)) {
			return;
		}

		if (schemeType.getEndPageType() != null) {
			ActivityHelper.runSchemeAction(context, scheme);

			// Offerwall, point and login pages, endPageOnly links and links with a seq or tag only
			// open the end page. Any other end page link, such as a bare notice link, also
			// switches the tab behind it: by broadcast inside MainActivity, or by starting
			// MainActivity elsewhere.
			if (schemeType.getEndPageType() == EndPageType.OFFERWALL || schemeType.getEndPageType() == EndPageType.MY_POINTS
					|| schemeType.getEndPageType() == EndPageType.FREE_POINTS
					|| schemeType.getEndPageType() == EndPageType.LOGIN_PAGE
					|| schemeType.getEndPageType() == EndPageType.LOGIN_POPUP) {
			} else if (scheme.isEndPageOnly()) {

			} else if (scheme.hasSeq() || scheme.hasTag()) {
			} else {
				if (context instanceof MainActivity) {
					Intent intent = new Intent("com.peldatia.android.linedeco.ui.main.LineDecoActivity.change_tab");
					intent.putExtra("scheme", scheme);
					LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
				} else {
					ActivityHelper.startMainWithScheme(context, scheme);
				}
			}

		} else {
			handleScheme(context, scheme);
		}
	}

	/**
	 * Consumes the close link in any context, but only finishes a DecoWebViewActivity, a
	 * GuideWebViewActivity or a subclass of either.
	 */
	private static boolean handleWebViewClose(SchemeInfo schemeType, Context context) {
		// 웹뷰내에서 화면 닫는 경우
		if (schemeType == CommonSchemeType.WEBVIEW_CLOSE) {
			if (DecoWebViewActivity.class.isAssignableFrom(context.getClass()) || GuideWebViewActivity.class.isAssignableFrom(context.getClass())) {
				((Activity) context).finish();
			}
			return true;
		}
		return false;
	}

	/**
	 * Sends the user to the launcher first, then closes the calling screen. The context must be an
	 * Activity here for the cast to succeed.
	 */
	private static boolean handleGoToLauncher(SchemeInfo schemeType, Context context) {
		// 웹뷰내에서 바로가기 화면으로 이동시키는 경우
		if (schemeType == CommonSchemeType.WEBVIEW_GO_TO_LAUCNHER) {
			goToHome(context);
			if (context instanceof GuideWebViewActivity) {
				((GuideWebViewActivity) context).onDismissed();
			} else {
				((Activity) context).finish();
			}
			return true;
		}
		return false;
	}

	private static boolean handleShareLine(SchemeInfo schemeType, int seq, Context context) {
		// 라인의 LINE 공유하기를 통해서 넘어온 경우
		if (schemeType == CommonSchemeType.SHARE_LINE) {
			LineMessageShareReceiver.sendLineMessageShared(context, seq);
			return true;
		}
		return false;
	}

	/**
	 * Entries are handled in order. A web URL is always started. A URL that is neither web nor
	 * linedeco ends the loop once some app opens it; if no app opens it, the loop moves on to the
	 * next entry.
	 */
	public static void openUrls(Context context, String urls) {
		if (TextUtils.isEmpty(urls)) {
			return;
		}

		String[] strings = StringUtils.split(urls, ",");
		if (strings == null) {
			return;
		}

		for (String url : strings) {
			Uri uri = parseUri(url);
			if (uri != null) {
				if (URLUtil.isNetworkUrl(url)) {
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					context.startActivity(intent);
				} else if (isLineDecoScheme(url)) {
					handleSchemeWithEndPage(context, new Scheme(uri));
				} else {
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						context.startActivity(intent);
						return;
					} catch (ActivityNotFoundException ignore) {
						// empty
					}
				}
			}
		}
	}

	/**
	 * When Facebook is installed, only URLs for the matched page open, and they open in the
	 * Facebook app; any other URL opens nothing. Otherwise the URL goes out through ACTION_VIEW.
	 */
	public static void openUrl(Context context, String url) {
		if (StringUtils.isEmpty(url)) {
			return;
		}
		if (ShareHelper.isFacebookInstalled(context)) {
			openFacebookUrl(context, url);
		} else {
			Uri uri = parseUri(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(intent);
		}
	}

	private static void openFacebookUrl(Context context, String url) {
		String facebookUrl = null;

		// The posts prefix is tested first because it also starts with the page prefix. The post
		// id is the text after "/posts/".
		if (url.startsWith("https://m.facebook.com/example.page/posts/")) {
			String[] params = url.split("/posts/");
			if (params.length > 1) {
				facebookUrl = "fb://post/YOUR_FACEBOOK_PAGE_ID_" + params[1];
			}
		} else if (url.startsWith("https://m.facebook.com/example.page")) {
			facebookUrl = "fb://page/YOUR_FACEBOOK_PAGE_ID";
		}

		if (!StringUtils.isEmpty(facebookUrl)) {
			try {
				Uri uri = parseUri(facebookUrl);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				context.startActivity(intent);
			} catch (ActivityNotFoundException ignore) {
				// empty
			}
		}


	}

	public static void goToHome(Context context) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		// FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static boolean isShareLineUrl(String url) {
		if (!StringUtils.isBlank(url)) {
			Scheme scheme = new Scheme(Uri.parse(url));
			SchemeInfo schemeType = scheme.getSchemeInfo();
			if (schemeType != null && schemeType == CommonSchemeType.SHARE_LINE) {
				return true;
			}
		}

		return false;
	}

	public static boolean isEventWebView(Scheme scheme) {
		return scheme != null && scheme.getSchemeInfo() != null && scheme.getSchemeInfo() == EventSchemeType.EVENT_WEBVIEW;
	}

}
