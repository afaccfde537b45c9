/*
 * Resets isLoading to false before calling loadIconList, the same flag state both edit-icons error
 * callbacks leave behind.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import android.view.View;

/**
 * 클릭하면 로딩 상태를 초기화하고 Icon 목록을 다시 불러온다.
 */
class EditIconsClickListener implements View.OnClickListener {

    final ApplyThemeEditIconsActivity activity;

    EditIconsClickListener(ApplyThemeEditIconsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.isLoading = false;
        activity.loadIconList();
    }

}
