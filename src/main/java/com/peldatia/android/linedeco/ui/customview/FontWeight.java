/*
 * Defines six font weight constants; THIN comes last, so ordinal order isn't weight order.
 */
package com.peldatia.android.linedeco.ui.customview;

public enum FontWeight {
    LIGHT, REGULAR, MEDIUM, BOLD, EXTRA_BOLD, THIN
}
