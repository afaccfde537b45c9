/*
 * Six states with no behavior of their own; the code here only declares them.
 */
package com.peldatia.android.linedeco.ui.common;

public enum LoadMoreState {
    NONE,
    LOADING,//로딩중
    ERROR_MORE,
    ERROR,
    HIDE,
    NONE_PERSONAL_DATA;
}
