// Stand-in for Google Play services' availability check (obfuscated e): these stand-ins are the
// services, so they are always there.
package com.google.android.gms.common;

import android.content.Context;

public class e {

    public static int a(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
