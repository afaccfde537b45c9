/*
 * Binds a list row's title text, icon and selection badge from a MoreTextSpec. TitleLayoutListener
 * then shifts the title vertically after each layout according to how many lines it wraps to.
 */
package com.peldatia.android.linedeco.ui.recycler.profile;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.recycler.holder.BaseHolder;
import com.peldatia.android.linedeco.ui.recycler.spec.more.MoreTextSpec;

public class TitleHolder extends BaseHolder {
    private static final String TAG = TitleHolder.class.getSimpleName();

    /**
     * Package-private so TitleLayoutListener can read its line count and context.
     */
    FontTextView titleView;
    private ImageView iconView;
    private ImageView badgeView;
    private RelativeLayout iconLayout;

    @Override
    public void bind(Object data) {
        bindCell((MoreTextSpec) data);
    }

    public TitleHolder(View itemView) {
        super(itemView);

        titleView = (FontTextView) itemView.findViewById(R.id.title_textview);
        iconView = (ImageView) itemView.findViewById(R.id.icon_imageview);
        badgeView = (ImageView) itemView.findViewById(R.id.badge_imageview);
        iconLayout = (RelativeLayout) itemView.findViewById(R.id.icon_layout);

        // Added once per holder, so it keeps reacting as the holder is rebound to other cells.
        titleView.addOnLayoutChangeListener(new TitleLayoutListener(this));
    }

    public void bindCell(MoreTextSpec cell) {
        titleView.setText(cell.getText());
        iconView.setImageResource(cell.getIconRes());
        // The badge shows only for selected cells, and GONE frees its space otherwise.
        badgeView.setVisibility(cell.isSelected() ? View.VISIBLE : View.GONE);

    }

    /**
     * Applies a translation, which moves the drawn title without changing its layout bounds, so it
     * does not trigger the layout listener again.
     */
    final void setTitleTopMargin(int topMargin) {
        ViewCompat.setTranslationY(this.titleView, topMargin);
    }
}
