/*
 * Receives the adapter's load outcome for ApplyThemeIconsFragment. On success it builds the list
 * only if the fragment is still attached to a live activity; on failure it shows a retry toast and
 * closes the activity.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ActionCallback;

class DataLoadCallback implements ActionCallback {

    final ApplyThemeIconsFragment fragment;

    DataLoadCallback(ApplyThemeIconsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing() && fragment.isAdded()) fragment.setupAdapter();
    }

    @Override
    public void onFailure() {
        // Unlike onSuccess, this checks only that the activity exists and is not finishing, not
        // isAdded.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.android_error_try_again), Toast.LENGTH_SHORT).show();
            fragment.getActivity().finish();
        }
    }
}
