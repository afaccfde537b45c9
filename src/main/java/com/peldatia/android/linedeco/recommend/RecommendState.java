/*
 * Load states of the campaign list; needsRefresh starts a load only from INIT or from an expired
 * SUCCESS.
 */
package com.peldatia.android.linedeco.recommend;

public enum RecommendState {
    INIT, LOADING, SUCCESS, ERROR
}
