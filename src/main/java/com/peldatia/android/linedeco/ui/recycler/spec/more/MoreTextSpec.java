/*
 * Wrap-sized menu row with text, an icon resource and a selected flag that can be changed; its
 * length is the ordinal of its MenuType.
 */
package com.peldatia.android.linedeco.ui.recycler.spec.more;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.more.MenuType;
import com.peldatia.android.linedeco.ui.recycler.spec.ItemSpec;
import com.peldatia.android.linedeco.ui.recycler.spec.common.SizeMode;

public class MoreTextSpec implements ItemSpec {
    private String text;
    /**
     * Starts false and changes only through setSelected.
     */
    private boolean selected;
    private MenuType state;
    /**
     * Kept when the two-argument constructor is used, since that constructor supplies no icon.
     */
    private int iconRes = R.drawable.img_no_icon;

    public MoreTextSpec(MenuType state, String text) {
        this.text = text;
        this.state = state;
    }

    public MoreTextSpec(MenuType state, String text, int iconRes) {
        this.text = text;
        this.iconRes = iconRes;
        this.state = state;
    }

    public String getText() {
        return text;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public int getLength() {
        // Throws NullPointerException when the row was built with a null state.
        return state.ordinal();
    }

    @Override
    public SizeMode getSizeMode() {
        return SizeMode.Wrap;
    }
}
