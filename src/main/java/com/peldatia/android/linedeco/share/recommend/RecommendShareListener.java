/*
 * Callbacks from the share view for a tap on the see-all icon or on a single app icon.
 */
package com.peldatia.android.linedeco.share.recommend;

import android.content.pm.ResolveInfo;

public interface RecommendShareListener {
    void onSeeAll();
    void onAppSelected(ResolveInfo app);
}
