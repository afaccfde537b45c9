/*
 * Maps the settings list's models to holders and layouts: a text spec gives a title row, a toggle
 * spec gives a switch row, and a WrapSpec gives a disabled empty row. Both match forms test only
 * the model's class.
 */
package com.peldatia.android.linedeco.ui.recycler.viewtype;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.recycler.spec.common.WrapSpec;
import com.peldatia.android.linedeco.ui.recycler.spec.mypage.MypageTextSpec;
import com.peldatia.android.linedeco.ui.recycler.spec.mypage.MypageToggleSpec;
import com.peldatia.android.linedeco.ui.recycler.setting.EmptySettingHolder;
import com.peldatia.android.linedeco.ui.recycler.setting.TitleSettingHolder;
import com.peldatia.android.linedeco.ui.recycler.setting.ToggleSettingHolder;

public enum SettingViewType implements ViewType {
    /**
     * Ordinals 0 to 2, in this order, are the numbers ViewTypeFactory turns back into holders.
     */
    Setting(MypageTextSpec.class, TitleSettingHolder.class, R.layout.listitem_setting_normal),
    Toggle(MypageToggleSpec.class, ToggleSettingHolder.class, R.layout.listitem_setting_toggle),
    Empty(WrapSpec.class, EmptySettingHolder.class, R.layout.listitem_setting_empty);

    Class modelClass;
    Class holderClass;
    int layoutRes;

    SettingViewType(Class modelClass, Class holderClass, int layoutRes) {
        this.modelClass = modelClass;
        this.holderClass = holderClass;
        this.layoutRes = layoutRes;
    }

    @Override
    public Class getHolderClass() {
        return holderClass;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public boolean matches(Object model) {
        // An instance test, so subclasses of a spec match too.
        return modelClass.isInstance(model);
    }

    @Override
    public boolean matches(Object model, int viewType) {
        return modelClass.isInstance(model);
    }
}
