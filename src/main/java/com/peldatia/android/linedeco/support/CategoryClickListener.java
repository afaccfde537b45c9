/*
 * Handles taps on category cards by opening the category detail screen. The item is cast to
 * Category, and its display name and sequence become the detail activity's arguments. The launch
 * goes through the fragment's host activity with request code 1100, which IconChangeActivity
 * handles as the detail result.
 */
package com.peldatia.android.linedeco.support;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseSupportLauncherIconTabList.Category;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

class CategoryClickListener implements NewCardAdapter.OnCardItemClickListener {
    final IconCategoryListFragment fragment;

    CategoryClickListener(IconCategoryListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onCardItemClick(ICardItemViewType cardItemViewType, Object item, View view, int sectionIndex, int cardIndex, int itemIndex) {
        onCategoryClicked(cardItemViewType, (Category) item, view, sectionIndex, cardIndex, itemIndex);
    }

    public void onCategoryClicked(ICardItemViewType cardItemViewType, Category category, View view, int sectionIndex, int cardIndex, int itemIndex) {
        Intent intent = new Intent(fragment.getActivity(), IconCategoryDetailActivity.class);
        intent.putExtras(IconCategoryDetailActivity.createArguments(category.getDisplayName(), category.getCategorySeq()));
        // Started from the activity, not the fragment, so the result returns to the activity's
        // onActivityResult.
        fragment.getActivity().startActivityForResult(intent, 1100);
    }
}
