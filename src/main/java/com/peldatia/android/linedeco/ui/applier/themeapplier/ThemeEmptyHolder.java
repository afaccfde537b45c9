/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

class ThemeEmptyHolder {
}
