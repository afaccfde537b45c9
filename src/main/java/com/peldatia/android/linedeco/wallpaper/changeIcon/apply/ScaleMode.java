/*
 * Named scale choices; ApplyRequest holds one and starts it at PORTRAIT.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon.apply;

public enum ScaleMode {
    STANDARD,
    PORTRAIT,
    ENTIRE;
}
