/*
 * Builds the dialog's list from the installed share apps. Apps whose package is in
 * ShareIntentFactory.packageNames come first, in that array's order, followed by a Facebook item
 * and then a copy-link item. A selection is mapped back to one of the three ShareEventListener
 * calls.
 */
package com.peldatia.android.linedeco.share;

import android.app.Activity;
import android.content.pm.ResolveInfo;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.dialog.AppListDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The share dialog of a detail page: the share apps (those of ShareIntentFactory.packageNames
 * first), Facebook after them and "copy link" last. A pick is reported to the listener.
 */
public class ShareDialog extends AppListDialog {

    private final ShareEventListener listener;
    private final String facebookLabel;

    public ShareDialog(Activity activity, ShareEventListener listener) {
        super(activity, activity.getString(R.string.android_share_dialog_title));
        this.listener = listener;
        facebookLabel = activity.getString(R.string.android_share_facebook);

        final List<String> firstPackages = Arrays.asList(ShareIntentFactory.packageNames);
        ArrayList<ResolveInfo> apps = ShareHelper.queryShareApps(activity);
        Collections.sort(apps, new Comparator<ResolveInfo>() {
            @Override
            public int compare(ResolveInfo left, ResolveInfo right) {
                // Ranks run from 0 to the array size, so the subtraction cannot overflow.
                // Collections.sort is stable, so unlisted apps keep their query order after the
                // listed ones.
                return rank(left) - rank(right);
            }

            private int rank(ResolveInfo info) {
                int index = firstPackages.indexOf(info.activityInfo.packageName);
                // Every unlisted package ranks as the array size, after all listed ones. For
                // example, com.twitter.android ranks 3 and an unlisted app ranks 6.
                return index < 0 ? firstPackages.size() : index;
            }
        });
        for (ResolveInfo app : apps) {
            addApp(app);
        }
        addItem(R.drawable.share_facebook, facebookLabel, indexOfPackage(ShareIntentFactory.packageNames));
        addItem(R.drawable.share_copylink, activity.getString(R.string.android_share_copy_link), -1);
    }

    @Override
    public void onAppSelected(ResolveInfo info, boolean isResolveInfo, String label, int position) {
        if (isResolveInfo) {
            listener.onShareToApp(info);
        } else if (facebookLabel.equals(label)) {
            listener.onShareToFacebook();
        } else {
            listener.onCopyLink();
        }
    }
}
