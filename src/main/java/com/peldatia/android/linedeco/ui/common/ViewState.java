/*
 * States for ListFooterStateView: NONE leaves its footer as it is and HIDE hides it.
 */
package com.peldatia.android.linedeco.ui.common;

public enum ViewState {
    NONE,
    LOADING,
    ERROR,
    HIDE
}
