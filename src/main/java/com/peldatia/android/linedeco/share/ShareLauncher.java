/*
 * Starts a share of a deco item by one of three routes: a chosen target app, the Facebook web
 * sharer in a browser, or a link copied to the clipboard. For app shares, a target whose package
 * is listed in ShareIntentFactory.packageNames first has the share image downloaded through a
 * Volley request, and its ShareSuccessListener then calls shareViaApp with the file name. Any
 * other target goes to shareViaApp at once with an empty file name. After a share completes, each
 * route records the target and submits the deco with a share label. It also reports the tab
 * sequence when one is set and, for wallpapers, submits the tags with the SHARE action.
 */
package com.peldatia.android.linedeco.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.imageloader.ImageDownloadRequest;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.TagAction;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.ui.dialog.ProcessingDialog;
import com.peldatia.android.linedeco.util.DecoFileUtil;

public class ShareLauncher {

    public static String TAG = ShareLauncher.class.getSimpleName();

    /**
     * Shows a try-again toast on the application context and stops if the target has no package
     * name or there is no content. Otherwise the package list decides whether to download first or
     * share at once.
     */
    public static void shareToApp(Activity context, ShareType shareType, BaseDeco content, ResolveInfo resolveInfo) {
        if (!isValidResolveInfo(resolveInfo) || content == null) {
            Toast.makeText(context.getApplicationContext(), context.getString(R.string.android_error_try_again), Toast.LENGTH_SHORT).show();
            return;
        }
        String packageName = resolveInfo.activityInfo.packageName;
        for (String pkgName : ShareIntentFactory.packageNames) {
            if (pkgName.contentEquals(packageName)) {
                downloadAndShare(context, shareType, content, resolveInfo);
                return;
            }
        }

        // No image was downloaded on this path, so the file name passed on is empty.
        shareViaApp(context, resolveInfo, shareType, "", content);
    }

    /**
     * Builds the share through ShareResult and returns true only when a non-null result reports
     * success. On failure it shows a toast and skips all tracking and API calls. It is called
     * directly from shareToApp and, after a download, from ShareSuccessListener.
     */
    static boolean shareViaApp(Activity activity, ResolveInfo resolveInfo, ShareType shareType, String imageFileName, BaseDeco content) {
        String packageName = resolveInfo.activityInfo.packageName;

        boolean success = false;
        ShareResult result = ShareResult.create(activity.getApplicationContext(), shareType, content, imageFileName, packageName);
        if (result != null && result.isSuccess()) {
            CacheUpdateCallback.update(activity, packageName, result);
            BackgroundLoader.setLastActivity(activity.getApplicationContext(), resolveInfo.activityInfo.name);
            ShareTracker.recordShare(packageName);

            ApiManager.submitDeco(content, ShareIntentFactory.getShareLabel(packageName));
            // Tab sequences 0 and -1 both count as unset, so a deco with tabSeq 5 is reported and
            // one with -1 is not.
            if (content.getTabSeq() != 0 && content.getTabSeq() != -1) {
                ApiManager.reportItem(content.getTabSeq());
            }
            if (content.getDecoType().equals(DecoType.WALLPAPER)) {
                ApiManager.submitAsyncList(TagAction.SHARE, content.getTags());
            }

            success = true;
        } else {
            Toast.makeText(activity, activity.getString(R.string.android_error_try_again), Toast.LENGTH_SHORT).show();
        }
        return success;
    }

    /**
     * Needs a share image URL; without one it only shows a toast. The processing dialog stays open
     * until one of the two listeners dismisses it. The target directories are created before the
     * request is queued.
     */
    private static void downloadAndShare(Activity activity, ShareType shareType, BaseDeco content, ResolveInfo resolveInfo) {
        String imageFileName = ShareHelper.generateFileName();
        String imageUrl = content.getShareImageImageUrl();
        if (imageUrl == null) {
            Toast.makeText(activity, activity.getString(R.string.android_error_try_again), Toast.LENGTH_SHORT).show();
        } else {
            final ProcessingDialog progressDialog = new ProcessingDialog(activity, activity.getString(R.string.android_push_popup_waiting));
            progressDialog.show();

            DecoFileUtil.createDecoDirectories();
            final String filePath = Environment.getExternalStorageDirectory() + "/LINEDECO/share";
            ShareHelper.createDirectory(filePath);

            // The activity name is stored here before the download and again in shareViaApp if the
            // share succeeds.
            BackgroundLoader.setLastActivity(activity.getApplicationContext(), resolveInfo.activityInfo.name);

            ImageDownloadRequest request = new ImageDownloadRequest(imageUrl, imageFileName, new ShareSuccessListener(activity, resolveInfo, shareType, imageFileName, content, progressDialog), new ShareErrorListener(activity, progressDialog));
            ApiManager.enqueueImage(request);
        }
    }


    /**
     * All three links must be non-null before packageName can be read safely in shareToApp.
     */
    private static boolean isValidResolveInfo(ResolveInfo resolveInfo) {
        return resolveInfo != null && resolveInfo.activityInfo != null && resolveInfo.activityInfo.packageName != null;
    }

    /**
     * Opens the Facebook web sharer with the deco's share URL appended as-is as the u parameter.
     * Tracking runs right after startActivity, without waiting for any result, under the fixed
     * Facebook package name.
     */
    public static void shareToFacebook(Context context, ShareType shareType, BaseDeco content) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String shareUrl = ShareUrls.buildDecoUrl(shareType, content);
        String url = "https://www.facebook.com/sharer/sharer.php?u=" + shareUrl;
        intent.setData(Uri.parse(url));
        context.startActivity(intent);

        BackgroundLoader.setLastActivity(context, "com.facebook.composer.shareintent.ImplicitShareIntentHandler");
        ShareTracker.recordShare("com.facebook.katana");
        ApiManager.submitDeco(content, ShareIntentFactory.getShareLabel("com.facebook.katana"));
        if (content.getTabSeq() != 0 && content.getTabSeq() != -1) {
            ApiManager.reportItem(content.getTabSeq());
        }
        if (content.getDecoType().equals(DecoType.WALLPAPER)) {
            ApiManager.submitAsyncList(TagAction.SHARE, content.getTags());
        }
    }

    /**
     * Copies the share message, a newline, then the share URL. The message is built with a null
     * package name, and tracking uses the fixed label clipboard.
     */
    public static void copyShareLinkToClipboard(Context context, ShareType shareType, BaseDeco content) {
        final String shareMessage = ShareMessageBuilder.buildShareMessage(context, shareType, content, null);
        String shareUrl = ShareUrls.buildDecoUrl(shareType, content);

        final StringBuilder builder = new StringBuilder(shareMessage).append("\n").append(shareUrl);
        ShareHelper.copyToClipboard(context, builder.toString());
        ShareTracker.recordClipboard();
        ApiManager.submitDeco(content, "clipboard");
        if (content.getTabSeq() != 0 && content.getTabSeq() != -1) {
            ApiManager.reportItem(content.getTabSeq());
        }
        if (content.getDecoType().equals(DecoType.WALLPAPER)) {
            ApiManager.submitAsyncList(TagAction.SHARE, content.getTags());
        }

        Toast.makeText(context, context.getString(R.string.android_copied_share_link_to_clipboard_message), Toast.LENGTH_SHORT).show();
    }

}
