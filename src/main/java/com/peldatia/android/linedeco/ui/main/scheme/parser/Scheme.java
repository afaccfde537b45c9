/*
 * Parses a linedeco Uri once, in the constructor, into several values. These are a normalized
 * lookup path, a numeric seq or a text tag, origin flags from the query string, and the SchemeInfo
 * that SchemeTypeResolver picks for the host and path. Parsing reads the uri field rather than its
 * argument, so the field must be set first. Only the Uri goes into a Parcel; SchemeCreator
 * rebuilds the rest by parsing again.
 */
package com.peldatia.android.linedeco.ui.main.scheme.parser;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.List;

public class Scheme implements Parcelable {

	private Uri uri;

	private String packageName;

	private long seq;

	private String tag;

	private String path;

	private SchemeInfo schemeInfo;

	private boolean fromThis;

	/**
	 * 이 값이 true일 경우 home 화면을 보여주지 않고 해당 화면만 보여준다.
	 */
	private boolean endPageOnly;

	private boolean fromWidget;

	private boolean fromNotification;

	private boolean fromEventWebView;

	private boolean fromHome;

	private String appName;

	/**
	 * Assigned before parseUri because isValid, hasSeq, hasTag and buildPath all read this.uri.
	 */
	public Scheme(Uri uri) {
		this.uri = uri;
		parseUri(uri);
	}

	/**
	 * True when the last path segment is all digits, as in "wallpaper/category/7". Length is not
	 * checked, so a segment too long for a long still counts.
	 */
	public boolean hasSeq() {
		if (isValid() && uri.getPathSegments().size() != 0) {
			return TextUtils.isDigitsOnly(uri.getPathSegments().get(uri.getPathSegments().size() - 1));
		} else {
			return false;
		}
	}

	/**
	 * True when the second-to-last segment is literally "tag", whatever follows it, as in
	 * "wallpaper/tag/blue".
	 */
	public boolean hasTag() {
		if (isValid() && uri.getPathSegments().size() > 1) {
			return TextUtils.equals(uri.getPathSegments().get(uri.getPathSegments().size() - 2), "tag");
		} else {
			return false;
		}
	}

	private String buildPath(Uri uri) {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(this.uri.getHost());

		if (!hasSeq() && !hasTag()) {
			if ("/".equals(this.uri.getPath())) {
				return stringBuilder.toString();
			} else {
				return stringBuilder.append(this.uri.getPath()).toString();
			}
		} else {
			List<String> pathSegments = this.uri.getPathSegments();
			for (int i = 0, size = pathSegments.size() - 1; i < size; i++) {
				stringBuilder.append("/");
				stringBuilder.append(pathSegments.get(i));
			}

			if (hasSeq()) {
				stringBuilder.append("/").append("{seq}");
			} else if (hasTag()) {
				stringBuilder.append("/").append("{tag}");
			}

			return stringBuilder.toString();
		}

	}

	private void parseUri(Uri uri) {

		AppLog.debug("parse", "uri:" + uri);

		if (isValid()) {

			AppLog.debug("parse", "uri.size:" + uri.getPathSegments().size());
			AppLog.debug("parse", "uri.getPathSegments():" + uri.getPathSegments());

			// The last segment is read once. A digit string that Long.parseLong rejects leaves seq
			// at 0 while hasSeq stays true.
			if (uri.getPathSegments().size() > 0) {
				String seqString = uri.getPathSegments().get(uri.getPathSegments().size() - 1);
				if (hasSeq()) {
					try {
						seq = Long.parseLong(seqString);
					} catch (NumberFormatException e) {
						AppLog.debug("parse", "seq out of range:" + seqString);
					}
				} else if (hasTag()) {
					tag = seqString;
				}
			}

			fromThis = TextUtils.equals(uri.getQueryParameter("from"), "this") | TextUtils.equals(uri.getQueryParameter("from"), "eventWebView");

			endPageOnly = TextUtils.equals(uri.getQueryParameter("endPageOnly"), "true");

			fromWidget = TextUtils.equals(uri.getQueryParameter("fromWidget"), "true");

			fromNotification = TextUtils.equals(uri.getQueryParameter("fromNotification"), "true");

			fromEventWebView = TextUtils.equals(uri.getQueryParameter("from"), "eventWebView");

			fromHome = TextUtils.equals(uri.getQueryParameter("from"), "home");

			packageName = uri.getQueryParameter("packageName");

			appName = uri.getQueryParameter("appName");

			// The key must exist before resolution because SchemeTypeResolver matches against it.
			// When isValid fails, path and schemeInfo both stay null.
			path = buildPath(uri);

			schemeInfo = SchemeTypeResolver.resolveScheme(uri.getHost(), path);

			AppLog.debug("parse", "mSchemeInfo:" + schemeInfo);
		}
	}

	private boolean isValid() {
		return uri != null && uri.getHost() != null && uri.getPathSegments() != null;
	}

	public Uri getUri() {
		return uri;
	}

	public String getLinedecoUrl() {
		if (this.path == null) {
			return null;
		} else {
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append("linedeco").append("://");

			if ("/".equals(this.path.substring(this.path.length() - 1))) {
				stringBuilder.append(this.path.substring(0, this.path.length() - 1));
			} else {
				stringBuilder.append(this.path);
			}
			return stringBuilder.toString();
		}
	}

	/**
	 * The cast keeps only the low 32 bits of the parsed long.
	 */
	public int getSeq() {
		return (int) seq;
	}

	public String getTag() {
		return tag;
	}

	public SchemeInfo getSchemeInfo() {
		return schemeInfo;
	}

	public boolean isFromThis() {
		return fromThis;
	}

	public boolean isEndPageOnly() {
		return endPageOnly;
	}

	public boolean isFromWidget() {
		return fromWidget;
	}

	public String getAppName() {
		return appName;
	}

	public boolean isFromNotification() {
		return fromNotification;
	}

	public boolean isFromEventWebView() {
		return fromEventWebView;
	}

	public boolean isFromHome() {
		return fromHome;
	}

	/**
	 * The scheme this launch opens, or null when the Uri resolves to no page.
	 */
	public Scheme getTarget() {
		return schemeInfo == null ? null : this;
	}

	/**
	 * A notification opened the app while the user has push turned off.
	 */
	public boolean isPushDisabled() {
		// Reads the preference at call time, so the result can differ from when the Scheme was
		// parsed.
		return fromNotification && !PreferenceHelper.isReceiveNoti();
	}

	public boolean isOfferwallBoot() {
		return schemeInfo == CommonSchemeType.OFFERWALL;
	}

	public static final Creator<Scheme> CREATOR = new SchemeCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only the Uri is written; every other field is derived again when SchemeCreator reads it
		// back.
		dest.writeParcelable(uri, 0);
	}
}
