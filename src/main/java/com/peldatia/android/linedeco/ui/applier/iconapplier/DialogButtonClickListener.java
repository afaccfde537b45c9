/*
 * Shared click handler for two buttons of the app chooser dialog, told apart by view id. The erase
 * button empties the search bar; the cancel button closes the dialog with a cancelled result and
 * logs an analytics event.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.app.Activity;
import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;

class DialogButtonClickListener implements View.OnClickListener {
    final ShortcutAppChooserDialog dialog;

    DialogButtonClickListener(ShortcutAppChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.applyIconDialog_eraseButton:
                // 검색어 초기화 버튼.
                if (dialog.searchBar.length() > 0) {
                    dialog.searchBar.setText("");
                }
                break;
            case R.id.applyIconDialog_cancelTextView:
                // 목록 닫기 버튼
                dialog.setResult(Activity.RESULT_CANCELED);
                dialog.finish();
                FlurryTracker.logTypedEvent(EventCode.DETAIL_ICON_APPS_SEEALL_CANCEL);
                break;
        }
    }
}
