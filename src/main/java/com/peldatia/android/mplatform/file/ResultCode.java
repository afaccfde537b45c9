package com.peldatia.android.mplatform.file;

/**
 * Outcome of an upload. SUCCESS needs HTTP 200 and a body code of 0.
 */
public enum ResultCode {
    SUCCESS(200),
    SERVER_ERR(0),
    NETWORK_ERR(-1),
    INVALID_PARAM(-2),
    SERVER_URL_ERR(-3);

    private int code;

    ResultCode(int code) {
        this.code = code;
    }
}
