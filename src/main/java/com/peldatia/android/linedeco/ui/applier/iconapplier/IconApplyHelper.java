/*
 * Copies an applied request's app details into its BaseIcon and passes the icon to ApiManager,
 * both for single icons and for whole themes. applyRequest fills in the theme sequence, linked
 * package, used name and activity name, sends the apply call with a callback that ignores results,
 * and saves the icon to the cache. The theme methods store the theme in the session manager, run
 * applyRequest for each request with isThemed false, and optionally submit the collected icon
 * sequence numbers. Original-icon requests are not sent to the server.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.IconInfo;
import com.peldatia.android.linedeco.bean.ItemAppInfo;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.ui.broadcast.ThemeDownloadReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * 아이콘 리스트에서 적용된 아이콘,테마 정보를 Sever의 API를 호출
 */
public class IconApplyHelper {
    public static final String TAG = IconApplyHelper.class.getSimpleName();

    /**
     * One shared callback that ignores every result and error from applyIcon.
     */
    private static ResultCallback<Boolean> noOpCallback = new NoOpResultCallback();

    public static void applyRequest(IconApplyRequest request, boolean isThemed) {
        if (request == null || !request.isValid()) {
            return;
        }
        // The theme methods collect sequence numbers before calling here, so original-icon
        // requests still appear in the submitted list.
        if (request.getApplyType() == IconInfo.IconApplyType.ORGINAL_ICON) {
            return;
        }

        BaseIcon icon = request.getIcon();
        BaseTheme theme = request.getTheme();
        ItemAppInfo appInfo = request.getAppInfo();

        // The theme sequence is copied only when the request is themed and has a theme. Otherwise
        // the icon keeps whatever value it already had.
        if (request.isThemed() && theme != null) {
            icon.setThemeSeq(theme.getThemeSeq());
        }
        icon.setLinkPackage(appInfo.getPackageName());
        icon.setUsedIconName(request.getTitle());
        // getActivityInfo() is dereferenced, so any request reaching this line must carry activity
        // info.
        icon.setActivityInfoName(appInfo.getActivityInfo().name);

        // The cache save does not wait on the callback, which does nothing with the outcome.
        ApiManager.applyIcon(icon, noOpCallback);
        ApiManager.saveToCache(icon);

        // The isThemed parameter, not request.isThemed(), decides whether to submit. The flag that
        // is sent is the request's own.
        if (isThemed) {
            ApiManager.submitWithFlag(request.getIcon(), request.isThemed());
        }
    }

    public static void applyThemeRequests(BaseTheme theme, ArrayList<IconApplyRequest> requests, boolean needSend) {
        if (theme == null || requests == null) {
            return;
        }

        LineDecoApplication.sessionManager.saveOrUpdate(theme);

        // Collects the icon sequence of each request in list order, including requests that
        // applyRequest then returns from early.
        List<Integer> validSeqList = new ArrayList<Integer>();

        for (IconApplyRequest req : requests) {
            validSeqList.add(req.getIcon().getIconSeq());
            applyRequest(req, false);
        }

        // The list is submitted only when needSend is set. The theme flag submission and the
        // broadcast below always run.
        if (needSend) {
            ApiManager.submitWithList(theme, validSeqList);
        }

        ApiManager.submitWithFlag(theme, true);

        ThemeDownloadReceiver.sendThemeDownload(LineDecoApplication.getAppContext(), theme);
    }

    public static void applyThemeRequestsFiltered(BaseTheme theme, ArrayList<IconApplyRequest> requests, boolean filterOut, boolean needSend) {
        if (theme == null || requests == null) {
            return;
        }

        // With filterOut set, the theme is neither stored, flagged nor broadcast. Only the
        // per-request apply and the optional list submission run.
        if (!filterOut) {
            LineDecoApplication.sessionManager.saveOrUpdate(theme);

            ApiManager.submitWithFlag(theme, true);

            ThemeDownloadReceiver.sendThemeDownload(LineDecoApplication.getAppContext(), theme);
        }

        List<Integer> validSeqList = new ArrayList<Integer>();

        for (IconApplyRequest req : requests) {
            // Null icons are left out of the list, but applyRequest still runs for that request.
            if (req.getIcon() != null) {
                validSeqList.add(req.getIcon().getIconSeq());
            }
            applyRequest(req, false);
        }

        if (needSend) {
            ApiManager.submitWithList(theme, validSeqList);
        }
    }
}
