package com.peldatia.android.linedeco.util;

/**
 * 재시도를 위한 key 및 지정 정보
 *
 */
public enum RetryKey {
    /**
     * maxRetries stays -1, which RetryCounter treats as sending on every call.
     */
    Volley("Volley"),
    /**
     * With 100, RetryCounter sends the first message and then one in every 99.
     */
    VolleyTimeout("Volley", 100);

    private String label = null;

    private int maxRetries = -1;

    RetryKey(String label) {
        this.label = label;
    }

    RetryKey(String label, int maxRetries) {
        this.label = label;
        this.maxRetries = maxRetries;
    }

    String getLabel() {
        return this.label;
    }

    int getMaxRetries() {
        return this.maxRetries;
    }
}
