/*
 * Caches the views of one color chip row and redraws them for an adapter position. Position 0
 * restores the chip's original background, and any later position paints palette color pos - 1 and
 * picks a connector line by its place in the row. bind also moves the single check mark: the
 * holder at the adapter's selectedIndex shows it and records itself as the selected row, and any
 * other holder hides it.
 */
package com.peldatia.android.linedeco.ui.widget.clock;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.util.ScreenUtil;

public class ColorChipViewHolder {
    private View chipView;
    private View colorLineView;
    private ImageView checkView;
    private int position;
    private String fontName;

    final ColorChipAdapter adapter;
    private RelativeLayout layout;
    private Drawable.ConstantState defaultChipBackground;

    public ColorChipViewHolder(ColorChipAdapter colorchipadapter, RelativeLayout chipLayout) {
        super();
        this.adapter = colorchipadapter;
        layout = chipLayout;

        chipView = layout.findViewById(R.id.chip);
        // Saved so position 0 gets a fresh copy of the original background after a recycled row
        // was painted with a palette color.
        defaultChipBackground = chipView.getBackground().getConstantState();
        colorLineView = layout.findViewById(R.id.color_line);
        checkView = (ImageView) layout.findViewById(R.id.check);
    }

    public int getPosition() {
        return position;
    }

    public String getFontName() {
        return fontName;
    }

    public void bind(RelativeLayout relativelayout, int pos) {
        position = pos;
        android.view.ViewGroup.LayoutParams layoutparams = layout.getLayoutParams();
        if (layoutparams == null) {
            // An unattached row has no params yet; the width set below replaces the 79 dp default
            // anyway.
            layoutparams = new android.view.ViewGroup.LayoutParams(ScreenUtil.dpToPx(79D), ScreenUtil.dpToPx(49D));
        }
        if (pos == 0) {

            layoutparams.width = ScreenUtil.dpToPx(79D);
            layout.setLayoutParams(layoutparams);
            colorLineView.setBackgroundResource(R.drawable.color_line);
            chipView.setBackgroundDrawable(defaultChipBackground.newDrawable());
        } else {
            layoutparams.width = ScreenUtil.dpToPx(49D);
            layout.setLayoutParams(layoutparams);

            // With a 5-color palette getCount() is 6: position 1 gets the first line piece, 5 the
            // last, and 2 to 4 the middle one.
            if (pos == 1) {
                colorLineView.setBackgroundResource(R.drawable.color_line1);
            } else if (pos == adapter.getCount() - 1) {
                colorLineView.setBackgroundResource(R.drawable.color_line3);
            } else {
                colorLineView.setBackgroundResource(R.drawable.color_line2);
            }

            chipView.setBackgroundColor(Color.parseColor(adapter.activity.colorPalette[pos - 1]));
            fontName = adapter.activity.colorPalette[pos - 1];
        }
        if (adapter.selectedIndex == pos) {
            // If the check is moving here from another row, that row is re-bound at its own
            // position, which no longer matches selectedIndex, so its check is hidden.
            if (adapter.selectedView != null && adapter.selectedView != relativelayout
                    && adapter.selectedPosition != adapter.selectedIndex) {
                ColorChipViewHolder selectedHolder = (ColorChipViewHolder) adapter.selectedView.getTag();
                selectedHolder.bind(adapter.selectedView, selectedHolder.getPosition());
            }
            adapter.selectedView = relativelayout;
            adapter.selectedPosition = pos;
            if (pos == 0) {
                checkView.setImageResource(adapter.activity.selectIconRes);
            } else if (containsFont(fontName)) {
                checkView.setImageResource(R.drawable.ic_select_white);
            } else {
                checkView.setImageResource(R.drawable.ic_select);
            }

            checkView.setVisibility(View.VISIBLE);
        } else {
            checkView.setVisibility(View.INVISIBLE);
        }
    }

    private boolean containsFont(String s) {
        boolean containFont = false;
        for (int i = 0; i < adapter.activity.colorChoices.length; i++) {
            if (adapter.activity.colorChoices[i].equals(s)) {
                containFont = true;
                break;
            }
        }
        return containFont;
    }
}
