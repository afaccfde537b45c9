/*
 * Supplies the pager page for a theme preview, loading one image from a URL into a
 * VolleyImageView. While it loads, the page shows a loading placeholder drawable, and another
 * placeholder drawable is passed for when no detail image is available. The badge view in the
 * layout is kept hidden whatever value limited holds.
 */
package com.peldatia.android.linedeco.ui.preview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.ui.common.PlaceholderImageLoader;
import com.peldatia.android.linedeco.ui.preview.pager.PreviewViewFactory;

public class ThemeDetailPreview implements PreviewViewFactory {

    String imageUrl;
    private boolean limited;

    public ThemeDetailPreview(String imageUrl, boolean limited) {
        this.imageUrl = imageUrl;
        this.limited = limited;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent. PreviewAdapter always passes null, so a new view is made
            // for each page.
            convertView = View.inflate(parent.getContext(), R.layout.card_theme_detail_preview, null);
        }

        VolleyImageView imageView = (VolleyImageView) convertView.findViewById(R.id.imageView_preview);
        ImageView limitedImageView = (ImageView) convertView.findViewById(R.id.imageView_limited_badge);
        if (limited) {
            // the limited badge is not shown
        }
        // Set on every call, so a reused convertView never keeps a badge from an earlier binding.
        limitedImageView.setVisibility(View.INVISIBLE);

        imageView.setImageUrl(getImageUrl(), new PlaceholderImageLoader(R.drawable.img_loading1_xml, R.drawable.no_detail_decopack_xml, null));
        return convertView;
    }
}
