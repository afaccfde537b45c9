/*
 * Wrap-sized list item with no data and a fixed length of -1, serializable like DataSpec.
 */
package com.peldatia.android.linedeco.ui.recycler.spec.common;

import com.peldatia.android.linedeco.ui.recycler.spec.ItemSpec;

import java.io.Serializable;

public class WrapSpec implements ItemSpec, Serializable {
    @Override
    public int getLength() {
        return -1;
    }

    @Override
    public SizeMode getSizeMode() {
        return SizeMode.Wrap;
    }
}
