/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.peldatia.android.linedeco.ui.customview;

class CustomViewStub {
}
