package com.peldatia.android.linedeco.api;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.Dummy;
import com.peldatia.android.linedeco.util.logging.AppLog;

/**
 * 결과를 로그로만 남기는 ResultCallback<br/>
 * 서버 응답 결과 중 {@link ErrorType} 이 있는경우에는 무시된다.
 */
final class LogResultCallback implements ResultCallback<Dummy> {

    @Override
    public void onResult(Dummy result) {
        AppLog.debug("ApiManager", "result:" + result);
    }

    /**
     * Errors are dropped here: nothing is logged and no caller is told the request failed.
     */
    @Override
    public void onError(ErrorType errorType) {
    }
}
