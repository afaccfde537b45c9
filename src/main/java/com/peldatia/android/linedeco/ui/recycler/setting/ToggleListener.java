/*
 * Switch listener that, on each check change, takes its holder's current click info, attaches the
 * switch view to it and hands it to the holder's item click listener.
 */
package com.peldatia.android.linedeco.ui.recycler.setting;

import android.widget.CompoundButton;

import com.peldatia.android.linedeco.ui.recycler.adapter.DecoItemList;

class ToggleListener implements CompoundButton.OnCheckedChangeListener {

    final ToggleSettingHolder holder;

    ToggleListener(ToggleSettingHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        DecoItemList item = holder.getClickInfo();
        item.bindView(buttonView);
        holder.getClickListener().onItemClick(item);
    }
}
