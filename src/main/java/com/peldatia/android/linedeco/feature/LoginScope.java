/*
 * Each scope carries the path ProviderAuthHandler passes to fetchUserByBi; None passes an empty
 * string.
 */
package com.peldatia.android.linedeco.feature;

public enum LoginScope {
    /** None */
    None(""),
    /** Home */
    Home("home");

    String path;

    LoginScope(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
