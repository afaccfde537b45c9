/*
 * Runs the adapter filter on every text change in the chooser's search bar, so results update per
 * keystroke; the before and after hooks do nothing.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final ShortcutAppChooserDialog dialog;

    SearchTextWatcher(ShortcutAppChooserDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * EditText에 문자열이 업데이트 될때마다 지속적으로 호출됨
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Skips filtering until the dialog's adapter exists. Erasing the text passes an empty
        // string, which restores the full app list.
        if (dialog.applier != null && s != null) {
            dialog.applier.filter(s.toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
