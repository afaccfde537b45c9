/*
 * Header-section list for the More grid, created holding exactly one full-width login row, a
 * MoreFillSpec for MenuType.LOGIN.
 */
package com.peldatia.android.linedeco.ui.more;

import com.peldatia.android.linedeco.ui.recycler.spec.ItemSpec;
import com.peldatia.android.linedeco.ui.recycler.spec.more.MoreFillSpec;

import java.util.ArrayList;

class LoginItemList extends ArrayList<ItemSpec> {
    final MoreFragment owner;

    LoginItemList(MoreFragment owner) {
        this.owner = owner;
        add(new MoreFillSpec(MenuType.LOGIN));
    }
}
