/*
 * Receives head-up popup gestures, a tap or a swipe away; dismissal follows either.
 */
package com.peldatia.android.linedeco.ui.push;

public interface HeadUpCallback {

    void onTap();

    void onSwipe();
}
