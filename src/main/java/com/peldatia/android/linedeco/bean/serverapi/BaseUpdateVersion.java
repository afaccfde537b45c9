package com.peldatia.android.linedeco.bean.serverapi;

import java.io.Serializable;

/**
 * The lowest app version the server supports. enforce makes the update mandatory; message is shown
 * to the user (the app's own text when empty).
 */
public class BaseUpdateVersion implements Serializable {
    private static final long serialVersionUID = 6185425994006853064L;

    String minimumVersion;
    boolean enforce;
    String message;

    public String getMinimumVersion() {
        return minimumVersion;
    }

    public boolean isEnforce() {
        return enforce;
    }

    public String getMessage() {
        return message;
    }
}
