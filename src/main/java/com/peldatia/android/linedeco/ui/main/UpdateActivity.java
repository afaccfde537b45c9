/*
 * Empties the content view and shows an update-required dialog whose dismissal is handled by
 * UpdateDismissListener. The message is the "update_message" extra, or a string resource when that
 * extra is missing or empty.
 */
package com.peldatia.android.linedeco.ui.main;

import android.os.Bundle;
import android.text.TextUtils;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;
import com.peldatia.android.linedeco.ui.dialog.UpdateRequiredDialog;

/**
 * Update Activity
 */
public class UpdateActivity extends BaseActionBarActivity {


    @Override
    protected void onResume() {
        super.onResume();
        trackSite(UpdateActivity.class.getSimpleName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        clearContentView();
        String defaultMessage = getString(R.string.android_please_update_to_latest_version);
        // TextUtils.isEmpty treats both null and "" as empty, so either one falls back to the
        // default message.
        String message = (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("update_message")))
                ? getIntent().getStringExtra("update_message")
                : defaultMessage;
        showUpdateDialog(message);
    }

    private void showUpdateDialog(String message) {
        UpdateRequiredDialog dialog = new UpdateRequiredDialog(this);
        dialog.setMessage(message);
        dialog.setOnDismissListener(new UpdateDismissListener(this));
        dialog.show();
    }

}
