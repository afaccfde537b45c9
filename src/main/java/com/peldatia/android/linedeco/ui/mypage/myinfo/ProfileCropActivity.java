/*
 * Plugs the profile-image crop into the shared crop flow of ImageCropActivity. It reads the source
 * path from the intent, loads a sampled bitmap rotated by the EXIF rotation, and binds the cancel
 * and confirm buttons. The crop output is fixed at 150×150 and is written to profile.tmp, where
 * EditProfileActivity looks for it. Confirming shows a blocking dialog and runs ResultRunnable on
 * a new thread.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop.BitmapUtils;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop.CropImageView;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop.CropOverlay;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop.ImageCropActivity;
import com.peldatia.android.linedeco.ui.dialog.ProcessingDialog;
import com.peldatia.android.linedeco.ui.customview.FontTextView;

import java.io.File;

public class ProfileCropActivity extends ImageCropActivity implements View.OnClickListener {
    @Override
    protected void onResume() {
        super.onResume();
        super.trackSite(ProfileCropActivity.class.getSimpleName());
    }

    // region implements ImageCropActivity
    @Override
    protected void onDismissed() {
        // The layout is set again after a dismissal.
        setContentView(R.layout.activity_profile_crop);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cropCancelButton:
                cancelCrop();
                break;
            case R.id.cropConfirmButton:
                confirmCrop();
                break;
        }
    }

    @Override
    protected boolean readSourcePathFromIntent() {
        boolean isValidPath = false;

        Intent intent = getIntent();
        if (intent != null) {
            sourcePath = intent.getStringExtra("imageForProfilePath");
            if (sourcePath != null) {
                File file = new File(sourcePath);
                // The path counts as valid only if the file exists and is not empty; if the extra
                // is missing or no intent is present, the result is false.
                isValidPath = (file.exists() && file.length() != 0);
            }
        }
        return isValidPath;
    }

    @Override
    protected boolean loadSourceBitmap() {
        sourceBitmap = BitmapUtils.loadSampledBitmap(getApplicationContext(), sourcePath);
        // The rotation is applied after sampling, so it runs on the smaller bitmap.
        sourceBitmap = BitmapUtils.rotateBitmap(sourceBitmap, exifRotation);

        // If the source bitmap is too small, the screen shows an error and finishes; returning
        // false tells the base flow to stop.
        if (BitmapUtils.isTooSmall(sourceBitmap)) {
            showErrorAndFinish();
            return false;
        }
        return true;
    }

    @Override
    protected void bindViews() {
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        ViewCompat.setLayerType(cropImageView, 1, null);
        cropImageView.setDrawingCacheEnabled(false);

        FontTextView cancelButton = (FontTextView) findViewById(R.id.cropCancelButton);
        FontTextView confirmButton = (FontTextView) findViewById(R.id.cropConfirmButton);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void selectDefaultCrop() {
        // The output is a 150×150 square, whatever the size of the source image.
        int pixel = 150;
        this.outputWidth = pixel;
        this.outputHeight = pixel;
    }

    /**
     * Returns false when there is no crop, so no file is written. On success the file holds the
     * crop scaled to 150×150, and the bitmap is recycled once it has been saved.
     */
    final boolean saveCroppedImage() {
        Bitmap clippedBitmap = getCroppedBitmap();
        if (clippedBitmap == null) {
            return false;
        }

        String profilePath = Environment.getExternalStorageDirectory() + "/LINEDECO/user/profile.tmp";
        BitmapUtils.saveBitmap(clippedBitmap, profilePath);

        if (clippedBitmap != null && !clippedBitmap.isRecycled()) {
            clippedBitmap.recycle();
        }
        return true;
    }

    @Override
    protected Bitmap getCroppedBitmap() {
        if (cropImageView == null) {
            return null;
        }

        CropOverlay cropOverlay = cropImageView.getFinalHighlightView();
        if (cropOverlay == null || sourceBitmap == null) {
            return null;
        }

        // The overlay's rectangle is clamped to the source bitmap's size before copying, then
        // scaled into the fixed output rectangle.
        Rect src = clampRect(cropOverlay.getCropRect(), sourceBitmap.getWidth(), sourceBitmap.getHeight());
        Rect dst = new Rect(0, 0, outputWidth, outputHeight);

        return BitmapUtils.copyRegion(sourceBitmap, outputWidth, outputHeight, src, dst);
    }

    @Override
    public void confirmCrop() {
        ProcessingDialog processingDialog = new ProcessingDialog(this, getString(R.string.android_processing));
        // The dialog cannot be cancelled, so the user cannot act again while the background thread
        // is working.
        processingDialog.setCancelable(false);
        processingDialog.show();
        ResultRunnable resultRunnable = new ResultRunnable(this, processingDialog);
        new Thread(resultRunnable).start();
    }

    @Override
    protected void configureHighlightView(CropOverlay crop, Rect initialBounds, RectF imageRect) {
        crop.initialize(imageMatrix, initialBounds, imageRect, true);
        cropImageView.addHighlightView(crop);
    }
    // endregion
}
