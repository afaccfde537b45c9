/*
 * Wrap-sized menu item with no text whose length is the ordinal of its MenuType; a null state
 * makes getLength throw NullPointerException.
 */
package com.peldatia.android.linedeco.ui.recycler.spec.more;

import com.peldatia.android.linedeco.ui.more.MenuType;
import com.peldatia.android.linedeco.ui.recycler.spec.ItemSpec;
import com.peldatia.android.linedeco.ui.recycler.spec.common.SizeMode;

public class MoreWrapSpec implements ItemSpec {
    private MenuType state;

    public MoreWrapSpec(MenuType state) {
        this.state = state;
    }

    @Override
    public int getLength() {
        return state.ordinal();
    }

    @Override
    public SizeMode getSizeMode() {
        return SizeMode.Wrap;
    }
}
