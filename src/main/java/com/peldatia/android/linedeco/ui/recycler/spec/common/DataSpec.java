/*
 * Full-size list item that carries a ViewState for ContentHolder to show. Its length is fixed at
 * -1, and serializing it also needs the ViewState to be serializable.
 */
package com.peldatia.android.linedeco.ui.recycler.spec.common;

import com.peldatia.android.linedeco.ui.common.ViewState;
import com.peldatia.android.linedeco.ui.recycler.spec.ItemSpec;

import java.io.Serializable;

public class DataSpec implements ItemSpec, Serializable {
    private ViewState data;

    @Override
    public int getLength() {
        return -1;
    }

    @Override
    public SizeMode getSizeMode() {
        return SizeMode.Fill;
    }

    public ViewState getData() {
        return data;
    }

    public void setData(ViewState data) {
        this.data = data;
    }
}
