/*
 * Handles the full gallery fetch started by reloadGalleryPage. A missing gallery or a negative
 * deco seq finishes the activity, and a gallery for which ShareDialogs.isPastFreeAllowed holds
 * shows a NOT_ONSALE error. Any other gallery is stored, titled, bound and shown. Errors appear on
 * the state view only while the fragment is still valid.
 */
package com.peldatia.android.linedeco.ui.gallery;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseGallery;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.util.ActivityHelper;
import com.peldatia.android.linedeco.util.FragmentUtils;
import com.peldatia.android.linedeco.util.ShareDialogs;

class GalleryResultCallback implements ResultCallback<BaseGallery> {

    final GalleryDetailFragment fragment;

    GalleryResultCallback(GalleryDetailFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onResult(BaseGallery gallery) {
        // Results that arrive after the activity is gone are dropped.
        if (!ActivityHelper.isActivityAlive(fragment.getActivity())) {
            return;
        }

        if (gallery == null || gallery.getDecoSeq() < 0) {
            fragment.getActivity().finish();
        } else {
            // shouldCheckUpdate passes the check_update argument from createArguments into this
            // check.
            if (ShareDialogs.isPastFreeAllowed(gallery, fragment.shouldCheckUpdate())) {
                fragment.stateController.setErrorStateWithDeco(EmptyViewState.ERROR, ErrorType.NOT_ONSALE, DecoType.GALLERY);
            } else {
                fragment.gallery = gallery;

                // The title is set first, then the slots are bound, then the paged list starts
                // loading.
                fragment.titleView.setText(gallery.getDisplayName());
                fragment.bindGallery(gallery);
                fragment.showGallery(gallery);
            }
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        if (!FragmentUtils.isFragmentValid(fragment.getActivity(), fragment)) {
            return;
        }

        fragment.stateController.setErrorStateWithDeco(EmptyViewState.ERROR, errorType, DecoType.GALLERY);
    }
}
