/*
 * Tells the grid how many spans each adapter position takes: an item in the Content section takes
 * one span and an item in any other section takes three.
 */
package com.peldatia.android.linedeco.ui.more;

import android.support.v7.widget.GridLayoutManager;

import com.peldatia.android.linedeco.ui.recycler.adapter.SectionType;

/**
 * 메뉴의 아이템 사이즈 지정
 */
class MenuSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final MoreFragment owner;

    MenuSpanSizeLookup(final MoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        return owner.adapter.getSection(position) == SectionType.Content ? 1 : 3;
    }
}
