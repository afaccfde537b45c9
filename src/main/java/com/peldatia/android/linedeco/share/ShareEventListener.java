package com.peldatia.android.linedeco.share;

import android.content.pm.ResolveInfo;

/**
 * What the share dialog reports: the app picked from its list, Facebook, or the copy-link item.
 */
public interface ShareEventListener {
    void onShareToApp(ResolveInfo resolveInfo);

    void onShareToFacebook();

    void onCopyLink();
}
