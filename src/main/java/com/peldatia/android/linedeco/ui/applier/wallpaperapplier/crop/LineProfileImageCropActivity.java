/*
 * Reuses the crop flow to produce a square profile image saved as a JPEG file instead of a
 * wallpaper. It loads its own layout with only confirm and cancel buttons, so no aspect buttons
 * are bound. Its default output is a square at most 800 pixels on a side, and the overlay is
 * initialized with true where the base class passes false. At the end, setAsWallpaper writes the
 * cropped bitmap to a file in external storage.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.util.ScreenUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LineProfileImageCropActivity extends ImageCropActivity implements View.OnClickListener {

    @Override
    protected void onDismissed() {
        setContentView(R.layout.activity_line_profile_crop);
    }

    @Override
    public void onClick(View button) {
        // Only confirm and cancel are handled, since this layout has no aspect buttons.
        int id = button.getId();
        if (id == R.id.cropConfirmButton) {
            confirmCrop();
        } else if (id == R.id.cropCancelButton) {
            cancelCrop();
        }
    }

    @Override
    protected void configureHighlightView(CropOverlay hv, Rect imageRect, RectF cropRect) {
        hv.initialize(imageMatrix, imageRect, cropRect, true);
        cropImageView.addHighlightView(hv);
    }

    @Override
    protected void bindViews() {
        // Binds only the crop view and the two action buttons. defaultButton and the other aspect
        // fields stay null, which clearButtonSelection and setSelected both tolerate.
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        ViewCompat.setLayerType(cropImageView, ViewCompat.LAYER_TYPE_SOFTWARE, null);
        cropImageView.setDrawingCacheEnabled(false);

        FontTextView btnCancel = (FontTextView) findViewById(R.id.cropCancelButton);
        LinearLayout btnOk = (LinearLayout) findViewById(R.id.cropConfirmButton);

        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
    }

    @Override
    protected void chooseDecodeMode() {
        if (sourceSize == null) {
            showErrorAndFinish();
            return;
        }

        int screenHeight = ScreenUtil.getScreenHeight();
        int imageHeight = sourceSize.getHeight();
        if (screenHeight >= imageHeight) {
            decodeMode = 10;
        } else {
            decodeMode = 11;
        }
    }

    @Override
    protected void selectDefaultCrop() {
        int screenWidth = ScreenUtil.getScreenWidth();
        // The output is square and capped at 800: a 1080-wide screen gives 800 by 800, and a
        // 720-wide one gives 720 by 720. aspectMode stays 0 and no button is marked.
        outputWidth = screenWidth <= 800 ? screenWidth : 800;
        outputHeight = outputWidth;
    }

    /**
     * Creates the folder if needed and writes the bitmap as JPEG at quality 100. Any exception, or
     * a failed close, returns false.
     */
    private boolean saveJpeg(Bitmap bitmap, String foler, String fileName) {
        File folderFile = new File(foler);

        if (!folderFile.exists()) {
            folderFile.mkdirs();
        }

        // fileName begins with a slash, so plain concatenation gives a path inside the folder.
        File saveFile = new File(foler + fileName);
        boolean isSuccess = false;
        FileOutputStream fos = null;
        try {
            saveFile.createNewFile();
            fos = new FileOutputStream(saveFile);
            isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    isSuccess = false;
                }
            }
        }

        return isSuccess;
    }

    @Override
    protected boolean setAsWallpaper(Context context, Bitmap croppedBitmap) {
        // Instead of applying a wallpaper, this saves LINEDECO/user/line_profile.tmp in external
        // storage and returns whether the save succeeded.
        String filePath = Environment.getExternalStorageDirectory() + "/LINEDECO/user";
        String fileName = "/line_profile.tmp";
        return saveJpeg(croppedBitmap, filePath, fileName);
    }


}
