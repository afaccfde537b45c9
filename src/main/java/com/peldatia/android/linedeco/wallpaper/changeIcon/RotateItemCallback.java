/*
 * Handles the wallpaper change list fetched when changeWallpaper had no usable list. A non-empty
 * list is stored on the changer, cached in preferences as JSON with the current time, applied to
 * the Cony settings and used to pick and download one wallpaper. An empty or null list, or a
 * request error, clears the cache and forwards an error to the callback.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.content.Context;

import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaperChangeList;
import com.peldatia.android.linedeco.util.DecoUtils;
import com.peldatia.android.linedeco.util.StringUtils;

class RotateItemCallback implements ResultCallback<BaseWallpaperChangeList> {

    final WallpaperChanger controller;
    /**
     * This is the rotation counter as read before changeWallpaper incremented it.
     */
    final int index;
    final ResultCallback callback;
    final Context context;

    RotateItemCallback(WallpaperChanger controller, int index, ResultCallback callback, Context context) {
        this.controller = controller;
        this.index = index;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onResult(BaseWallpaperChangeList result) {
        // Cleared first so cancelRequests no longer tries to cancel a request that has already
        // answered.
        controller.wallpaperRotateRequest = null;
        Tracker.track(WallpaperChanger.TAG, "getWallpaperRotateItem END");
        controller.wallpaperList = result;
        if (controller.wallpaperList != null && controller.wallpaperList.size() > 0) {
            String jsonString = DecoUtils.toJson(controller.wallpaperList);
            // 다음 실행 시에 사용할 수 있도록 json string 형태로 urlList와 다운로드 날짜를 기록해둔다.
            if (StringUtils.isNotEmpty(jsonString)) {
                PreferenceHelper.setRandomWallpaperUrlList(jsonString);
                PreferenceHelper.setRandomWallpaperDownloadDate(System.currentTimeMillis());
            }

            controller.applyChangeSettings(result);
            // The modulo cycles the counter through the list; for example, index 7 with 5 items
            // selects item 2.
            BaseWallpaper newWallpaper = controller.wallpaperList.getList().get(index % controller.wallpaperList.size());
            controller.downloadWallpaperImage(newWallpaper, callback, context);
        } else {
            // A date of -1 and a null list invalidate the preference cache that changeWallpaper
            // reads when it has no list in memory.
            PreferenceHelper.setRandomWallpaperDownloadDate(-1);
            PreferenceHelper.setRandomWallpaperUrlList(null);
            callback.onError(ErrorType.ITEM_DOES_NOT_EXISTS);
        }
    }

    @Override
    public void onError(ErrorType type) {
        PreferenceHelper.setRandomWallpaperDownloadDate(-1);
        PreferenceHelper.setRandomWallpaperUrlList(null);
        this.callback.onError(type);
    }
}
