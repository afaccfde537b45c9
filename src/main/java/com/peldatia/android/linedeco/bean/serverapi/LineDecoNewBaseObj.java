package com.peldatia.android.linedeco.bean.serverapi;

import com.peldatia.android.linedeco.bean.LineDecoBaseResult;

import java.io.Serializable;

/**
 * The content server's answer: a result code (200 on success), a message and the payload that the
 * endpoint's result class describes.
 */
public class LineDecoNewBaseObj<T> implements LineDecoBaseResult, Serializable {
    private static final long serialVersionUID = -2469301885742466410L;

    int code;
    String message;
    T payload;

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getPayload() {
        return payload;
    }
}
