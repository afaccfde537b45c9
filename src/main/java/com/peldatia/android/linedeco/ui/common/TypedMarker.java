/*
 * An empty generic interface that declares no methods or constants.
 */
package com.peldatia.android.linedeco.ui.common;

public interface TypedMarker<T> {
}
