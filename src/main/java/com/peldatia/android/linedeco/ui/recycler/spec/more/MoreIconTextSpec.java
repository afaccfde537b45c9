/*
 * Text spec that always takes an explicit icon and passes all three values to MoreTextSpec.
 */
package com.peldatia.android.linedeco.ui.recycler.spec.more;

import com.peldatia.android.linedeco.ui.more.MenuType;

public class MoreIconTextSpec extends MoreTextSpec {
    public MoreIconTextSpec(MenuType state, String textString, int iconRes) {
        super(state, textString, iconRes);
    }
}
