/*
 * Posted by LoginCheckCallback when the first login check passes. It reveals the hidden root and
 * calls onContentReady with the state captured in onViewCreated.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.view.View;

class ShowViewAfterLoginRunnable implements Runnable {
    final LoginCheckCallback parent;

    ShowViewAfterLoginRunnable(LoginCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.root.setVisibility(View.VISIBLE);
        parent.fragment.onContentReady(parent.root, parent.savedInstanceState);
    }
}
