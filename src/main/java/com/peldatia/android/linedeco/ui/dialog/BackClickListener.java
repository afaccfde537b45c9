/*
 * Turns a tap on an AppListDialog row into an onAppSelected call with that row's data, then
 * dismisses the dialog.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.AdapterView;

class BackClickListener implements AdapterView.OnItemClickListener {
    final AppListDialog dialog;

    BackClickListener(AppListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        FriendsSelectCallback item = dialog.items.get(position);
        // Type 10 rows come from addApp; a row of any other type reports isResolveInfo as false.
        boolean isResolveInfo = item.getType() == 10;
        ResolveInfo info = item.getInfo();
        this.dialog.onAppSelected(info, isResolveInfo, item.getLabel(), position);
        dialog.dismiss();
    }
}
