/*
 * Loads an image file and shows it in a CropImageView with a centred crop overlay shaped like the
 * chosen output. On confirm, it crops and scales the image and sets it as the device wallpaper.
 * onCreate runs a fixed chain: set the layout, bind the views, read the path, read the image size,
 * pick a decode mode, pick the default output size, decode the bitmap and build the overlay. Any
 * failed step shows a toast and finishes the activity. The decode mode and aspectMode then decide
 * how getCroppedBitmap and applyWallpaper build the result. Subclasses override the layout, the
 * source reading, the output size and the final setAsWallpaper step.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;
import com.peldatia.android.linedeco.ui.dialog.LoadingDialog;
import com.peldatia.android.linedeco.util.ScreenUtil;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.io.File;
import java.io.IOException;

public class ImageCropActivity extends BaseActionBarActivity implements View.OnClickListener {
    private static final String TAG = ImageCropActivity.class.getName();
    /**
     * Overlay being worked on. setupCropView sets it when exactly one overlay exists, and
     * CropImageView sets it when a selection finishes.
     */
    public CropOverlay selectedHighlight;
    /**
     * When true, CropImageView ignores every touch.
     */
    public boolean touchLocked;
    /**
     * When true, touches in CropImageView pick an overlay instead of dragging one.
     */
    public boolean selectionMode = false;
    protected String sourcePath;
    protected Bitmap sourceBitmap;
    protected CropImageView cropImageView;
    protected Matrix imageMatrix;
    protected ImageSize sourceSize;
    /**
     * Target size of the result in pixels. The select*Crop methods set it, and confirmCrop sets it
     * again for landscape.
     */
    protected int outputWidth;
    protected int outputHeight;
    protected int exifRotation;
    protected int decodeMode;
    View defaultButton;
    View portraitButton;
    View landscapeButton;
    LoadingDialog progressDialog;
    // 0: default, 1: portrait, 2: landscape
    private int aspectMode = 0;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // onDismissed sets the layout. It must run before bindViews, whose findViewById calls need
        // the content view.
        onDismissed();

        getActionBarView().setVisibility(View.GONE);

        bindViews();

        // Each step needs the one before it: reading the size needs sourcePath, the decode mode
        // needs sourceSize, and decoding in mode 11 needs the output size from selectDefaultCrop.
        if (!readSourcePathFromIntent()) {
            showErrorAndFinish();
        } else if (!loadSourceSize()) {
            showErrorAndFinish();
        } else {
            exifRotation = BitmapUtils.getExifRotation(sourcePath);

            chooseDecodeMode();
            selectDefaultCrop();
            if (loadSourceBitmap()) {
                setupCropView();
            }
        }
    }

    protected void onDismissed() {
        setContentView(R.layout.activity_crop);
    }

    @Override
    public void onClick(View button) {
        int id = button.getId();
        // Every press clears all three aspect buttons first; the chosen select*Crop method then
        // marks its own button.
        clearButtonSelection();

        if (id == R.id.btnDefaultCropImage) {
            // setupCropView rebuilds the overlay for the new output shape, and addHighlightView
            // drops the previous overlay.
            selectDefaultCrop();
            setupCropView();
        } else if (id == R.id.btnPortraitCropImage) {
            selectPortraitCrop();
            setupCropView();
        } else if (id == R.id.btnLandscapeCropImage) {
            selectLandscapeCrop();
            setupCropView();
        } else if (id == R.id.cropCancelButton) {
            cancelCrop();
        } else if (id == R.id.cropConfirmButton) {
            confirmCrop();
        }
    }

    protected void clearButtonSelection() {
        if (defaultButton != null) {
            defaultButton.setSelected(false);
        }
        if (portraitButton != null) {
            portraitButton.setSelected(false);
        }
        if (landscapeButton != null) {
            landscapeButton.setSelected(false);
        }
    }

    public void setSelected(View button) {
        if (button != null) {
            button.setSelected(true);
        }
    }

    protected boolean loadSourceBitmap() {
        boolean isOk = false;
        Rect loadedSourceRect;
        // With any decodeMode other than 10 or 11, sourceBitmap stays as it was.
        switch (decodeMode) {
            case 10:
                sourceBitmap = BitmapUtils.loadBitmap(sourcePath);
                break;

            case 11:
                // Mode 11 passes a rect of the output size to decodeCroppedBitmap, which derives
                // the decode size from it through BitmapUtils.fitImageSize.
                loadedSourceRect = new Rect(0, 0, outputWidth, outputHeight);
                sourceBitmap = decodeCroppedBitmap(sourcePath, loadedSourceRect);

                break;
        }

        // A bitmap that BitmapUtils.isTooSmall rejects ends the activity and returns false, so
        // onCreate skips setupCropView.
        if (BitmapUtils.isTooSmall(sourceBitmap)) {
            showErrorAndFinish();
        } else {
            isOk = true;
        }

        return isOk;
    }

    protected boolean readSourcePathFromIntent() {
        boolean isOk = false;
        Intent intent = getIntent();

        if (intent != null) {
            // The path comes from the wallpaperFilePath extra and must name a file that exists and
            // is not empty.
            sourcePath = intent.getStringExtra("wallpaperFilePath");
            AppLog.debug(TAG, "mOriginalImagePath:" + sourcePath);


            if (sourcePath != null) {
                File f = new File(sourcePath);
                if (f.exists() && f.length() != 0) {
                    isOk = true;
                }
            }
        }

        return isOk;
    }

    protected boolean loadSourceSize() {
        // A null size from BitmapUtils.getImageSize fails this step and stops onCreate's chain.
        sourceSize = BitmapUtils.getImageSize(sourcePath);
        return sourceSize != null;
    }

    protected void showErrorAndFinish() {
        Toast.makeText(getApplicationContext(), getString(R.string.android_error_try_again), Toast.LENGTH_SHORT)
                .show();
        finish();
    }

    protected void bindViews() {
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        ViewCompat.setLayerType(cropImageView, ViewCompat.LAYER_TYPE_SOFTWARE, null);
        cropImageView.setDrawingCacheEnabled(false);

        defaultButton = findViewById(R.id.btnDefaultCropImage);
        portraitButton = findViewById(R.id.btnPortraitCropImage);
        landscapeButton = findViewById(R.id.btnLandscapeCropImage);

        defaultButton.setOnClickListener(this);
        portraitButton.setOnClickListener(this);
        landscapeButton.setOnClickListener(this);
        FontTextView btnCancel = (FontTextView) findViewById(R.id.cropCancelButton);
        LinearLayout btnOk = (LinearLayout) findViewById(R.id.cropConfirmButton);

        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }


        selectedHighlight = null;
        cropImageView = null;

        // The source bitmap is recycled only if that has not already happened, so its pixel memory
        // is released when the activity ends.
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
        }
    }

    protected void chooseDecodeMode() {

        if (sourceSize == null) {
            showErrorAndFinish();
            return;
        }

        // 10: decode the whole image, 11: decode it scaled to the output size
        int screenHeight = ScreenUtil.getScreenHeight();
        int imageHeight = sourceSize.getHeight();
        // Example: with a screen height of 1920, a 3000-pixel-tall image picks 11 and a
        // 1500-pixel-tall one picks 10.
        if (screenHeight >= imageHeight) {
            decodeMode = 10;
        } else {
            decodeMode = 11;
        }
    }

    protected void selectDefaultCrop() {
        aspectMode = 0;
        // The default output is two screens wide by one screen high; a 1080 by 1920 screen gives
        // 2160 by 1920.
        outputWidth = ScreenUtil.getScreenWidth() * 2;
        outputHeight = ScreenUtil.getScreenHeight();

        setSelected(defaultButton);
    }

    protected void selectPortraitCrop() {
        aspectMode = 1;
        outputWidth = ScreenUtil.getScreenWidth();
        outputHeight = ScreenUtil.getScreenHeight();

        setSelected(portraitButton);
    }

    protected void selectLandscapeCrop() {
        aspectMode = 2;

        // Keeps the source's width-to-height ratio at screen height. A 4000 by 3000 source gives a
        // ratio of about 1.333, so a 1920-high screen gets a width of 2560.
        float originalScale = sourceSize.getWidth() / (float) sourceSize.getHeight();
        outputWidth = (int) ((float) ScreenUtil.getScreenHeight() * originalScale);
        outputHeight = ScreenUtil.getScreenHeight();


        setSelected(landscapeButton);
    }

    protected void setupCropView() {
        // onCreate may already have called finish, in which case the view is left untouched.
        if (isFinishing()) {
            return;
        }

        cropImageView.setBitmapAndReset(sourceBitmap, true);
        // The matrix is read after setBitmapAndReset and before createInitialHighlight, because
        // configureHighlightView hands it to the new overlay.
        imageMatrix = cropImageView.getImageMatrix();

        createInitialHighlight();
        cropImageView.centerImage(true, true);
        cropImageView.invalidate();

        // When there is exactly one overlay, it becomes selectedHighlight and is made active,
        // ready to drag.
        if (cropImageView.highlightViews.size() == 1) {
            selectedHighlight = cropImageView.highlightViews.get(0);
            selectedHighlight.setActive(true);
        }
    }

    private void createInitialHighlight() {
        if (sourceBitmap == null) {
            showErrorAndFinish();
            return;
        }

        CropOverlay hv = new CropOverlay(cropImageView);

        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();

        Rect imageRect = new Rect(0, 0, width, height);

        int cropWidth;
        int cropHeight;

        // Picks the largest rect with the output's height-to-width ratio that fits the bitmap,
        // then centres it. Example: a 1000 by 2000 bitmap with a 2160 by 1920 output gives 2.0,
        // which exceeds about 0.889. The crop is therefore 1000 wide and 888 high, offset 556 from
        // the top.
        if (((float) height / (float) width) > ((float) outputHeight / (float) outputWidth)) {
            cropWidth = width;
            cropHeight = (int) ((width) * ((float) outputHeight / (float) outputWidth));
        } else {
            cropWidth = (int) ((float) height * (float) outputWidth / (float) outputHeight);
            cropHeight = height;
        }
        int croppedOffsetX = (width - cropWidth) / 2;
        int croppedOffsetY = (height - cropHeight) / 2;

        RectF cropRect = new RectF(0 + croppedOffsetX, 0 + croppedOffsetY,
                cropWidth + croppedOffsetX, cropHeight + croppedOffsetY);

        configureHighlightView(hv, imageRect, cropRect);
    }

    protected void configureHighlightView(CropOverlay hv, Rect imageRect, RectF cropRect) {
        hv.initialize(imageMatrix, imageRect, cropRect, false);
        cropImageView.addHighlightView(hv);
    }

    protected Bitmap decodeCroppedBitmap(String imagePath, Rect cropRect) {
        // Returns null when BitmapUtils.fitImageSize gives no size.
        ImageSize decodeSize = BitmapUtils.fitImageSize(imagePath, cropRect);
        if (decodeSize == null) {
            return null;
        }

        return BitmapUtils.loadBitmapToSize(getApplicationContext(), imagePath, decodeSize.getWidth(),
                decodeSize.getHeight());
    }

    protected Bitmap getCroppedBitmap() {
        if (cropImageView == null) {
            return null;
        }

        CropOverlay hv = cropImageView
                .getFinalHighlightView();
        if (hv == null) {
            return null;
        }

        if (sourceBitmap == null) {
            return null;
        }
        // Landscape skips cropping and hands over the whole source. confirmCrop has already set
        // the output size and mode 10, so applyWallpaper scales it.
        if (aspectMode == 2) {
            return sourceBitmap;
        }

        // The overlay's rect is trimmed to the bitmap bounds before any copy is made.
        Rect cropRect = clampRect(hv.getCropRect(), sourceBitmap.getWidth(), sourceBitmap.getHeight());

        Rect dstRect = null;
        int dstWidth = 0;
        int dstHeight = 0;

        // Mode 10 copies the crop at its own pixel size, to be scaled later. Mode 11 draws it
        // straight into an output-sized bitmap.
        switch (decodeMode) {
            case 10:
                dstRect = new Rect(0, 0, cropRect.right - cropRect.left,
                        cropRect.bottom - cropRect.top);
                dstHeight = cropRect.bottom - cropRect.top;
                dstWidth = cropRect.right - cropRect.left;
                break;

            case 11:
                dstRect = new Rect(0, 0, outputWidth, outputHeight);
                dstHeight = outputHeight;
                dstWidth = outputWidth;

                break;
        }

        // An unknown decodeMode leaves dstRect null and yields no bitmap.
        if (dstRect == null) {
            return null;
        }


        return BitmapUtils.copyRegion(sourceBitmap, dstWidth, dstHeight, cropRect, dstRect);
    }

    protected Bitmap scaleToOutput(Bitmap croppedBitmap) {
        // The input is recycled after scaling, so callers must not use croppedBitmap afterwards. A
        // null result also finishes the activity.
        Bitmap outputBitmap = BitmapUtils.scaleBitmap(croppedBitmap, outputWidth, outputHeight);
        if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
            croppedBitmap.recycle();
        }
        if (outputBitmap == null) {
            finish();
        }
        return outputBitmap;
    }

    final boolean applyWallpaper() {
        // Returns false when nothing could be cropped, scaled or applied.
        Bitmap croppedBitmap = getCroppedBitmap();
        boolean outCall = false;

        if (croppedBitmap != null) {
            outCall = false;

            switch (decodeMode) {
                case 10:
                    // Mode 10 cropped at source resolution, so the result is scaled to the output
                    // size; scaleToOutput has already recycled croppedBitmap.
                    Bitmap dstBitmap = scaleToOutput(croppedBitmap);
                    if (dstBitmap != null) {
                        outCall = setAsWallpaper(getApplicationContext(), dstBitmap);
                        if (dstBitmap != null && !dstBitmap.isRecycled()) {
                            dstBitmap.recycle();
                        }
                    } else {
                        return outCall;
                    }
                    break;

                case 11:
                    // Mode 11 already produced an output-sized bitmap, so it is applied as it is.
                    outCall = setAsWallpaper(getApplicationContext(), croppedBitmap);
                    break;

                default:
                    outCall = false;
                    break;
            }
            // 리소스 해제
            if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
                // In mode 10, scaleToOutput already recycled croppedBitmap, so the isRecycled
                // check keeps this from running a second time.
                croppedBitmap.recycle();
            }
        }

        return outCall;
    }

    protected boolean setAsWallpaper(Context context, Bitmap croppedBitmap) {
        boolean isOk = false;
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);

        if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
            try {
                AppLog.debug(TAG, "## wallpaperManager.suggestDesiredDimensions(mOutputWidth, mOutputHeight):"
                        + Build.MANUFACTURER);

                // The output size is stored in preferences and suggested to WallpaperManager
                // before the bitmap is set.
                PreferenceHelper.setWallpaperHeight(outputHeight);
                PreferenceHelper.setWallpaperWidth(outputWidth);

                wallpaperManager.suggestDesiredDimensions(outputWidth, outputHeight);

                wallpaperManager.setBitmap(croppedBitmap);
                isOk = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return isOk;
    }

    /**
     * Trims the width or height only when the rect runs past the bitmap, so that it ends one pixel
     * short of the edge. Example: bitmap width 1000, left 100 and width 950 give a width of 899
     * and a right edge of 999. Left and top are kept as given.
     */
    protected Rect clampRect(Rect rect, int bWidth, int bHeight) {
        int cropX = rect.left, cropY = rect.top, cropWidth = rect.width(), cropHeight = rect.height();

        int clampedWidth = cropWidth, clampedHeight = cropHeight;

        if (bWidth < cropX + cropWidth) {
            clampedWidth = bWidth - cropX - 1;
        }

        if (bHeight < cropY + cropHeight) {
            clampedHeight = bHeight - cropY - 1;
        }

        return new Rect(cropX, cropY, clampedWidth + cropX, clampedHeight + cropY);
    }

    public void cancelCrop() {

        // Reports RESULT_CANCELED to the caller before closing.
        setResult(RESULT_CANCELED);
        finish();
    }

    public void confirmCrop() {
        // Any dialog still showing from an earlier confirm is dismissed before a new one replaces
        // it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        progressDialog = new LoadingDialog(this, getString(R.string.android_processing));
        // The dialog is not cancelable, so the user cannot dismiss it while the crop work runs.
        progressDialog.setCancelable(false);

        if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }

        // Landscape scales the whole source through mode 10 to screen height, keeping its aspect.
        if (aspectMode == 2) {
            outputWidth = (int) ((float) ScreenUtil.getScreenHeight() * sourceSize.getWidth() / sourceSize.getHeight());
            outputHeight = ScreenUtil.getScreenHeight();
            decodeMode = 10;
        }

        // The crop and apply work runs on a new thread through CropResultRunnable, off the UI
        // thread.
        new Thread(new CropResultRunnable(ImageCropActivity.this)).start();
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed, which finishes the activity.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
