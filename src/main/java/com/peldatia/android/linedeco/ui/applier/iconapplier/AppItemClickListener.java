/*
 * Handles taps in the app chooser list. The see-all entry switches the adapter to the full app
 * list; any other app either opens the rename confirmation or is returned at once as the activity
 * result, closing the dialog.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldatia.android.linedeco.bean.ItemAppInfo;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;

class AppItemClickListener implements AdapterView.OnItemClickListener {
    final ShortcutAppChooserDialog dialog;

    AppItemClickListener(ShortcutAppChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent resultIntent;
        // The item is fetched before the see-all check, so position must lie inside the display
        // list even for the see-all row.
        ItemAppInfo appInfo = dialog.applier.getDisplayList().get(position);
        if (dialog.applier.isSeeAllAppAt(position)) {
            dialog.applier.loadLoadingBitmap();
            FlurryTracker.logTypedEvent(EventCode.DETAIL_ICON_APPS_SEEALL);
        } else {
            if (dialog.shouldCallRenameDialog()) {
                // 사용자 타이틀 수정을 허용할 경우, 확인 다이얼로그 호출.
                dialog.startConfirmDialog(appInfo);
            } else {
                // 사용자 타이틀 수정을 허용하지 않을 경우, 즉시 finish()
                resultIntent = new Intent();
                // No rename happens on this path, so the unchanged app name is returned as the
                // title.
                resultIntent.putExtra("item_appinfo", appInfo);
                resultIntent.putExtra("edited_title", appInfo.getAppName());
                // The position is echoed back from the launching intent, and is -1 when the
                // launcher did not supply one.
                resultIntent.putExtra("position_at_listView", dialog.getIntent().getIntExtra("position_at_listView", -1));
                dialog.setResult(Activity.RESULT_OK, resultIntent);
                dialog.finish();
            }
        }
    }
}
