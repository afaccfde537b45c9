/*
 * A title row that reuses TitleHolder's text, icon and badge binding and also shows a get-it icon.
 */
package com.peldatia.android.linedeco.ui.recycler.profile;

import android.view.View;
import android.widget.ImageView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.recycler.spec.more.MoreTextSpec;

public class GetItHolder extends TitleHolder {
    @SuppressWarnings("unused")
    private static final String TAG = GetItHolder.class.getSimpleName();

    private ImageView getitIcon;

    @Override
    public void bind(Object data) {
        bindCell((MoreTextSpec) data);
    }

    public GetItHolder(View itemView) {
        super(itemView);

        getitIcon = (ImageView) itemView.findViewById(R.id.getit_imageview);
    }

    @Override
    public void bindCell(MoreTextSpec cell) {
        // The base binding runs first, then the get-it icon is set VISIBLE on every bind, so a
        // recycled view cannot keep it hidden.
        super.bindCell(cell);

        getitIcon.setVisibility(View.VISIBLE);
    }
}
