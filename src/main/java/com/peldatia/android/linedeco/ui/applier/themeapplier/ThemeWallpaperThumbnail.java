/*
 * Compound view for one wallpaper thumbnail that inflates its own layout into itself and exposes a
 * preview image plus a download-mark overlay. All three constructors run the same inflation, so
 * the view works from both code and XML.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.imageloader.VolleyImageView;

public class ThemeWallpaperThumbnail extends RelativeLayout {

    VolleyImageView previewImage;
    ImageView downloadMarkIcon;

    public ThemeWallpaperThumbnail(Context context) {
        super(context);
        initViews();
    }

    public ThemeWallpaperThumbnail(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ThemeWallpaperThumbnail(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Inflating with attachToRoot true makes the layout's children children of this view; the
     * lookups then find both images. The mark starts with the downloaded drawable.
     */
    private void initViews() {
        LayoutInflater inflator = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflator.inflate(R.layout.theme_wallpaper_thumbnail, this, true);
        previewImage = (VolleyImageView) findViewById(R.id.customViewThemePreviewImageView_preview);
        downloadMarkIcon = (ImageView) findViewById(R.id.customViewThemePreviewImageView_icon);
        downloadMarkIcon.setImageResource(R.drawable.btn_wall_downloaded);
    }

    public void setPreviewImage(Bitmap bitmap) {
        previewImage.setImageBitmap(bitmap);
    }

    public void setDownloadMark(Bitmap bitmap) {
        downloadMarkIcon.setImageBitmap(bitmap);
    }

    /**
     * true shows the mark with the download drawable and false hides it. The adapter passes true
     * when the wallpaper's gallery file does not exist.
     */
    public void setDownloadMark(boolean show) {
        if (show) {
            downloadMarkIcon.setVisibility(VISIBLE);
            downloadMarkIcon.setImageResource(R.drawable.btn_wall_download);
        } else {
            downloadMarkIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the mark without touching its drawable; the adapter calls it after setDownloadMark, so
     * hiding wins.
     */
    public void hideDownloadMark() {
        downloadMarkIcon.setVisibility(View.GONE);
    }
    
    /**
     * Exposed so the adapter can load thumbnail URLs straight into the image view.
     */
    public VolleyImageView getPreviewImageView() {
        return previewImage;
    }

}
