/*
 * Specializes the collection tab for wallpapers: it reports DecoType.WALLPAPER and supplies the
 * group and item click listeners that the base fragment requests. Both listeners are created once
 * per fragment instance, hold a back-reference to it, and the same instance is returned on every
 * call.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.main.CollectionTabItemFragment;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;

public class WallpaperTabFragment extends CollectionTabItemFragment {

    private NewCardAdapter.OnCardGroupClickListener<BaseCell> groupClickListener = new WallpaperTabGroupClickListener(this);
    private NewCardAdapter.OnCardItemClickListener<BaseCell> itemClickListener = new WallpaperTabItemClickListener(this);

    @Override
    protected DecoType getDecoType() {
        return DecoType.WALLPAPER;
    }

    @Override
    protected NewCardAdapter.OnCardGroupClickListener<BaseCell> computeScrollTarget() {
        return groupClickListener;
    }

    @Override
    protected NewCardAdapter.OnCardItemClickListener<BaseCell> getCardItemClickListener() {
        return itemClickListener;
    }

}
