/*
 * Receives the drawable for a tapped icon. On success it applies the icon, returns the bitmap and
 * item sequence to the host activity as an OK result, and finishes it. On failure it shows a
 * try-again toast. Both paths skip UI work once the fragment has no activity.
 */
package com.peldatia.android.linedeco.support;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.DrawableLoadListener;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;

class IconDownloadCallback implements DrawableLoadListener {
    final IconItemClickListener owner;
    final BaseCell cell;

    IconDownloadCallback(IconItemClickListener owner, BaseCell cell) {
        super();
        this.owner = owner;
        this.cell = cell;
    }

    @Override
    public void onLoaded(BitmapDrawable result) {
        Intent data = new Intent();
        // The bitmap travels in the result intent under "data" along with "itemSeq", which
        // IconChangeActivity forwards for request 1100.
        data.putExtra("data", result.getBitmap());
        data.putExtra("itemSeq", cell.getItemSeq());

        // Runs before the activity check, so the icon is applied even when no activity remains to
        // receive the result.
        IconApplier.applyIcon(cell);

        if (owner.fragment.getActivity() != null) {
            FragmentActivity activity = owner.fragment.getActivity();
            activity.setResult(FragmentActivity.RESULT_OK, data);
            activity.finish();
        }
    }

    @Override
    public void onError() {
        if (owner.fragment.getActivity() != null) {
            Toast.makeText(owner.fragment.getActivity(), owner.fragment.getString(R.string.android_error_try_again), Toast.LENGTH_SHORT).show();
        }
    }
}
