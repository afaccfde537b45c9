/*
 * Display styles passed to PushNotification.show; BOTH reaches its default branch, which posts
 * nothing.
 */
package com.peldatia.android.linedeco.ui.push;

public enum PushDisplayMode
{
    NOTIFICATION,
    HEADS_UP,
    BOTH
}
