/*
 * Fill-sized item with no data and a length of 0, bound by SpacerHolder, whose view is disabled;
 * only its type tells it apart from FillMarker.
 */
package com.peldatia.android.linedeco.ui.recycler.spec.fill;

import com.peldatia.android.linedeco.ui.recycler.spec.ItemSpec;
import com.peldatia.android.linedeco.ui.recycler.spec.common.SizeMode;

import java.io.Serializable;

public class FillSpec implements ItemSpec, Serializable {

    @Override
    public int getLength() {
        return 0;
    }

    @Override
    public SizeMode getSizeMode() {
        return SizeMode.Fill;
    }
}
