// Stand-in for the NELO2 crash reporter's crash report modes (obfuscated e).
package com.nhncorp.nelo2.android;

public enum e {
    SLIENT
}
