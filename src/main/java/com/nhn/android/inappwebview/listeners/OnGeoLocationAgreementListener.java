package com.nhn.android.inappwebview.listeners;

/**
 * Asked when a page wants the location; true keeps the request pending until the user agrees.
 */
public interface OnGeoLocationAgreementListener
{
	public boolean onRequestLocationAgreement(String origin);
}
