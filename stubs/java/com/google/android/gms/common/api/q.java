// Stand-in for Google Play services' connection callbacks under their obfuscated name q (a(Bundle)
// connected, b(int) suspended); a q is a GoogleApiClient.ConnectionCallbacks.
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface q extends GoogleApiClient.ConnectionCallbacks {

    void a(Bundle connectionHint);

    void b(int cause);

    @Override
    default void onConnected(Bundle connectionHint) {
        a(connectionHint);
    }

    @Override
    default void onConnectionSuspended(int cause) {
        b(cause);
    }
}
