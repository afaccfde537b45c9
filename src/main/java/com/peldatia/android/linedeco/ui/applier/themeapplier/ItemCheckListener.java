/*
 * Receives each row checkbox change from AppCheckChangeListener, along with the row view, whether
 * the row has a linked app, and the row's icon.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;

public interface ItemCheckListener {
    public void onItemCheckChanged(View view, int position, boolean isValidLinkPackage, BaseIcon baseIcon, boolean isChecked);
}
