/*
 * Campaign load progress: INIT, then LOADING, then SUCCESS or ERROR.
 */
package com.peldatia.android.linedeco.ui.offerwall;

public enum LoadState {
    INIT, LOADING, SUCCESS, ERROR
}
