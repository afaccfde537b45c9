/*
 * Placeholder row for the settings list: the view is disabled once at construction, and binding a
 * WrapSpec changes nothing.
 */
package com.peldatia.android.linedeco.ui.recycler.setting;

import android.view.View;

import com.peldatia.android.linedeco.ui.recycler.spec.common.WrapSpec;
import com.peldatia.android.linedeco.ui.recycler.holder.BaseHolder;

/**
 * Empty Setting Holder
 */
public class EmptySettingHolder extends BaseHolder {

    public EmptySettingHolder(View itemView) {
        super(itemView);
        itemView.setEnabled(false);
    }

    @Override
    public void bind(Object model) {
        // A model that is not a WrapSpec throws ClassCastException here.
        bindEmptyModel((WrapSpec) model);
    }

    public void bindEmptyModel(WrapSpec model) {
    }
}
