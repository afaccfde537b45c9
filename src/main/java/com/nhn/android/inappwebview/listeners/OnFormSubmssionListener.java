package com.nhn.android.inappwebview.listeners;

/**
 * Handed to InAppBaseWebView.setOnUrlControlLister by the page's owner; the client keeps it until finish.
 */
public interface OnFormSubmssionListener
{
}
