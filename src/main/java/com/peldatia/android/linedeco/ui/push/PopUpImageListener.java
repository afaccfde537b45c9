/*
 * Volley image callback for the pop-up's content image; only a failed load has any effect, hiding
 * the image so the pop-up shows its text alone.
 */
package com.peldatia.android.linedeco.ui.push;

import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volleyextend.cache.ImageContainer;
import com.android.volleyextend.imageloader.VolleyImageCallback;

class PopUpImageListener implements VolleyImageCallback
{
    final PushPopUpWindowActivity popUpActivity;

    PopUpImageListener(PushPopUpWindowActivity activity)
    {
        this.popUpActivity = activity;
    }

    @Override
    public void onImageLoaded(ImageView imageView, ImageContainer imageContainer)
    {

    }

    @Override
    public void onImageSet(ImageView imageView, String url)
    {

    }

    @Override
    public void onImageFailed(ImageView imageView, String url, VolleyError error)
    {
        // GONE rather than INVISIBLE, so the failed image no longer takes layout space in the
        // pop-up.
        popUpActivity.contentImage.setVisibility(View.GONE);
    }
}
