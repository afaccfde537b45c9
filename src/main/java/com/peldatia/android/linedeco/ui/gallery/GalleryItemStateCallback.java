/*
 * Finishes the cached-gallery path started by fetchGallery. On success it copies the purchase
 * state into the cached gallery, stores the gallery on the fragment, binds and shows it, and then
 * clears the gallery's refresh flag. On error, the fragment's state view shows the error.
 */
package com.peldatia.android.linedeco.ui.gallery;

import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseGallery;
import com.peldatia.android.linedeco.bean.serverapi.BaseItemState;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;

class GalleryItemStateCallback implements ResultCallback<BaseItemState> {

    final GalleryDetailFragment fragment;
    final BaseGallery gallery;

    GalleryItemStateCallback(GalleryDetailFragment fragment, BaseGallery gallery) {

        this.fragment = fragment;
        this.gallery = gallery;
    }

    @Override
    public void onResult(BaseItemState result) {
        fragment.stateController.setState(EmptyViewState.CONTENT);
        if (result != null) {
            // A null result leaves the cached purchase state unchanged, and the gallery is still
            // shown.
            gallery.setPurchased(result.isPurchased());
        }

        // Set before bindGallery and showGallery, so getGallery already returns it while they run.
        fragment.gallery = gallery;

        fragment.bindGallery(gallery);
        fragment.showGallery(fragment.gallery);

        //need refresh flag 업데이트
        ApiCacheManager.setGalleryNeedRefresh(gallery.getDecoSeq(), false);
    }

    @Override
    public void onError(ErrorType errorType) {
        // The refresh flag stays set after an error, so the next loadGallery takes this path
        // again.
        fragment.stateController.setErrorState(EmptyViewState.CONTENT, errorType);
    }
}
