package com.peldatia.towel.api.model;

/**
 * The weather API's answer: code 0 means success, message describes the code and result holds the
 * endpoint's model.
 */
public class ApiResponse<T> {
    private int code;
    private String message;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
