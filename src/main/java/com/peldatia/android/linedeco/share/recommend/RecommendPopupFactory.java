/*
 * Builds the recommend share popup as a screen-sized PopupWindow, wires its background, cancel,
 * tip and share listeners, fills in share app icons and sets messages by ShareSource. The
 * listeners call back into shareToApp and dismissWindow here, and the activity and listener
 * notification come from the RecommendShareManager passed in. Screen size is read once in the
 * constructor, so every popup this factory builds uses that size.
 */
package com.peldatia.android.linedeco.share.recommend;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.share.BackgroundLoader;
import com.peldatia.android.linedeco.share.ShareHelper;
import com.peldatia.android.linedeco.share.ShareLauncher;
import com.peldatia.android.linedeco.share.ShareType;
import com.peldatia.android.linedeco.ui.applier.iconapplier.util.LauncherIconReader;

import java.util.ArrayList;

class RecommendPopupFactory {

    final RecommendShareManager manager;

    private int screenWidth;

    private int screenHeight;

    public RecommendPopupFactory(RecommendShareManager manager) {
        this.manager = manager;
        // The display size in pixels becomes the width and height of each popup window.
        DisplayMetrics displayMetrics = manager.activity.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    public PopupWindow createPopup(ShareSource source, BaseDeco baseDeco, ShareType shareInfo) {
        View popupView = View.inflate(manager.activity, R.layout.popup_recommend_share, null);

        // The window is made before the listeners because the background, cancel and share
        // listeners each keep it so they can dismiss it.
        final PopupWindow popup = createPopupWindow(popupView);
        ImageView backgroundView = (ImageView) popupView.findViewById(R.id.recommendSharePopup_backgroundClickableArea);
        backgroundView.setOnClickListener(new BackgroundClickListener(this, popup));

        RecommendShareView shareView = (RecommendShareView) popupView.findViewById(R.id.recommendSharePopup_recommendShareView);
        shareView.setRecommendShareViewListener(createListener(source, popup, baseDeco, shareInfo));

        shareView.setOnClickCancelButtonListener(new CancelClickListener(this, popup, source));

        // Listeners are wired before this check; with no share apps the built views are dropped
        // and null is returned, which showPopup reports as false.
        ArrayList<ResolveInfo> apps = getShareApps(manager.activity);
        if (apps == null || apps.isEmpty()) {
            return null;
        }
        addAppIcons(shareView, apps);

        setMessages(manager.activity, shareView, source);

        addTip(source, shareView);

        return popup;
    }

    private void addTip(ShareSource source, RecommendShareView shareView) {
        // The tip appears only after applying a wallpaper from a pack, and only when
        // LauncherIconReader reports that a launcher is available.
        if (source == ShareSource.AFTER_APPLY_WALLPAPER_AT_PACK && LauncherIconReader.isLauncherAvailable()) {
            shareView.showTip(manager.activity.getString(R.string.android_restore_icons_tip_question), new TipClickListener(this));
        }
    }

    private RecommendShareListener createListener(ShareSource source, PopupWindow popup, BaseDeco baseDeco, ShareType shareInfo) {
        return new PopupShareListener(this, source, baseDeco, shareInfo, popup);
    }

    void shareToApp(BaseDeco baseDeco, ResolveInfo appResolveInfo) {
        // The share type is taken from the deco again, not from the one given to createPopup; if
        // it is null, nothing is launched and no listener is notified.
        ShareType shareInfo = ShareHelper.getShareType(baseDeco);

        if (shareInfo != null) {
            ShareLauncher.shareToApp(manager.activity, shareInfo, baseDeco, appResolveInfo);
            manager.notifyListeners();
        }
    }

    void dismissWindow(PopupWindow window) {
        if(window != null) {
            window.dismiss();
        }
    }

    private PopupWindow createPopupWindow(View popupView) {
        PopupWindow popup = new PopupWindow(popupView, screenWidth, screenHeight, true);
        popup.setAnimationStyle(R.style.ShareRecommendPopupAnimation);
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(manager.activity.getResources()
                .getDrawable(R.drawable.empty_img));
        return popup;
    }

    /**
     * Recommend share view 에 표시할 공유 앱 목록을 구하는 method
     * - 저장된 이름 목록과 activity 이름이 같은 앱을 그 순서대로 앞에 두고
     * - 나머지 앱을 뒤에 붙인다.
     */
    private ArrayList<ResolveInfo> getShareApps(Context context) {
        ArrayList<ResolveInfo> resultApps = new ArrayList<ResolveInfo>();
        ArrayList<String> bookmarkedPackageNames = BackgroundLoader.getSharePackageNames(context);
        ArrayList<ResolveInfo> shareApps = ShareHelper.queryShareApps(context);
        // A null query result stops the popup, while an empty one yields an empty list that
        // createPopup also rejects.
        if (shareApps == null) {
            return null;
        }

        int count = bookmarkedPackageNames.size();
        // Each saved name, in order, moves the first share app with an equal activity name into
        // the result, and unmatched names are skipped; for example, names [B, A] with apps [A, C,
        // B] give [B, A, C].
        for (int i = 0; i < count; i++) {
            String packageName = bookmarkedPackageNames.get(i);
            for (int idx = 0, size = shareApps.size(); idx < size; idx++) {
                ResolveInfo info = shareApps.get(idx);
                String activityName = info.activityInfo.name;
                if (activityName != null && activityName.contentEquals(packageName)) {
                    resultApps.add(info);
                    // The break right after removal keeps the stale size and index from being used
                    // again, and the removal stops a repeated saved name from picking the same app
                    // twice.
                    shareApps.remove(idx);
                    break;
                }
            }
        }
        resultApps.addAll(shareApps);

        return resultApps;
    }

    private void addAppIcons(RecommendShareView shareView, ArrayList<ResolveInfo> resolveInfos) {
        final int count = resolveInfos.size();
        // At most three app icons are added; for example, five apps show the first three plus
        // see-all, while exactly three apps show no see-all icon.
        for (int i = 0; i < count && i < 3; i++) {
            shareView.addAppIcon(resolveInfos.get(i));
        }

        if (count > 3) {
            shareView.addSeeAllIcon();
        }
    }

    /**
     * ShareSource 에 따라 Message text 를 설정한다.
     */
    private void setMessages(Context context, RecommendShareView shareView, ShareSource source) {
        if (context == null) {
            return;
        }

        // A source not listed here, such as WALLPAPER_LIKE_SHARE, leaves the large message and
        // icon as the layout sets them, but still gets the small message below.
        if (source == ShareSource.AFTER_APPLY_WALLPAPER_AT_WP_DETAIL ||
                source == ShareSource.AFTER_APPLY_WALLPAPER_AT_PACK ||
                source == ShareSource.AFTER_USING_DECO_AT_COLLECTION ||
                source == ShareSource.AFTER_APPLY_WIDGET) {
            shareView.setLargeMessage(context.getString(R.string.android_share_recommend_after_apply_wallpaper));
        } else if (source == ShareSource.AFTER_SAVE_TO_GALLERY_AT_WP_DETAIL ||
                source == ShareSource.AFTER_SAVE_TO_GALLERY_AT_PACK) {
            shareView.setLargeMessage(context.getString(R.string.android_share_recommend_after_save_to_gallery));
        } else if (source == ShareSource.AFTER_SAVE_TO_LINE_PROFILE_AT_WP_DETAIL) {
            shareView.setLargeMessage(context.getString(R.string.android_share_recommend_after_apply_to_linedeco));
        } else if (source == ShareSource.PACK_LIKE_SHARE ||
                source == ShareSource.ICON_LIKE_SHARE ||
                source == ShareSource.AFTER_PRESS_LIKE_AT_COLLECTION ||
                source == ShareSource.WIDGET_LIKE_SHARE) {
            shareView.setLargeMessage(context.getString(R.string.android_share_recommend_after_like));
            shareView.setMessageBarIcon(R.drawable.share_liked);
        } else if (source == ShareSource.AFTER_KEEP_CURRENT_WALLPAPER_AT_PACK) {
            shareView.setLargeMessage(context.getString(R.string.android_share_recommend));
            // Here the message bar icon is removed and the small message is hidden, so the small
            // text set below stays invisible.
            shareView.applyCompactMessageBar();
            shareView.hideSmallMessage();
        }

        shareView.setSmallMessage(context.getString(R.string.android_share_recommend));
    }
}
