/*
 * Handles a row checkbox toggle. It reads the row's position and layout from the checkbox tag,
 * then either stores the new state on the adapter's item and recolors the row, or unchecks the box
 * when the item has no linked app. Finally it notifies the adapter's listener.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import android.view.View;
import android.widget.CompoundButton;

class AppCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final AppIconListAdapter adapter;

    AppCheckChangeListener(AppIconListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        ItemCheckTag tag = (ItemCheckTag) buttonView.getTag();
        int index = tag.getPosition();
        AppIconItem item = adapter.items.get(index);

        if (item.hasAppInfo()) {
            item.setChecked(isChecked);
            adapter.applyItemBackground(adapter.context.getResources(), tag.getLayout(), isChecked);

        } else {
            // Rows without an app cannot stay checked, and the item's own flag is left unchanged.
            // Because setChecked(false) fires this listener again with false, a rejected check
            // notifies the item listener twice: first with true, then with false.
            buttonView.setChecked(false);
        }

        if (adapter.itemListener != null) {
            adapter.itemListener.onItemCheckChanged((View) buttonView.getParent(), index, item.hasAppInfo(), item.getIcon(), isChecked);
        }
    }

}
