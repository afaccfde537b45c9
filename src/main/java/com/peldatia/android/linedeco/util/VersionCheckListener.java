/*
 * Receives the outcome of VersionUtil.fetchMinimumVersion: supported, outdated, or a request error
 * with its ErrorType.
 */
package com.peldatia.android.linedeco.util;

import com.peldatia.android.linedeco.bean.ErrorType;

public interface VersionCheckListener {

    /**
     * サポート可能
     */
    void onVersionSupported();

    /**
     * エラー
     */
    void onVersionError(ErrorType errorType);

    /**
     * バージョンアップ可能
     */
    void onVersionOutdated();

}
