/*
 * Listener handed to the edit-icons activity's icon-applying step, and it acts only on the final
 * result. That result goes to IconApplyHelper.applyThemeRequestsFiltered along with the activity's
 * base theme, the captured icon list and its sendThemeStatIncrease value; progress and finish
 * events are ignored.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import com.peldatia.android.linedeco.ui.applier.iconapplier.IconApplierListener;
import com.peldatia.android.linedeco.ui.applier.iconapplier.IconApplyHelper;

import java.util.ArrayList;

class ApplyIconsCallback implements IconApplierListener {

    final ApplyThemeEditIconsActivity activity;
    /**
     * List captured at construction and passed unchanged to the helper when the result arrives.
     */
    final ArrayList icons;

    ApplyIconsCallback(ApplyThemeEditIconsActivity activity, ArrayList icons) {
        this.activity = activity;
        this.icons = icons;
    }

    @Override
    public void onIconUpdated(int count, boolean apply) {

    }

    @Override
    public void onResult(boolean result) {
        IconApplyHelper.applyThemeRequestsFiltered(activity.baseTheme, icons, activity.sendThemeStatIncrease, result);
    }

    @Override
    public void onFinished() {

    }
}
