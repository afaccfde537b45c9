/*
 * Card view that inflates a layout into itself and shows a gallery's description text in its
 * FontTextView.
 */
package com.peldatia.android.linedeco.ui.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseGallery;
import com.peldatia.android.linedeco.ui.customview.FontTextView;

/**
 * Gallery 설명을 표시하는 뷰
 */
public class GalleryDescriptionView extends LinearLayout {
    FontTextView descriptionView;

    public GalleryDescriptionView(Context context) {
        super(context);
        initView();
    }

    public void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no inflater nothing is inflated and descriptionView stays null, so setData then
        // does nothing.
        if (inflater != null) {
            inflater.inflate(R.layout.new_card_item_gallery_detail_description, this);
            descriptionView = (FontTextView) findViewById(R.id.textView);
        }
    }

    public void setData(BaseGallery data) {
        if (descriptionView != null) {
            // data itself must be non-null; only the view is null-checked.
            descriptionView.setText(data.getDesc());
        }
    }
}
