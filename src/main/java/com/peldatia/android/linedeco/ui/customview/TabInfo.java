/*
 * Holds one tab's tag, fragment class and arguments, plus the fragment created for it and whether
 * it is detached.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.os.Bundle;
import android.support.v4.app.Fragment;

final class TabInfo {
    final String tag;
    final Class<?> fragmentClass;
    /**
     * The constructor doesn't set this, so it starts null.
     */
    Fragment fragment;

    Bundle args;
    boolean detached;

    TabInfo(String _tag, Class<?> _class, Bundle _args, boolean detached) {
        tag = _tag;
        fragmentClass = _class;
        args = _args;
        this.detached = detached;
    }
}
