package com.peldatia.android.linedeco;

import com.peldatia.android.linedeco.api.ServerMode;

/**
 * The server mode the app starts in: LOCAL when the system property linedeco.server names a host
 * ("127.0.0.1:PORT"), else REAL.
 */
public class DefaultServerEnv {
    public static final ServerMode defaultEnv = System.getProperty("linedeco.server") != null ? ServerMode.LOCAL : ServerMode.REAL;
}
