package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.view.View;

/**
 * 검색 결과 유무에 따라 리스트 화면 변화.
 */
class ListVisibilityListener implements AppFilterListener {

    final ShortcutAppChooserDialog dialog;

    ListVisibilityListener(ShortcutAppChooserDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Every filter outcome sets the empty-result view explicitly, so it is hidden again once
     * matches return or the keyword is cleared.
     */
    @Override
    public void onNoMatchFound() {
        //검색 결과 없음 뷰를 표시한다.
        dialog.noAppInfoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMatchFound() {
        //검색 결과 없음 뷰를 숨긴다.
        dialog.noAppInfoView.setVisibility(View.GONE);
    }

    @Override
    public void onFilterCleared() {
        dialog.noAppInfoView.setVisibility(View.GONE);
    }

}
