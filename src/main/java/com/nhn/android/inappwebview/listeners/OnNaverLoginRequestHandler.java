package com.nhn.android.inappwebview.listeners;

/**
 * Takes over login and logout pages; returning true means the page was handled and is not loaded.
 */
public interface OnNaverLoginRequestHandler
{
	public boolean onRequestLogin(String targetPage, boolean inProgress);

	public boolean onRequestLogout(String targetPage);
}
