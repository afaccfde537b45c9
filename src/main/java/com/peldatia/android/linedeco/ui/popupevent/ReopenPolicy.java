package com.peldatia.android.linedeco.ui.popupevent;

/**
 * How long a dismissed popup stays hidden; see calculateReopenTime.
 */
enum ReopenPolicy {
    DO_NOT_SHOW,

    /**
     * 오늘 하루열지 않음
     */
    AFTER_24HOUR_REOPEN,
}
