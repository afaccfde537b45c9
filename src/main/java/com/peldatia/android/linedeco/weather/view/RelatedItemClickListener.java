/*
 * Click handler tied to one related cell; a tap passes that cell's item sequence to
 * RelatedItemAdapter.openWidgetPack, which builds the widget pack deep link.
 */
package com.peldatia.android.linedeco.weather.view;

import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;

class RelatedItemClickListener implements View.OnClickListener {

    final RelatedItemAdapter adapter;
    final BaseCell cell;

    RelatedItemClickListener(RelatedItemAdapter adapter, BaseCell cell) {
        this.adapter = adapter;
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        adapter.openWidgetPack(cell.getItemSeq());
    }
}
