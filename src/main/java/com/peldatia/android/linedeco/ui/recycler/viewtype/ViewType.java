/*
 * Contract every list's view-type enum fulfils; enums supply ordinal() themselves.
 */
package com.peldatia.android.linedeco.ui.recycler.viewtype;

public interface ViewType {

    Class getHolderClass();

    boolean matches(Object model);

    boolean matches(Object model, int viewType);

    int getLayoutRes();

    int ordinal();
}
