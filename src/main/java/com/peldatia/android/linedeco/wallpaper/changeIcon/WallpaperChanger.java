/*
 * Picks, downloads and hands off the next wallpaper of a server-provided rotation, and creates the
 * home-screen shortcut to WallpaperChangeActivity. changeWallpaper advances a rotation index kept
 * in preferences and gets the list from memory, from a preference cache under one day old, or from
 * a fetch answered by RotateItemCallback. It then starts an image download whose callbacks apply
 * the result. Those callbacks update the package fields for the list, the pending requests and the
 * current image. With keepHistory, each replaced image goes onto a bounded stack that
 * restoreLastWallpaper pops, and release cancels requests, recycles history bitmaps and drops the
 * list.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.api.ApiRequest;
import com.android.volleyextend.imageloader.BitmapDecodeRequest;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaperChangeList;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaperList;
import com.peldatia.android.linedeco.ui.applier.iconapplier.util.LauncherIconReader;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.WallpaperDownloadRecorder;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop.BitmapUtils;
import com.peldatia.android.linedeco.util.DecoFileUtil;
import com.peldatia.android.linedeco.util.DecoUtils;
import com.peldatia.android.linedeco.util.FileUtils;
import com.peldatia.android.linedeco.util.StringUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.android.linedeco.wallpaper.changeIcon.handler.ApplyCallback;
import com.peldatia.android.linedeco.wallpaper.changeIcon.apply.ApplyRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

public class WallpaperChanger {
    static final String TAG = WallpaperChanger.class.getSimpleName();
    private static final String wallpaperFilePath = Environment.getExternalStorageDirectory() + "/wallpaper.png";


    /**
     * 히스토리 스택이 필요한 경우, 유지 여부.
     */
    private boolean keepHistory = false;

    /**
     * 만약 keepHistory가 참일 경우, 이 개수까지 이전 배경화면 내역을 남긴다.
     */
    private int maxHistorySize = 5;
    /**
     * The newest entry is on top. clearHistory sets this to null and pushToHistory recreates it,
     * so every reader checks for null.
     */
    private Stack<ApplyRequest> historyStack = new Stack<ApplyRequest>();

    /**
     * True only while saveWallpaper runs, and isIdle reports the inverse.
     */
    private boolean saving;

    /**
     * Set when changeWallpaper starts a list fetch, and cleared by RotateItemCallback or
     * cancelRequests.
     */
    ApiRequest wallpaperRotateRequest;
    /**
     * Set when an image download starts; ImageLoadCallback, ImageErrorListener and cancelRequests
     * set it back to null.
     */
    BitmapDecodeRequest bitmapDrawableImageRequest;
    /**
     * The last downloaded request, set by ImageLoadCallback before the apply. The next
     * changeWallpaper pushes it onto the history stack when keepHistory is on.
     */
    ApplyRequest currentWallpaperImage;

    /**
     * The in-memory rotation list. Null means changeWallpaper must load it from the preference
     * cache or from the server.
     */
    BaseWallpaperList wallpaperList;

    /**
     * maxHistorySize limits the stack that pushToHistory keeps. keepHistory decides whether
     * changeWallpaper pushes, whether hasHistory reports entries and whether restoreLastWallpaper
     * acts.
     */
    public WallpaperChanger(boolean keepHistory, int maxHistorySize) {
        this.keepHistory = keepHistory;
        this.maxHistorySize = maxHistorySize;
    }

    /**
     * Reads the stored mode. -1 means undecided, so the launcher check sets it and creates the
     * shortcut when it returns 1. With 0 nothing happens, and with 1 the shortcut is created, with
     * forceUpdateShortcut bypassing the created flag.
     */
    public static void checkVersionAndCreateShortcut(Context context, boolean forceUpdateShortcut) {
        switch (PreferenceHelper.getUseRandomWallpaper()) {
            case -1:
                AppLog.debug(TAG, "checkVersionAndCreateShortcut UNKONWN");
                int initNoticeResult = initRandomWallpaperFlag(context);
                if (initNoticeResult > 0) createShortcut(context, WallpaperChangeActivity.class.getName(), forceUpdateShortcut);
                break;
            case 0:
                AppLog.debug(TAG, "checkVersionAndCreateShortcut NOT_USE_RANDOM_WALLPAPER");
                break;
            case 1:
                AppLog.debug(TAG, "checkVersionAndCreateShortcut USE_RANDOM_WALLPAPER");
                createShortcut(context, WallpaperChangeActivity.class.getName(), forceUpdateShortcut);
                break;
            default:
                break;
        }
    }

    /**
     * Stores and returns 0 when the lower-cased home launcher package contains the listed marker
     * and the lower-cased manufacturer does not contain the other one. Otherwise it stores and
     * returns 1, which is also the result for a null launcher name or a null manufacturer.
     */
    private static int initRandomWallpaperFlag(Context context) {
        String homeLauncher = LauncherIconReader.getHomePackageName(context);
        int result = 0;
        if (homeLauncher != null && homeLauncher.toLowerCase().contains("nttdocomo") && Build.MANUFACTURER != null && !Build.MANUFACTURER.toLowerCase().contains("sony")) {
            PreferenceHelper.setUseRandomWallpaper(0);
        } else {
            PreferenceHelper.setUseRandomWallpaper(1);
            result = 1;
        }
        return result;
    }


    /**
     * Broadcasts the launcher INSTALL_SHORTCUT action with a MAIN intent for className, then
     * records that it was sent. Without forceCreate, that preference flag alone prevents a second
     * broadcast, whether or not a launcher actually added the shortcut.
     */
    public static void createShortcut(Context context, String className, boolean forceCreate) {
        // 이미 만들었던 바로가기를 만들어놨을 경우에는 더 만들지 않음.
        if (!PreferenceHelper.isWallpaperChangeIconCreated() || forceCreate) {
            Intent myIntent = new Intent();
            myIntent.setAction(Intent.ACTION_MAIN);
            myIntent.setClassName(context, className);
            Intent.ShortcutIconResource mIconResource = Intent.ShortcutIconResource.fromContext(context, R.drawable.wallpaper_change_icon);

            Intent intent = new Intent();
            intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, myIntent);
            intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getResources().getString(R.string.android_change_wallpapers_icon_name));
            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, mIconResource);
            // 바로가기 중복 생성 방지
            intent.putExtra("duplicate", false);
            intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            context.sendBroadcast(intent);
            // 바로가기 생성했다고 기록해둠.
            PreferenceHelper.setWallpaperChangeIconCreated(true);
        }
    }


    public void changeWallpaper(Context context, final ResultCallback<IconSpec> callback) {
        // Sends the action name through ApiManager.postStringOnly, as saveWallpaper,
        // restoreLastWallpaper and openLineDecoWallpaper do with their own names.
        ApiManager.postStringOnly("change");

        int indexOfWallpaper = PreferenceHelper.getIndexOfWallpaperChange();


        // 오버플로우 방지를 위해 인덱스를 롤백해줌.
        if (indexOfWallpaper >= Integer.MAX_VALUE) {
            indexOfWallpaper = 0;
        }

        // 현재 적용 중인 이미지를 백업한다.
        // historyStack이 사용될 경우에만 유지함.
        if (keepHistory && currentWallpaperImage != null) {
            // Only the previous image is pushed, so the stack holds wallpapers that were replaced,
            // never the one currently applied.
            pushToHistory(currentWallpaperImage);
        }

        AppLog.debug(WallpaperIconApplier.TAG_WALLPAPER, "indexOfWallpaper:" + indexOfWallpaper);

        // The counter advances before the list is known, so a failed fetch or download still moves
        // the rotation on by one.
        PreferenceHelper.setIndexOfWallpaperChange(indexOfWallpaper + 1);
        // wallpaper list가 없다면 데이터를 갱신한다
        // 단 24시간 이내에 받아둔 목록이 있다면 저장된 값을 사용한다.
        if (wallpaperList == null) {
            // This is the age of the cached list. A list saved 3 hours ago is reused and one saved
            // 25 hours ago is cleared. A stored date of -1 gives an age far above a day, and a
            // future date gives a negative age, so both miss the cache.
            long timeLimit = System.currentTimeMillis() - PreferenceHelper.getRandomWallpaperDownloadDate();
            if (timeLimit >= 0 && timeLimit < TimeUnit.DAYS.toMillis(1L)) {
                Tracker.track(TAG, "REUSE_DATA START");
                String jsonData = PreferenceHelper.getRandomWallpaperUrlList();
                if (StringUtils.isNotEmpty(jsonData)) {
                    try {
                        wallpaperList = DecoUtils.fromJson(jsonData, BaseWallpaperChangeList.class);
                        Tracker.track(TAG, "REUSE_DATA END");
                    } catch (Exception ex) {
                        Tracker.track(TAG, "REUSE_DATA FAIL");
                        clearCachedWallpapers();
                    }
                } else
                    clearCachedWallpapers();
            } else {
                clearCachedWallpapers();
            }
        }

        // Reached when the list is still null after an expired, empty or unreadable cache. The
        // answer arrives in RotateItemCallback together with the index read before the increment.
        if (wallpaperList == null) {
            Tracker.track(TAG, "getWallpaperRotateItem START");
            wallpaperRotateRequest = ApiManager.fetchWallpaperChanges(
                    new RotateItemCallback(this, indexOfWallpaper, callback, context)
            );
        }
        // 배경화면 리스트를 이미 얻었다면 그 중 하나를 선택한다.
        else {
            // An empty list from memory or from the cache is treated like a missing one: it is
            // dropped, the cache is cleared and ITEM_DOES_NOT_EXISTS is reported.
            if (wallpaperList.size() <= 0) {
                wallpaperList = null;
                PreferenceHelper.setRandomWallpaperDownloadDate(-1);
                PreferenceHelper.setRandomWallpaperUrlList(null);
                callback.onError(ErrorType.ITEM_DOES_NOT_EXISTS);
            } else if (wallpaperList != null) {
                List<BaseWallpaper> wallpaperList = this.wallpaperList.getList();
                if (wallpaperList != null && wallpaperList.size() > 0) {
                    // The modulo uses the list's size(). For example, index 12 with 5 entries
                    // selects entry 2.
                    int index = indexOfWallpaper % this.wallpaperList.size();
                    BaseWallpaper newWallpaper = wallpaperList.get(index);
                    downloadWallpaperImage(newWallpaper, callback, context);
                }
            } else {
                PreferenceHelper.setRandomWallpaperDownloadDate(-1);
                PreferenceHelper.setRandomWallpaperUrlList(null);
                callback.onError(ErrorType.ITEM_DOES_NOT_EXISTS);
            }
        }
    }


    /**
     * Copies server-tuned values into preferences only when they are present and in range: a
     * dismiss time above 100 ms, a positive Cony expose count, and the continuous-expose flag,
     * which is stored inverted as show-once. A missing or out-of-range value leaves the earlier
     * preference as it was, so a dismiss time of 80 is ignored.
     */
    void applyChangeSettings(BaseWallpaperChangeList list) {
        // 배경화면 변경 시 코니 상호작용에 관한 값들을 받아와 preference에 저장한다.
        Integer timeMillis = list.getMenuBarDismissTimeMillis();
        Integer count = list.getConyExposePeriod();
        Boolean enabled = list.getConyContinuousExposeEnabled();
        AppLog.debug(TAG, "menuBarDismissTimeMillis:" + timeMillis);
        AppLog.debug(TAG, "conyExposePeriod:" + count);
        AppLog.debug(TAG, "conyContinuousExposeEnabled:" + enabled);
        if (timeMillis != null && timeMillis > 100) {
            PreferenceHelper.setWallpaperMenuHideTime(timeMillis);
        }
        if (count != null && count > 0) {
            PreferenceHelper.setWallpaperAnimationVisibleCount(count);
        }
        if (enabled != null) {
            PreferenceHelper.setWallpaperAnimationShowOnce(!enabled);
        }
    }

    /**
     * Empties both the preference cache and the in-memory list, so the next changeWallpaper goes
     * to the server.
     */
    private void clearCachedWallpapers() {
        PreferenceHelper.setRandomWallpaperUrlList(null);
        PreferenceHelper.setRandomWallpaperDownloadDate(-1);
        wallpaperList = null;
    }

    /**
     * The request is kept in a field so cancelRequests can stop it. Success goes to
     * ImageLoadCallback and failure to ImageErrorListener, and both clear the field before
     * reporting.
     */
    void downloadWallpaperImage(BaseWallpaper newWallpaper, ResultCallback<IconSpec> callback, Context context) {
        Tracker.track(TAG, "image download START");
        // 이미지를 다운로드함.
        bitmapDrawableImageRequest = new BitmapDecodeRequest(
                newWallpaper.getDownloadUrl(),
                new ImageLoadCallback(this, callback, newWallpaper, context),
                0,
                0,
                Bitmap.Config.ARGB_8888,
                new ImageErrorListener(this, callback)
        );
        LineDecoApplication.requestQueue.add(bitmapDrawableImageRequest);
    }


    /**
     * Posts "cony" or "more" depending on the caller's flag, then opens the app's wallpaper URI.
     * FLAG_ACTIVITY_NEW_TASK is needed because the start goes through the application context and
     * not through an activity.
     */
    public void openLineDecoWallpaper(boolean isCony) {
        if (isCony) {
            ApiManager.postStringOnly("cony");
        } else {
            ApiManager.postStringOnly("more");
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("linedeco://wallpaper"));
        LineDecoApplication.getAppContext().startActivity(intent);
    }


    /**
     * 배경화면을 저장한다.
     */
    public void saveWallpaper(ApplyRequest wallpaperImage) {
        // The flag brackets the whole synchronous body, so isIdle sees false only while this
        // method is running.
        saving = true;
        ApiManager.postStringOnly("save");

        // A null image produces an error toast, and nothing is saved or recorded.
        if (wallpaperImage == null) {
            Toast.makeText(getContext(), R.string.android_internal_server_error, Toast.LENGTH_SHORT).show();
        } else {
            BaseWallpaper wallpaper = wallpaperImage.getWallpaper();
            String saveName = null;
            // With no wallpaper or no file name, the name is a timestamp in yyyyMMdd_HHmmss form
            // followed by .jpg.
            if (wallpaper == null || wallpaper.getDownloadFileName() == null) {
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
                saveName = format.format(Calendar.getInstance().getTime()) + ".jpg";
            } else {
                saveName = wallpaper.getDownloadFileName();
            }
            // The deco directory is created on demand before the bitmap is written into it, and
            // the same path is then handed to the media scan.
            if (!FileUtils.fileExists(DecoFileUtil.getDecoDirectory())) {
                FileUtils.makeDirs(DecoFileUtil.getDecoDirectory());
            }

            // 배경화면 파일 저장
            BitmapUtils.saveBitmap(wallpaperImage.getBitmap(), DecoFileUtil.getDecoDirectory() + saveName);
            // 갤러리에 배경화면 등록을 위해 미디어 스캔.
            DecoFileUtil.scanMediaFile(getContext(), DecoFileUtil.getDecoDirectory() + saveName);

            // 배경화면 이미지를 보유한 상태인 경우,
            // 히스토리 기록 및 다운로드 기록 저장.
            if (wallpaper != null) {
                LineDecoApplication.sessionManager.saveOrUpdate(wallpaper);
                WallpaperDownloadRecorder.recordDownload(wallpaper, false);
            }


            Toast.makeText(getContext(), R.string.android_change_wallpapers_save_message, Toast.LENGTH_SHORT).show();
        }
        saving = false;
    }


    public boolean isIdle() {
        return !saving;
    }


    /**
     * Null images are ignored. When the stack has reached maxHistorySize, the bottom (oldest) entry
     * is dropped and its bitmap recycled before the push. A null stack left by clearHistory is
     * created again here.
     */
    public void pushToHistory(ApplyRequest image) {
        if (image != null) {
            if (historyStack != null) {
                // 스택이 가득 찬 경우, 맨 아래(가장 오래된) 이미지를 꺼내면서
                // 메모리 회수를 시도한다.
                if (historyStack.size() >= maxHistorySize) {
                    ApplyRequest request = historyStack.remove(0);
                    // recycle frees the oldest bitmap, so it must not be shown anywhere else. With
                    // maxHistorySize 5, the sixth push removes index 0 first.
                    request.getBitmap().recycle();
                }
                historyStack.push(image);
            } else {
                historyStack = new Stack<ApplyRequest>();
                historyStack.push(image);
            }
        }
    }

    public boolean hasHistory() {
        // Returns false whenever keepHistory is off, even if pushToHistory was called directly.
        return keepHistory ? (historyStack != null && historyStack.size() > 0) : false;
    }

    /**
     * Does nothing, not even the "restore" post, when keepHistory is off. The popped request is
     * applied 100 ms later on the application handler through RestoreTask.
     */
    public void restoreLastWallpaper(final ApplyCallback listener) {
        if (keepHistory) {
            ApiManager.postStringOnly("restore");

            if (historyStack != null && historyStack.size() > 0) {
                final ApplyRequest lastRequest = historyStack.pop();
                if (lastRequest != null) {
                    Runnable runnable = new RestoreTask(this, lastRequest, listener);
                    LineDecoApplication.getHandler().postDelayed(runnable, 100);
                }
            }
        }
    }

    /**
     * Returns the application context regardless of the context passed to changeWallpaper.
     */
    final Context getContext() {
        return LineDecoApplication.getAppContext();
    }


    /**
     * Cancelling first stops pending Volley responses from reaching their callbacks. Then the
     * history bitmaps are recycled and the list is dropped, so the next change reads the
     * preference cache again. currentWallpaperImage is kept.
     */
    public void release() {
        cancelRequests();
        clearHistory();
        wallpaperList = null;
    }


    /**
     * Leaves historyStack null; pushToHistory and hasHistory both handle that.
     */
    private void clearHistory() {
        // 히스토리로 유지하던 Bitmap이 있을 경우, 수동으로 recycle해줘야한다.
        if (historyStack != null) {
            while (historyStack.size() > 0) {
                ApplyRequest lastRequest = historyStack.pop();
                if (lastRequest != null) {
                    Bitmap lastBitmap = lastRequest.getBitmap();
                    if (lastBitmap != null) {
                        lastBitmap.recycle();
                    }
                }
            }
            historyStack = null;
        }
    }


    /**
     * Each field is nulled even when its request was already cancelled, so a second call finds
     * nothing and does nothing.
     */
    public void cancelRequests() {
        AppLog.debug(TAG, "stopChangeWallpaper");
        if (wallpaperRotateRequest != null) {
            if (!wallpaperRotateRequest.isCanceled()) {
                AppLog.debug(TAG, "stopChangeWallpaper wallpaperRotateRequest.cancel()");
                wallpaperRotateRequest.cancel();
            }
            wallpaperRotateRequest = null;
        }
        if (bitmapDrawableImageRequest != null) {
            if (!bitmapDrawableImageRequest.isCanceled()) {
                AppLog.debug(TAG, "stopChangeWallpaper bitmapDrawableImageRequest.cancel()");
                bitmapDrawableImageRequest.cancel();
            }
            bitmapDrawableImageRequest = null;
        }
    }

}
