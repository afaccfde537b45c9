// Stand-in for the LINE SDK's entry point (obfuscated c): hands out the API client b() and the
// auth manager c(). Sign-in succeeds for one local account; nothing leaves the device.
package jp.elvivan.android.sdk;

import jp.elvivan.android.sdk.api.LineApiClient;
import jp.elvivan.android.sdk.internal.login.LineAuthManagerImpl;

public class c_2 {

    private static final c_2 instance = new c_2();

    private final LineAuthManagerImpl authManager = new LineAuthManagerImpl();
    private final LineApiClient apiClient = new LineApiClient(authManager);

    public static c_2 a() {
        return instance;
    }

    public LineApiClient b() {
        return apiClient;
    }

    public LineAuthManagerImpl c() {
        return authManager;
    }
}
