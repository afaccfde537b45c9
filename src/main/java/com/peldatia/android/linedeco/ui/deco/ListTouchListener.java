/*
 * Any touch on the list ends a scroll-restore suppression; returning false lets the list handle
 * the touch as usual.
 */
package com.peldatia.android.linedeco.ui.deco;

import android.view.MotionEvent;
import android.view.View;

class ListTouchListener implements View.OnTouchListener {

    final BaseListFragment owner;

    ListTouchListener(BaseListFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        owner.suppressScrollSync = false;
        return false;
    }

}
