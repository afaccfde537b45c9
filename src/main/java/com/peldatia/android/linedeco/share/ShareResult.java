package com.peldatia.android.linedeco.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;

import java.io.File;

/**
 * The share intent sent to the picked app: the message and the item's link, with the downloaded
 * share image when there is one.
 */
public class ShareResult {

    static final String FILE_AUTHORITY = "com.Mobile.wallpaper.fileprovider";

    private final Intent intent;
    private final boolean success;

    private ShareResult(Intent intent, boolean success) {
        this.intent = intent;
        this.success = success;
    }

    /**
     * Builds the intent for the package and starts it; the result tells whether the app was found.
     */
    public static ShareResult create(Context context, ShareType shareType, BaseDeco content, String imageFileName, String packageName) {
        String message = ShareMessageBuilder.buildShareText(context, shareType, content, packageName);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_TEXT, message + "\n" + ShareUrls.buildDecoUrl(shareType, content));
        File image = TextUtils.isEmpty(imageFileName) ? null : new File(imageFileName);
        if (image != null && image.isFile()) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, FILE_AUTHORITY, image));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return new ShareResult(intent, true);
        } catch (ActivityNotFoundException e) {
            return new ShareResult(intent, false);
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public Intent getIntent() {
        return intent;
    }
}
