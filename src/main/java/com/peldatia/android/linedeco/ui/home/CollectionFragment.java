/*
 * Shows a collection as a two-column grid loaded page by page from the collection-bridge API.
 * Arguments give groupSeq and itemOrder. onActivityCreated requests page 1 and
 * CollectionScrollListener requests later pages. BridgeResultCallback writes back hasMore,
 * loading, pageFailed and the list contents through package-private fields. Tapped cells open a
 * wallpaper, theme or widget pack detail screen for result, and that result code is passed on to
 * the host activity.
 */
package com.peldatia.android.linedeco.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.common.StringCallback;
import com.peldatia.android.linedeco.ui.recycler.DecoRecyclerView;
import com.peldatia.android.linedeco.ui.recycler.adapter.ItemListListener;
import com.peldatia.android.linedeco.ui.recycler.adapter.SectionAdapter;
import com.peldatia.android.linedeco.ui.theme.ThemeDetailActivity;
import com.peldatia.android.linedeco.ui.wallpaper.WallpaperDetailActivity;
import com.peldatia.android.linedeco.ui.widget.WidgetPackDetailActivity;
import com.peldatia.android.linedeco.util.EventCellUtil;

import java.io.Serializable;
import java.util.Arrays;

public class CollectionFragment extends Fragment {

    private DecoRecyclerView recyclerView = null;
    EmptyViewController stateView;
    SectionAdapter<Serializable> adapter = null;
    GridLayoutManager layoutManager = null;

    private int groupSeq = 0;
    private int itemOrder = 0;
    /**
     * Number of the last page requested; it starts at 0 so that the increment in onActivityCreated
     * makes the first request page 1.
     */
    int page = 0;
    /**
     * Starts true so the first bottom reach can load; each response then sets it.
     */
    boolean hasMore = true;
    /**
     * Prevents overlapping requests: the scroll listener sets it before a load, and the callback
     * clears it on result or error.
     */
    boolean loading = false;
    /**
     * Set by BridgeResultCallback when the last requested page failed and cleared when a page
     * arrives, so CollectionScrollListener asks for that page again instead of the one after it.
     */
    boolean pageFailed = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collection_bridge, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
        setupStateView(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            groupSeq = args.getInt("groupSeq");
            itemOrder = args.getInt("itemOrder");
        }
        // page becomes 1 here, so loadPage shows the full-screen loading state.
        ++page;
        loadPage(page);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 121 is the request code openCellDetail uses, so this copies the detail screen's result
        // code onto the host activity.
        if (requestCode == 121) {
            getActivity().setResult(resultCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Registered with addItemDecoration in setupViews, not as a scroll listener.
     */
    private RecyclerView.ItemDecoration scrollListener = new CollectionBridgeDecoration(this);
    private ItemListListener itemClickCallback = new ItemClickCallback(this);


    private void setupViews(View view) {
        recyclerView = (DecoRecyclerView) view.findViewById(R.id.bridge_recyclerview);

        // Two spans; CollectionSpanSizeLookup makes header cells span both columns and ordinary
        // cells one.
        layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new CollectionSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SectionAdapter<>(DecoType.COLLECTION);
        adapter.setItemListListener(itemClickCallback);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(scrollListener);
        recyclerView.setOnDecoScrollListener(new CollectionScrollListener(this));
    }


    private void setupStateView(View view) {
        stateView = EmptyViewController.create(getActivity());
        stateView.setTargetView((ViewGroup) view);
        stateView.setEmptyMessage(LineDecoApplication.getStringById(R.string.android_no_results_found));
        stateView.setErrorClickListener(new RetryClickListener(this));
    }

    void loadPage(int page) {
        // Every caller passes this.page, so the full-screen loading state appears only while
        // loading the first page.
        if (this.page == 1 && stateView != null) {
            stateView.setState(EmptyViewState.LOADING);
        }
        requestPage(page);
    }

    private void requestPage(int page) {
        ApiManager.fetchCollectionBridge(groupSeq, itemOrder, page, new BridgeResultCallback(this));
    }

    void notifyTitle(String title) {
        // An activity that does not implement StringCallback gets no title.
        if (getActivity() instanceof StringCallback) {
            ((StringCallback) getActivity()).onValue(title);
        }
    }

    void openCellDetail(BaseCell cell) {
        // Invalid cells, unknown item types and types without a detail screen do nothing.
        if (EventCellUtil.isCellValid(cell)) {
            CellItemType itemType = CellItemType.find(cell.getItemType());
            if (itemType != null) {
                Intent intent = null;
                switch (itemType) {
                    case WALLPAPER:
                        // Only wallpapers seed the COLLECTION seq list cache, here with just this
                        // one cell, before their detail screen opens.
                        ApiCacheManager.refreshSeqList(cell.getItemSeq(), ListType.COLLECTION, itemType, 0, 0, true, Arrays.asList(cell));
                        intent = new Intent(getActivity(), WallpaperDetailActivity.class);
                        intent.putExtras(WallpaperDetailActivity.createTabArguments(cell.getItemSeq(),
                                ListType.COLLECTION, cell.getItemSeq(), cell.getItemSeq(), false));
                        break;
                    case THEME:
                        intent = new Intent(getActivity(), ThemeDetailActivity.class);
                        intent.putExtras(ThemeDetailActivity.buildArgsWithComponent(cell.getItemSeq(), 0, false));
                        break;
                    case WIDGET:
                    case WIDGETPACK:
                        intent = new Intent(getActivity(), WidgetPackDetailActivity.class);
                        intent.putExtras(WidgetPackDetailActivity.createArguments(cell.getItemSeq(), 0, false));
                        break;
                    default:
                        break;
                }
                if (intent != null) {
                    // Started for result with 121 so that onActivityResult can forward the
                    // outcome.
                    startActivityForResult(intent, 121);
                }
            }

        }
    }


    /**
     * Builds the bundle onActivityCreated reads; the second value is stored under itemOrder.
     */
    public static Bundle createArguments(int groupSeq, int startItemSeq) {
        Bundle args = new Bundle();
        args.putInt("groupSeq", groupSeq);
        args.putInt("itemOrder", startItemSeq);
        return args;
    }
}
