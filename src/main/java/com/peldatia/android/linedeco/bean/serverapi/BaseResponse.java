/*
 * Base for server responses: keeps the integer result code that LineDecoBaseResult requires and is
 * Serializable, so subclasses can be passed on as serialized objects.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import com.peldatia.android.linedeco.bean.LineDecoBaseResult;

import java.io.Serializable;

public class BaseResponse implements LineDecoBaseResult, Serializable {

    private static final long serialVersionUID = 2306069381935958438L;

    int code;

    @Override
    public int getCode() {
        return code;
    }


    /**
     * Always returns null; this class stores no message text.
     */
    @Override
    public String getMessage() {
        return null;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }
}
