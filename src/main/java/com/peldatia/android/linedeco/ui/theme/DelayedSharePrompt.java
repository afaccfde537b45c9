/*
 * Runnable that, when run, passes its stored share source to the activity's handleShareAction, so
 * the share action can be deferred to whatever later runs it.
 */
package com.peldatia.android.linedeco.ui.theme;

import com.peldatia.android.linedeco.share.recommend.ShareSource;

class DelayedSharePrompt implements Runnable {

    final ThemeDetailActivity activity;

    final ShareSource recommendType;

    DelayedSharePrompt(ThemeDetailActivity activity, ShareSource recommendType) {
        this.activity = activity;
        this.recommendType = recommendType;
    }

    @Override
    public void run() {
        activity.handleShareAction(recommendType);
    }
}
