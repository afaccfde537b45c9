/*
 * Posted by LoginStateCallback on success. It makes the hidden root visible, then lets the
 * fragment fill it through onContentReady with the saved state captured in onViewCreated.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.view.View;

class ShowViewAfterAuthRunnable implements Runnable {
    final LoginStateCallback parent;

    ShowViewAfterAuthRunnable(LoginStateCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.root.setVisibility(View.VISIBLE);
        parent.fragment.onContentReady(parent.root, parent.savedInstanceState);
    }
}
