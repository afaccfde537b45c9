/*
 * Empty package-private class that declares no fields, constructors or methods.
 */
package com.peldatia.android.linedeco.util;

class Marker {
}
