/*
 * Generic single-method callback that receives one result of type T.
 */
package com.peldatia.android.linedeco.ui.deco;

/**
 * 콜백
 */
public interface Callback<T> {
    public void onResult(T result);
}
