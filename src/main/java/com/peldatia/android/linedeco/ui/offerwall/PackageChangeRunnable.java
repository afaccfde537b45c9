/*
 * Runs on the UI thread for each received broadcast. When the intent's data names the detail
 * screen's campaign package, it marks the campaign installed and switches the download button
 * text.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.PreferenceHelper;

class PackageChangeRunnable implements Runnable {

    final PackageChangeReceiver receiver;
    final Intent intent;

    PackageChangeRunnable(PackageChangeReceiver receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void run() {

        Uri uri = intent.getData();
        if (uri != null) {
            // For a URI such as package:com.example.app, the scheme-specific part is
            // com.example.app.
            String packageName = uri.getSchemeSpecificPart();
            if (receiver.activity.campaign.getPackageName().equals(packageName)) {
                // The completion layout is shown only while the CPI install banner flag is set.
                if (PreferenceHelper.isDetailOfferwallCpiInstallBanner()) {
                    receiver.activity.completeLayout.setVisibility(View.VISIBLE);
                }
                receiver.activity.downloadButton.setText(receiver.activity.getString(R.string.android_offerwall_detail_button2));
                receiver.activity.installed = true;
            }
        }

    }

}
