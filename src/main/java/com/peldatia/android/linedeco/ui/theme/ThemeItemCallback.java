/*
 * Typed marker for BaseTheme that holds a ThemeCollectionFragment and declares no behavior of its
 * own.
 */
package com.peldatia.android.linedeco.ui.theme;

import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.ui.common.TypedMarker;

class ThemeItemCallback implements TypedMarker<BaseTheme> {

    final ThemeCollectionFragment fragment;

    ThemeItemCallback(ThemeCollectionFragment fragment) {
        this.fragment = fragment;
    }
}
