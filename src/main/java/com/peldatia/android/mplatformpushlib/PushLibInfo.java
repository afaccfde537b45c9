/*
 * Declares an empty final class with no fields or methods.
 */
package com.peldatia.android.mplatformpushlib;

public final class PushLibInfo {
}
