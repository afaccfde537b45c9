/*
 * Maps each model class of the MORE list to a holder and a layout: coin button, login profile row,
 * two menu-button kinds and an empty placeholder. Both match forms test only whether the object is
 * an instance of the entry's model class. The first entry in declaration order that passes wins.
 */
package com.peldatia.android.linedeco.ui.recycler.viewtype;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.recycler.spec.common.WrapSpec;
import com.peldatia.android.linedeco.ui.recycler.spec.more.MoreWrapSpec;
import com.peldatia.android.linedeco.ui.recycler.spec.more.MoreFillSpec;
import com.peldatia.android.linedeco.ui.recycler.spec.more.MoreTextSpec;
import com.peldatia.android.linedeco.ui.recycler.spec.more.MoreIconTextSpec;
import com.peldatia.android.linedeco.ui.recycler.profile.CoinHolder;
import com.peldatia.android.linedeco.ui.recycler.profile.ProfileHolder;
import com.peldatia.android.linedeco.ui.recycler.profile.GetItHolder;
import com.peldatia.android.linedeco.ui.recycler.profile.TitleHolder;
import com.peldatia.android.linedeco.ui.recycler.profile.PlaceholderHolder;

public enum MyViewType implements ViewType {
    /**
     * Order matters twice. Ordinals are the view-type numbers ViewTypeFactory uses, and if one
     * spec class extends another, the earlier entry shadows the later one.
     */
    Coin(MoreWrapSpec.class, CoinHolder.class, R.layout.listitem_my_coinbutton),
    Login(MoreFillSpec.class, ProfileHolder.class, R.layout.listitem_my_login),
    Offerwall(MoreIconTextSpec.class, GetItHolder.class, R.layout.listitem_my_menubutton),
    Normal(MoreTextSpec.class, TitleHolder.class, R.layout.listitem_my_menubutton),
    Empty(WrapSpec.class, PlaceholderHolder.class, R.layout.listitem_my_menubutton);

    Class modelClass;
    Class holderClass;
    int layoutRes;

    MyViewType(Class modelClass, Class holderClass, int layoutRes) {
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
        return modelClass.isInstance(model);
    }

    @Override
    public boolean matches(Object model, int viewType) {
        // viewType plays no part, and a model of none of the five classes matches nothing.
        return modelClass.isInstance(model);
    }
}
