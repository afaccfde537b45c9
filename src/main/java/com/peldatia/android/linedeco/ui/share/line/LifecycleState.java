/*
 * Two constants, RESUME and PAUSE, with no fields or behavior.
 */
package com.peldatia.android.linedeco.ui.share.line;

/**
 * 생명주기 상태
 */
enum LifecycleState {
    RESUME,
    PAUSE
}
