/*
 * Frame that holds the gallery's preview image, sized from the screen height and the gallery's
 * ratio. setData stores the gallery and starts the image load with GalleryImageLoadListener, which
 * later colors this view's galleryImage. setOnItemClickListener wires the image and the share
 * button.
 */
package com.peldatia.android.linedeco.ui.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseGallery;
import com.peldatia.android.linedeco.ui.customview.RoundedVolleyImageView;
import com.peldatia.android.linedeco.util.DisplayUtils;

/**
 * 화보(Gallery) 상세 화면에서 화보의 이미지를 표시하는 View
 */
public class GalleryItemView extends FrameLayout {

    protected static final String TAG = GalleryItemView.class.getSimpleName();
    /**
     * Package-visible so that GalleryImageLoadListener can set its background color.
     */
    RoundedVolleyImageView galleryImage;
    private BaseGallery gallery;
    private View.OnClickListener clickListener;

    public GalleryItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.new_card_item_detail_gallery_image, this);
        // initViews runs from the constructor, so galleryImage already exists when setData or
        // setOnItemClickListener is called.
        galleryImage = (RoundedVolleyImageView) this.findViewById(R.id.original_gallery);
        galleryImage.setDrawBorderOfStartTransitionDrawable(false);
        setBackgroundResource(R.drawable.background_gallery_item_bottomline);
    }

    public void setData(BaseGallery gallery) {
        this.gallery = gallery;
        loadImage(this.gallery);
    }

    private void loadImage(final BaseGallery gallery) {

        // The image is 70% of the screen height, and its width is that height divided by the
        // ratio. For example, a 2000-pixel screen gives a height of 1400, and a ratio of 1.4 then
        // makes the image 1000 wide.
        int height = (int) (DisplayUtils.getScreenHeight(getContext()) * 0.7);
        int width = (int) (height / gallery.getRatio());

        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        galleryImage.setLayoutParams(params);
        galleryImage.setImageUrl(gallery.getPreview(), new GalleryImageLoadListener(this, gallery));
    }

    public void setOnItemClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        // The click listener goes on the image and the share button, not on the whole frame.
        this.galleryImage.setOnClickListener(this.clickListener);
        // Both targets get the same listener, so the listener has to tell them apart by the view
        // it receives.
        findViewById(R.id.aa_button_share).setOnClickListener(this.clickListener);
    }
}
