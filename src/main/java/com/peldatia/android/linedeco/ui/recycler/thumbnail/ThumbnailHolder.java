/*
 * Binds a thumbnail row: the cell's thumbnail URL goes to a RatioImageView and its title to a text
 * view.
 */
package com.peldatia.android.linedeco.ui.recycler.thumbnail;

import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.customview.RatioImageView;
import com.peldatia.android.linedeco.ui.recycler.holder.BaseHolder;

public class ThumbnailHolder extends BaseHolder {

    private RatioImageView thumbnailView = null;
    private FontTextView titleView = null;

    @Override
    public void bind(Object data) {
        bindCell((BaseCell) data);
    }

    public ThumbnailHolder(View itemView) {
        super(itemView);

        thumbnailView = (RatioImageView)itemView.findViewById(R.id.imageView_icon);
        titleView = (FontTextView)itemView.findViewById(R.id.textView_title);
    }

    public void bindCell(BaseCell cell) {
        // The base holder's bind runs first with the same cell; then the image URL is set with
        // null as the second argument, followed by the title text.
        super.bind(cell);

        thumbnailView.setImageUrl(cell.getThumbnailUrl(), null);
        titleView.setText(cell.getTitle());
    }
}
