package com.peldatia.android.linedeco.ui.common;

import com.peldatia.android.linedeco.bean.ErrorType;

/**
 * Data 뷰
 */
public interface DataView<T> {

    public void onEmptyData();

    /**
     * Takes the data loaded for the given page; the other methods switch overall state.
     */
    public void onDataLoaded(int pageNumber, T result);

    public void onErrorOccurred(ErrorType errorType);

    public void onLoading();

    public void onLoadFinished();
}
