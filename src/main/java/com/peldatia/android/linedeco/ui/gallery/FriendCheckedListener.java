/*
 * Handles the gallery fetch for a preview fragment: on success it stores the gallery, applies its
 * colour and size to the fragment, then starts the preview image load whose callback decides the
 * final view state.
 */
package com.peldatia.android.linedeco.ui.gallery;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseGallery;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;

class FriendCheckedListener implements ResultCallback<BaseGallery> {
    final GalleryPreviewFragment fragment;

    FriendCheckedListener(GalleryPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(BaseGallery result) {
        // A null result is shown as a network error, while onError below leaves the view state as
        // it is.
        if (result == null) {
            fragment.stateView.setErrorState(EmptyViewState.ERROR, ErrorType.NETWORK_UNAVAILABLE);
        } else {
            fragment.gallery = result;

            fragment.notifyPageChange(fragment.gallery.getColor());
            fragment.applyBackgroundColor();
            fragment.resizeImage();
            fragment.imageView.setImageUrl(fragment.gallery.getPreview(),
                    new FriendItemCheckListener(fragment), false);
        }
    }

    @Override
    public void onError(ErrorType errorType) {

    }
}
