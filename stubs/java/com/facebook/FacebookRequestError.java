// Stand-in for the Facebook SDK's FacebookRequestError: the error code and sub-code of a Graph
// answer.
package com.facebook;

public final class FacebookRequestError {

    private final int errorCode;
    private final int subErrorCode;
    private final String message;

    FacebookRequestError(int errorCode, int subErrorCode, String message) {
        this.errorCode = errorCode;
        this.subErrorCode = subErrorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getSubErrorCode() {
        return subErrorCode;
    }

    @Override
    public String toString() {
        return "{code: " + errorCode + ", subcode: " + subErrorCode + ", message: " + message + "}";
    }
}
