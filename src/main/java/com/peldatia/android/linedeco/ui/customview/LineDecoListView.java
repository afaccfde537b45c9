/*
 * Collects every header view and every footer view in one vertical LinearLayout each, and attaches
 * each container to the ListView as a single header or footer entry. The add methods only fill the
 * containers. setAdapter attaches a container if it has a child or its dividers are enabled, and
 * only if it has no parent yet, so each container is attached at most once. A container that is
 * empty with dividers off when setAdapter runs stays detached until the next setAdapter call.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * HeaderView, FooterView를 각각 하나의 container에 모아서 ListView에 붙이는 ListView.
 *
 */
public class LineDecoListView extends ListView {

    /**
     * Holds all header views in the order they were added; the container itself is the single
     * header handed to ListView.
     */
    private LinearLayout headerContainer;
    private LinearLayout footerContainer;

    // divider 사용 여부. 자식 View가 없어도 container를 붙일지 결정한다.
    private boolean hasHeaderDividers = false;
    private boolean hasFooterDividers = false;

    public LineDecoListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContainers();
    }

    public LineDecoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContainers();
    }

    public LineDecoListView(Context context) {
        super(context);
        initContainers();
    }

    private void initContainers() {
        headerContainer = new LinearLayout(getContext());
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        footerContainer = new LinearLayout(getContext());
        footerContainer.setOrientation(LinearLayout.VERTICAL);
        // Runs after the superclass constructor, so both flags start false and agree with the
        // superclass setting.
        setHeaderDividersEnabled(false);
        setFooterDividersEnabled(false);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {

        // ListView 밑에 상위 HeaderView 또는 FooterView container가 아직 addView 되지 않았을때 addView 시킨다.
        if (headerContainer.getParent() == null && (headerContainer.getChildCount() > 0 || hasHeaderDividers)) {
            // The container is registered as selectable with no data, whatever arguments callers
            // gave the add methods, which ignore them.
            super.addHeaderView(headerContainer, null, true);
        }

        if (footerContainer.getParent() == null && (footerContainer.getChildCount() > 0 || hasFooterDividers)) {
            super.addFooterView(footerContainer, null, true);
        }

        super.setAdapter(adapter);
    }

    @Override
    public void addHeaderView(View v) {
        headerContainer.addView(v);
    }

    @Override
    public void addFooterView(View v) {
        footerContainer.addView(v);
    }

    @Override
    public void addHeaderView(View v, Object data, boolean isSelectable) {
        headerContainer.addView(v);
    }

    @Override
    public void addFooterView(View v, Object data, boolean isSelectable) {
        footerContainer.addView(v);
    }

    @Override
    public void setHeaderDividersEnabled(boolean headerDividersEnabled) {
        super.setHeaderDividersEnabled(headerDividersEnabled);
        this.hasHeaderDividers = headerDividersEnabled;
    }

    @Override
    public void setFooterDividersEnabled(boolean footerDividersEnabled) {
        super.setFooterDividersEnabled(footerDividersEnabled);
        this.hasFooterDividers = footerDividersEnabled;
    }
}
