/*
 * Defines two font family constants, with ROBOTO first so its ordinal is 0.
 */
package com.peldatia.android.linedeco.ui.customview;

public enum FontFamily {
    ROBOTO, LINE
}
