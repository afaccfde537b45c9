/*
 * Reads the image to crop from the intent's data URI instead of an extra, then runs the inherited
 * crop flow. The URI's path is first tried as a plain file. If that file is missing or empty, and
 * the path contains both "external" and "media", the file path is looked up in MediaStore's DATA
 * column. In either case the resolved file must exist and be non-empty.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class IntentImageCropActivity extends ImageCropActivity {

    @Override
    protected boolean readSourcePathFromIntent() {
        boolean isOk = false;
        Intent intent = getIntent();

        if (intent != null) {
            Uri originalUri = intent.getData();

            // A missing data URI fails onCreate's chain.
            if (originalUri == null) {
                return false;
            }

            String originalImagePath = originalUri.getPath();
            File imageFile = new File(originalImagePath);
            if (isValidFile(imageFile)) {
                isOk = true;
                sourcePath = imageFile.getPath();
            } else {
                isOk = loadFromMediaUri(originalUri);
            }
        }

        return isOk;
    }

    private boolean loadFromMediaUri(Uri originalUri) {
        // 미디어 처리
        boolean isOk = false;
        // Only URIs whose path mentions both external and media are looked up; all others fail.
        if (originalUri.getPath().contains("external") && originalUri.getPath().contains("media")) {

            String originalImagePath = getPathFromUri(getApplicationContext(), originalUri);
            File imageFile = originalImagePath != null ? new File(originalImagePath) : null;

            if (isValidFile(imageFile)) {
                sourcePath = imageFile.getPath();
                isOk = true;
            }
        }

        return isOk;
    }

    private boolean isValidFile(File f) {
        // Null, missing and zero-length files are all rejected.
        return f != null && f.exists() && f.length() != 0;
    }

    /**
     * Returns the DATA column of the first row, or null when the query gives no cursor or no rows.
     * The cursor is closed in finally on every path.
     */
    public String getPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;

        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            // getColumnIndexOrThrow throws IllegalArgumentException if the column is absent.
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

            return cursor.getString(columnIndex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}
