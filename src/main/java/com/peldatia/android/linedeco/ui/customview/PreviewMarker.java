/*
 * Marker interface with no methods; implementing it only tags a type.
 */
package com.peldatia.android.linedeco.ui.customview;

public interface PreviewMarker {
}
