/*
 * Shows one gallery image inside the preview pager. Arguments from the adapter give the gallery
 * seq, pager position, tab seq and optional cache type. Views are bound in onActivityCreated, so
 * loadGallery, resizeImage and applyBackgroundColor need that to have run first. Loading shows a
 * spinner unless the gallery is already cached, then fetches it with a FriendCheckedListener.
 * Background colour data is stored and read per position through the host activity.
 */
package com.peldatia.android.linedeco.ui.gallery;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.bean.serverapi.BaseGallery;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.util.DisplayUtils;
import com.peldatia.android.linedeco.util.StringUtils;

public class GalleryPreviewFragment extends Fragment {
    protected static final String TAG = GalleryPreviewFragment.class.getSimpleName();

    private ViewGroup contentContainer;
    private RelativeLayout imageHolder;
    EmptyViewController stateView;

    VolleyImageView imageView;

    private int galleryId;
    /**
     * -1 marks a fragment without a pager position; isInvalidState treats such a fragment as
     * unusable.
     */
    private int position = -1;
    private int tabSeq = -1;

    BaseGallery gallery;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        galleryId = getArguments().getInt("gallery_seq");
        position = getArguments().getInt("position");
        tabSeq = getArguments().getInt("tabSeq");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gallery_preview_image_item, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here rather than in onCreateView, so these fields stay null until
        // the activity is created.
        imageView = (VolleyImageView) getView().findViewById(R.id.gallery_preview_image);
        imageView.setOnClickListener(clickListener);
        contentContainer = (ViewGroup) getView().findViewById(R.id.gallery_preview_content);
        imageHolder = (RelativeLayout) getView().findViewById(R.id.holder_image_view);
        initStateView();
    }

    private void initStateView() {
        stateView = EmptyViewController.create(getActivity());
        stateView.setTargetView(contentContainer);
        stateView.setErrorClickListener(new RetryClickListener(this));
    }

    public void loadGallery() {
        // A cached gallery skips the loading state and applies the stored colour at once; the
        // fetch below runs in both cases.
        if (ApiCacheManager.hasGallery(galleryId)) {
            applyBackgroundColor();
        } else {
            stateView.setState(EmptyViewState.LOADING);
        }
        ListType type = getCacheType();
        // Only for the GALLERY list type, ApiManager.deleteById is called with the tab seq before
        // the fetch.
        if (type != null && type.equals(ListType.GALLERY)) {
            ApiManager.deleteById(tabSeq);
        }
        ApiManager.fetchGallery(true, galleryId, 0, new FriendCheckedListener(this));
    }

    final void resizeImage() {
        int screenWidth = DisplayUtils.getScreenWidth(getActivity());
        int screenHeight = DisplayUtils.getScreenHeight(getActivity());
        int realWidth = screenWidth;
        // Height scales the screen width by the gallery ratio; for example, a 1080 px wide screen
        // and ratio 1.5 give 1620 px. gallery must be set before this runs.
        int realHeight = (int)(realWidth * gallery.getRatio());

        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(realWidth, realHeight);
            imageView.setLayoutParams(params);
        } else {
            // Existing params keep their width and only take the new height.
            params.height = realHeight;
        }
        // Images shorter than the screen are centred vertically in their holder; taller ones keep
        // the holder's current layout.
        if (realHeight < screenHeight) {
            // The cast assumes the holder's params are FrameLayout params and throws otherwise.
            FrameLayout.LayoutParams holderParams = (FrameLayout.LayoutParams) imageHolder.getLayoutParams();
            if (holderParams == null) {
                holderParams = new FrameLayout.LayoutParams(realWidth, FrameLayout.LayoutParams.MATCH_PARENT);
            }
            holderParams.gravity = Gravity.CENTER_VERTICAL;
            imageHolder.setLayoutParams(holderParams);
        }
    }

    void applyBackgroundColor() {
        if (isInvalidState()) {
            return;
        }
        // getSeq returns, for this position, the value notifyPageChange stored through setSeq; -1
        // is skipped.
        int backgroundColorData = ((GalleryPreviewActivity) getActivity()).getSeq(this.position);
        if (backgroundColorData != -1) {
            try {
                // Only the low 24 bits are kept, so any alpha is dropped and parseColor yields an
                // opaque colour; for example, 0x12345678 becomes "#345678".
                String hexColor = String.format("#%06X", (0xFFFFFF & backgroundColorData));
                int color = Color.parseColor(hexColor);
                imageView.setBackgroundColor(color);
                stateView.setState(EmptyViewState.CONTENT);
            } catch (IllegalArgumentException e) {
                // no op.
            }
        }
    }

    final void notifyPageChange(int colorData) {
        if (isInvalidState()) {
            return;
        }
        ((GalleryPreviewActivity) getActivity()).setSeq(this.position, colorData);
    }

    private boolean isInvalidState() {
        return !(getActivity() != null
                && getActivity() instanceof GalleryPreviewActivity
                && position != -1);
    }

    private View.OnClickListener clickListener = new BackClickListener(this);

    public BaseGallery getGallery() {
        return gallery;
    }

    private ListType getCacheType() {
        String name = getArguments().getString("cacheType");
        // An absent or empty name gives null, which loadGallery treats as not GALLERY.
        ListType type = StringUtils.isEmpty(name) ? null : ListType.fromName(name);
        return type;
    }
}
