/*
 * Serves as a row checkbox's tag and is replaced on every bind, so AppCheckChangeListener knows
 * which item index to update and which row layout to recolor. The position is fixed when the tag
 * is created.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import android.widget.RelativeLayout;

class ItemCheckTag {

    final AppIconListAdapter adapter;

    /*
     * CheckBox 변경 Event 발생시에 사용할 부가 정보는 Layout, Position 모열이다.
     */
    private RelativeLayout layout;
    private int position;

    public ItemCheckTag(AppIconListAdapter adapter, RelativeLayout layout, int position) {
        this.adapter = adapter;
        this.layout = layout;
        this.position = position;
    }

    public RelativeLayout getLayout() {
        return layout;
    }

    public int getPosition() {
        return position;
    }

}
