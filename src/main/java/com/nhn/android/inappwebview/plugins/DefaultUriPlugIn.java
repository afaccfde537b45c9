/*
 * Plugin with code 1001 that claims every URL the WebView cannot load itself and passes it to
 * another app through UriActionRunner, using the Activity from its IWebServicePlugin. processURL
 * returns true when the URL counts as handled, and false when launching threw or no branch took
 * it.
 */
package com.nhn.android.inappwebview.plugins;

import android.app.Activity;
import android.webkit.WebView;

import com.nhn.android.inappwebview.UrlHelper;
import com.nhn.android.inappwebview.WebServicePlugin;
import com.nhn.android.inappwebview.ui.DialogManager;
import com.nhn.android.log.Logger;

public class DefaultUriPlugIn extends WebServicePlugin
{
	public IWebServicePlugin	mIWebServicePlugin	= null;

	public DefaultUriPlugIn(final IWebServicePlugin activity)
	{
		mIWebServicePlugin = activity;
	}

	@Override
	public int getPlugInCode()
	{
		return 1001;
	}

	@Override
	public boolean isMatchedURL(final String url)
	{
		return !UriActionRunner.isLoadableUriByWebView(url);
	}

	@Override
	public boolean processURL(final WebView view, final String url, final Object caller)
	{
		boolean result = true;
		final Activity activity = mIWebServicePlugin.onGetActivity();

		try
		{
			result = UriActionRunner.launchByDefaultUri(activity, url);
			// Reached only when the scheme handler failed. A phone URL on a device without
			// telephony gets the error dialog instead of the view/send fallback, and the result
			// stays false if mDialogManager is null.
			if (!result && !UriActionRunner.supportsTelephony(activity)
					&& UrlHelper.isPhoneRelatedUrl(url))
			{
				if (mDialogManager != null)
				{
					DialogManager.createTelephonyError(activity).show();
					result = true;
				}
			}
			else if (!result)
			{
				// the outcome of this fallback is not reported; the URL counts as handled
				UriActionRunner.launchByUnknowUri(activity, url);
				result = true;
			}
		} catch (final Exception e)
		{
			Logger.printStackTrace(e);
			result = false;
		}

		return result;
	}
}
