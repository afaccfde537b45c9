// Stand-in for Google Play services' connection failure listener under its obfuscated name r
// (a(ConnectionResult)); an r is a GoogleApiClient.OnConnectionFailedListener.
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public interface r extends GoogleApiClient.OnConnectionFailedListener {

    void a(ConnectionResult result);

    @Override
    default void onConnectionFailed(ConnectionResult result) {
        a(result);
    }
}
