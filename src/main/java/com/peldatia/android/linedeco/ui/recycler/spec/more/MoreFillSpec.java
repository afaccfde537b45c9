/*
 * Fill-sized item for a menu screen whose length is the ordinal of its MenuType, so reordering
 * MenuType changes that length.
 */
package com.peldatia.android.linedeco.ui.recycler.spec.more;

import com.peldatia.android.linedeco.ui.more.MenuType;
import com.peldatia.android.linedeco.ui.recycler.spec.ItemSpec;
import com.peldatia.android.linedeco.ui.recycler.spec.common.SizeMode;

/**
 * 풀 사이즈 처리
 *
 */
public class MoreFillSpec implements ItemSpec {
    private MenuType state;

    public MoreFillSpec(MenuType state) {
        this.state = state;
    }

    @Override
    public int getLength() {
        // Throws NullPointerException when the item was built with a null state.
        return state.ordinal();
    }

    @Override
    public SizeMode getSizeMode() {
        return SizeMode.Fill;
    }
}
