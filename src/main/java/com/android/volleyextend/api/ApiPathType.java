/*
 * Categories that ApiRequestFactory switches on to choose a request subclass.
 */
package com.android.volleyextend.api;

public enum ApiPathType {
	DECO, DECO_AUTH, LOG, HTML;
}
