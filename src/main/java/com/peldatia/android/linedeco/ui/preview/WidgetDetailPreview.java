/*
 * Supplies the pager page for a widget preview. It picks between a static image view and an
 * animated GIF view depending on whether the URL is a GIF. Only one of the two views is visible at
 * a time, and both are switched explicitly so a reused convertView is left in the right state. GIF
 * playback is tied to the page position: the page at position 0 plays and every other page is
 * stopped.
 */
package com.peldatia.android.linedeco.ui.preview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.imageloader.VolleyImageView;
import com.android.volleyextend.imageloader.gif.GifLoaderType;
import com.android.volleyextend.imageloader.gif.gifWithMovie.GifMovieImageView;
import com.peldatia.android.linedeco.ui.common.PlaceholderImageLoader;
import com.peldatia.android.linedeco.ui.preview.pager.PreviewViewFactory;
import com.peldatia.android.linedeco.util.FileUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;

public class WidgetDetailPreview implements PreviewViewFactory {

    String imageUrl;
    private final String tag = WidgetDetailPreview.class.getSimpleName();
    private boolean limited;

    public WidgetDetailPreview(String imageUrl, boolean limited) {
        this.imageUrl = imageUrl;
        this.limited = limited;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AppLog.debug(tag, "imageUrl:" + imageUrl);
        if(convertView == null){
            convertView =  View.inflate(parent.getContext(), R.layout.card_widget_detail_preview, null);
        }

        VolleyImageView previewVolley = (VolleyImageView) convertView.findViewById(R.id.preview_volley);
        GifMovieImageView previewMovie  = (GifMovieImageView)convertView.findViewById(R.id.preview_movie);
        ImageView limitedImageView = (ImageView) convertView.findViewById(R.id.imageView_limited_badge);
        if (limited) {
            // the limited badge is not shown
        }
        // Hidden on every call, so a reused view never shows the badge.
        limitedImageView.setVisibility(View.INVISIBLE);

        if(FileUtils.isGifUrl(imageUrl)){
            previewVolley.setVisibility(View.GONE);
            previewMovie.setVisibility(View.VISIBLE);

            // The URL is loaded into the movie view only when the current GIF loader type is
            // MOVIE.
            if(GifLoaderType.getCurrent().equals(GifLoaderType.MOVIE)) {
                previewMovie.setImageUrl(getImageUrl(), new PlaceholderImageLoader(R.drawable.img_loading1_xml, R.drawable.no_detail_decopack_xml, null));
                // Tags the view with the class name plus position, for example GifMovieImageView2
                // for page 2, so each page's movie view has a distinct tag.
                previewMovie.setTag(GifMovieImageView.class.getSimpleName() + position);
                if(position == 0){
                    previewMovie.start();
                }else{
                    previewMovie.stop();
                }
            }
        }else{
            previewMovie.setVisibility(View.GONE);
            previewVolley.setVisibility(View.VISIBLE);
            previewVolley.setImageUrl(getImageUrl(), new PlaceholderImageLoader(R.drawable.img_loading1_xml, R.drawable.no_detail_decopack_xml, null));
        }
        
        return convertView;
    }
}
