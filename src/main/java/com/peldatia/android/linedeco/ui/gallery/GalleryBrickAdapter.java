/*
 * Paged card adapter for the items of one gallery. Each requestData call fetches page number page
 * for the fragment's gallerySeq. GalleryListCallback writes the next page and hasMore back into
 * these package-visible fields after each non-empty response.
 */
package com.peldatia.android.linedeco.ui.gallery;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.ui.newcard.adapter.TabItemBrickCardAdapter;

/**
 * 화보에서 아이템을 호출하는데 쓰이는 TabItemBrickCardAdapter
 */
class GalleryBrickAdapter extends TabItemBrickCardAdapter {

    final GalleryDetailFragment fragment;

    /**
     * Starts at 1 and is advanced only by GalleryListCallback, so a second requestData made before
     * a result arrives asks for the same page again.
     */
    int page = 1;
    boolean hasMore = false;

    public GalleryBrickAdapter(GalleryDetailFragment fragment) {
        super(DecoType.GALLERY, false);
        this.fragment = fragment;
    }

    private final ResultCallback<BaseCellList> listCallback = new GalleryListCallback(this);

    @Override
    public void requestData() {
        ApiManager.fetchCellListByRange(fragment.gallerySeq, page, listCallback);
    }

    public int getPage() {
        return page;
    }

    public boolean hasMore() {
        return hasMore;
    }
}
