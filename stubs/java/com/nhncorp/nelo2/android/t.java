// Stand-in for the NELO2 crash reporter's log levels (obfuscated t).
package com.nhncorp.nelo2.android;

public enum t {
    ALL
}
