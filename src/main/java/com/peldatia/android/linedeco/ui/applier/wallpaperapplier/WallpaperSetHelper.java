/*
 * Builds crop intents and sets downloaded images as the device wallpaper. queryCropApps lists the
 * apps that handle ATTACH_DATA, minus an excluded list, and the two create methods build intents
 * that prefer the filtered image path over the gallery path. applyWallpaper starts a download, and
 * WallpaperApplyCallback then calls suggestWallpaperDimensions and setWallpaperImage.
 * setWallpaperImage picks cropping or scaling by comparing the image's aspect ratio, which the
 * code treats as height per width, with the desired wallpaper size. Load and set failures show a
 * retry toast rather than throwing.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.api.WallpaperDownloader;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop.BitmapUtils;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop.ImageCropActivity;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop.LowMemoryImageCropActivity;
import com.peldatia.android.linedeco.util.CollectionUtils;
import com.peldatia.android.linedeco.util.DecoUtils;
import com.peldatia.android.linedeco.util.StringUtils;
import com.peldatia.android.linedeco.util.ScreenUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WallpaperSetHelper {
    public static final String TAG = WallpaperSetHelper.class.getSimpleName();

    public static Intent createExternalCropIntent(ResolveInfo cropApp, final BaseWallpaper wallpaper) {
        if (cropApp == null || cropApp.activityInfo == null || cropApp.activityInfo.packageName == null || wallpaper == null ) {
            return null;
        }

        String cropApiPackageName = cropApp.activityInfo.packageName;
        String cropApiClassName = cropApp.activityInfo.name;

        String galleryFullPath = wallpaper.getGalleryFullpath();
        // A non-empty filtered path wins over the gallery path. If both are missing the method
        // returns null, so callers must handle a null intent.
        if(StringUtils.isNotEmpty(wallpaper.getFilteredImagePath())){
            galleryFullPath = wallpaper.getFilteredImagePath();
        }
        if (galleryFullPath == null) {
            return null;
        }

        Intent cropIntent = new Intent("android.intent.action.ATTACH_DATA");
        // The explicit component sends the image straight to the chosen app instead of showing a
        // chooser.
        cropIntent.setComponent(new ComponentName(cropApiPackageName, cropApiClassName));
        cropIntent.setDataAndType(Uri.fromFile(new File(galleryFullPath)), "image/jpeg");
        cropIntent.putExtra("mimeType", "image/jpeg");

        return cropIntent;
    }

    public static Intent createInternalCropIntent(Context context, final BaseWallpaper wallpaper) {
        if(context == null || wallpaper == null) {
            return null;
        }
        String galleryFullPath = wallpaper.getGalleryFullpath();
        if(StringUtils.isNotEmpty(wallpaper.getFilteredImagePath())){
            galleryFullPath = wallpaper.getFilteredImagePath();
        }
        if (galleryFullPath == null) {
            return null;
        }

        Intent cropIntent = null;
        // The low-memory crop screen is used only when the device is low-memory and the
        // isLowMemory flag is also set. Either one alone leads to ImageCropActivity. Both screens
        // receive the path under the same extra key.
        if (LineDecoApplication.isLowMemoryDevice() && LineDecoApplication.isLowMemory) {
            cropIntent = new Intent(context, LowMemoryImageCropActivity.class);
            cropIntent.putExtra("wallpaperFilePath", galleryFullPath);
        } else {
            cropIntent = new Intent(context, ImageCropActivity.class);
            cropIntent.putExtra("wallpaperFilePath", galleryFullPath);
        }

        return cropIntent;
    }

    public static <T> boolean isCropAppAvailable(Context context) {
        // The file need not exist, because the path only gives the intent a file URI and a JPEG
        // type for matching. This check ignores the excluded list, so it can return true even when
        // queryCropApps returns an empty list.
        String dummyExternalImagePath = Environment.getExternalStorageDirectory() + "/1.jpg";
        Intent cropIntent = new Intent("android.intent.action.ATTACH_DATA");
        cropIntent.setDataAndType(Uri.fromFile(new File(dummyExternalImagePath)), "image/jpeg");
        cropIntent.putExtra("mimeType", "image/jpeg");

        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            List<ResolveInfo> appList = packageManager.queryIntentActivities(cropIntent, PackageManager.GET_META_DATA);
            if (!CollectionUtils.isEmpty(appList)) {
                return true;
            }
        }
        return false;
    }

    public static ArrayList<ResolveInfo> queryCropApps(Context context, PackageManager packageManager) {
        ArrayList<ResolveInfo> cropAppList = new ArrayList<ResolveInfo>();
        Intent intent = new Intent("android.intent.action.ATTACH_DATA");

        String dummyExternalImagePath = Environment.getExternalStorageDirectory() + "/1.jpg";
        intent.setDataAndType(Uri.fromFile(new File(dummyExternalImagePath)), "image/jpeg");
        intent.putExtra("mimeType", "image/jpeg");

        // packageManager must be non-null here. Entries without activity info or a package name
        // are skipped, as are excluded ones, so the result is never null but may be empty.
        List<ResolveInfo> appList = packageManager.queryIntentActivities(intent, PackageManager.GET_META_DATA);
        if (appList != null && !appList.isEmpty()) {
            for (ResolveInfo resolveInfo : appList) {
                if (resolveInfo != null && resolveInfo.activityInfo != null && resolveInfo.activityInfo.packageName != null) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    if (!isExcludedCropApp(context, packageName)) {
                        cropAppList.add(resolveInfo);
                    }
                }
            }
        }

        return cropAppList;
    }

    private static boolean isExcludedCropApp(Context context, String packageName) {
        // The array is read from resources on every call, once per candidate app. Matching is by
        // substring, so an entry "gallery" excludes any package that contains it, such as
        // com.example.gallery3d.
        String[] excludedCropAppList = context.getResources().getStringArray(R.array.excludedCropAppList);

        boolean isExcludedApp = false;

        for (String excludedCropApp : excludedCropAppList) {
            if (packageName.contains(excludedCropApp)) {
                isExcludedApp = true;
                break;
            }
        }

        return isExcludedApp;
    }

    public static void applyWallpaper(final BaseWallpaper selectedWallpaper, final Activity activity, final WallpaperApplyListener wallpaperApplyListener) {
        // Only the download starts here. Setting the wallpaper and notifying the listener happen
        // later, in WallpaperApplyCallback.
        WallpaperDownloader.downloadWallpaper(activity, selectedWallpaper, new WallpaperApplyCallback(selectedWallpaper, activity, wallpaperApplyListener), true);
    }

    static void suggestWallpaperDimensions(Context context) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        // The suggested size is exactly one screen, with no extra width for scrolling.
        // setWallpaperImage runs after this and reads the desired minimum size, so it works
        // against these values.
        wallpaperManager.suggestDesiredDimensions(ScreenUtil.getScreenWidth(),ScreenUtil.getScreenHeight());
    }

    static void setWallpaperImage(Activity activity, String imagePath) {
        // Mode 1 is BACKGROUND_FILL, so any area the image leaves uncovered gets a colour sampled
        // from the image.
        if(isWiderThanDesired(activity, imagePath)) {
            setCroppedWallpaper(activity, imagePath, 1);
        }else{
            setWallpaperScaledToHeight(activity, imagePath);
        }
    }

    /**
     * These are the values for the mode argument of setCroppedWallpaper, matched by its switch.
     */
    private static final short BACKGROUND_PATTERN = 0;
    private static final short BACKGROUND_FILL = 1;

    public static void setCroppedWallpaper(Context context, String imagePath, int mode) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        int wallpaperDesiredWidth = wallpaperManager.getDesiredMinimumWidth();
        int wallpaperDesiredHeight = wallpaperManager.getDesiredMinimumHeight();
        // When the manager reports no desired size, the default display's height and width are
        // used for both.
        if(wallpaperDesiredHeight<=0 || wallpaperDesiredWidth<=0){
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            wallpaperDesiredHeight = display.getHeight();
            wallpaperDesiredWidth = display.getWidth();
        }

        boolean isWiderThanScreen = isWiderThanScreen(imagePath);
        float aspectRatio = BitmapUtils.getAspectRatio(imagePath);

        int originalWidth;
        int originalHeight;
        if(isWiderThanScreen){
            originalWidth = ScreenUtil.getScreenWidth();
            originalHeight = (int) (originalWidth * aspectRatio);
        }else{
            originalHeight = wallpaperDesiredHeight;
            originalWidth = (int) (originalHeight * (1.0f/aspectRatio));
        }
        Bitmap roughBitmap = BitmapUtils.loadBitmapToSize(context, imagePath, originalWidth, originalHeight);
        if (roughBitmap == null) {
            Toast.makeText(context, context.getString(R.string.android_error_try_again), Toast.LENGTH_SHORT).show();
            return;
        }

        // 최종 배경화면 bitmap
        Bitmap wallpaper;
        try {
            // OutOfMemoryError is caught because this bitmap takes four bytes per pixel, so
            // 1080x1920 needs about 8 MB.
            wallpaper = Bitmap.createBitmap(wallpaperDesiredWidth, wallpaperDesiredHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            Toast.makeText(context, context.getString(R.string.android_error_try_again), Toast.LENGTH_SHORT).show();
            return;
        }
        if (wallpaper == null) {
            Toast.makeText(context, context.getString(R.string.android_error_try_again), Toast.LENGTH_SHORT).show();
            return;
        }

        Canvas canvas = new Canvas(wallpaper);

        // 이미지가 비어있는 배경은 fill 모드에 따라 다르게 설정
        switch (mode) {
            case BACKGROUND_PATTERN:
                // draw pattern background
                BitmapUtils.drawTiledBackground(canvas, context.getResources(), R.drawable.pattern_background);
                break;
            case BACKGROUND_FILL:
                // draw solid color
                canvas.drawColor(BitmapUtils.sampleColor(roughBitmap));
                break;
            default:
                // do not draw anything
                break;
        }
        if(isWiderThanScreen){
            Rect dest = new Rect((wallpaperDesiredWidth - originalWidth) / 2, 0,wallpaperDesiredWidth -(wallpaperDesiredWidth - originalWidth)/2, wallpaperDesiredHeight);
            // For a 1080x1920 screen and a ratio of 2.0, the image loads at 1080x2160 and
            // marginPixel is (2160-1920)/2 = 120. Rows 120 to 2040 are drawn, so the extra height
            // is trimmed equally at the top and bottom.
            int marginPixel = (originalHeight-ScreenUtil.getScreenHeight())/2;
            canvas.drawBitmap(roughBitmap, new Rect(0, marginPixel,originalWidth,originalHeight - marginPixel) ,dest, null);

        }else{
            // For a desired size of 1080x1920 and a ratio of 1.6, the image loads at 1200x1920.
            // The destination then runs from -60 to 1140, and the canvas clips 60 pixels from each
            // side. A narrower image leaves side areas showing the background.
            canvas.drawBitmap(roughBitmap, null, new Rect((wallpaperDesiredWidth - originalWidth) / 2, 0,wallpaperDesiredWidth -(wallpaperDesiredWidth - originalWidth)/2, wallpaperDesiredHeight), null);
        }
        try {
            wallpaperManager.setBitmap(wallpaper);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, context.getString(R.string.android_error_try_again), Toast.LENGTH_SHORT).show();
            return;
        }
        wallpaper.recycle();
        roughBitmap.recycle();
    }

    private static void setWallpaperScaledToHeight(Context context, String imagePath) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        // Only the height is matched. With a desired height of 1920 and a ratio of 1.6, the bitmap
        // loads at 1200x1920 and goes to the manager as it is, with no padding to the desired
        // width.
        int wallpaperDesiredHeight = wallpaperManager.getDesiredMinimumHeight();
        if(wallpaperDesiredHeight<=0){
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            wallpaperDesiredHeight = display.getHeight();
        }

        float aspectRatio = BitmapUtils.getAspectRatio(imagePath);
        int originalHeight = wallpaperDesiredHeight;
        int originalWidth = (int) (originalHeight * (1.0f/aspectRatio));

        Bitmap roughBitmap = BitmapUtils.loadBitmapToSize(context, imagePath, originalWidth, originalHeight);
        if (roughBitmap == null) {
            Toast.makeText(context, context.getString(R.string.android_error_try_again), Toast.LENGTH_SHORT).show();
        } else {
            try {
                wallpaperManager.setBitmap(roughBitmap);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(context, context.getString(R.string.android_error_try_again), Toast.LENGTH_SHORT).show();
                return;
            }
            roughBitmap.recycle();
        }
    }

    public static boolean isWiderThanDesired(Context context, String imagePath) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        int wallpaperDesiredHeight = wallpaperManager.getDesiredMinimumHeight();
        int wallpaperDesiredWidth = wallpaperManager.getDesiredMinimumWidth();
        float aspectRatio = BitmapUtils.getAspectRatio(imagePath);
        // A ratio of 0 returns false. True means the ratio exceeds desired height over width, for
        // example 2.0 against 1920/1080 ≈ 1.78. A desired width of 0 makes the float division
        // infinite, or NaN when both are 0, so the result is false.
        if(aspectRatio != 0) {
            if (aspectRatio > ((float) wallpaperDesiredHeight / (float) wallpaperDesiredWidth)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isWiderThanScreen(String imagePath) {
        float aspectRatio = BitmapUtils.getAspectRatio(imagePath);
        // This is the same test as isWiderThanDesired, but against the ScreenUtil screen size
        // instead of the manager's desired size.
        if(aspectRatio != 0) {
            if (aspectRatio > ((float) ScreenUtil.getScreenHeight() / (float) ScreenUtil.getScreenWidth())) {
                return true;
            }
        }
        return false;
    }

}
