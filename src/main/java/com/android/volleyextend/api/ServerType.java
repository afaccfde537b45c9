/*
 * Named server kinds, declared as a plain enum with no fields.
 */
package com.android.volleyextend.api;

public enum ServerType {
    DECO_API, MAGAZINE, BILLINGGATEWAY, OFFERWALL_API
}
