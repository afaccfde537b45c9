package com.peldatia.android.linedeco.feature;

public enum LoginProvider {
    /** Authorized via the Line application */
    LINE_APP("line"),
    /** Authorized via the Line account */
    LINE_ACCOUNT("line"),
    /** Authorized via Facebook */
    FACEBOOK("facebook"),
    /** Authorized via WeChat */
    WECHAT("wechat");

    /**
     * Both LINE constants share the name "line", so getName cannot tell them apart.
     */
    private String name;

    LoginProvider(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
