package com.peldatia.android.linedeco.ui.common;

import com.peldatia.android.linedeco.bean.ErrorType;

/**
 * Data 뷰
 */
public interface DataView<T> {

    public void showEmpty();

    /**
     * Binds one item to the given position; the other methods switch overall state.
     */
    public void setItem(int position, T item);

    public void showError(ErrorType errorType);

    public void showLoading();

    public void hideLoading();
}
