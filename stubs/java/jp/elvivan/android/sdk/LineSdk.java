// Stand-in for the LINE SDK's readable entry point: the same SDK as c_2, for the app's own
// jp.elvivan files.
package jp.elvivan.android.sdk;

import jp.elvivan.android.sdk.login.AuthManager;

public class LineSdk {

    private static final LineSdk instance = new LineSdk();

    public static LineSdk getInstance() {
        return instance;
    }

    public AuthManager getAuthManager() {
        return c_2.a().c();
    }
}
