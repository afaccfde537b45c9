/*
 * Category adapter that takes its data from the fragment's arguments instead of a network call:
 * requestData reads the serialized list under "category" and appends it in one step.
 */
package com.peldatia.android.linedeco.support;

import com.peldatia.android.linedeco.bean.serverapi.BaseSupportLauncherIconTabList.Category;

import java.util.List;

class CategoryDataAdapter extends CategoryCardAdapter {
    final IconCategoryListFragment fragment;

    CategoryDataAdapter(IconCategoryListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void requestData() {
        IconCategoryListFragment.reloadPending = true;
        fragment.showLoading();
        List<Category> categories = (List<Category>) fragment.getArguments().getSerializable("category");
        // Items go to the fragment's dataAdapter even when this instance is the primary adapter;
        // false is the has-more flag, so no further page is expected.
        fragment.dataAdapter.addItems(categories, false);
        fragment.dataAdapter.notifyDataSetAddedAtTail();
        fragment.hideLoading();
    }
}
