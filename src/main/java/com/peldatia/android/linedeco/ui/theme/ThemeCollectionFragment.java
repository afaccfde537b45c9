/*
 * Paged list screen showing the themes of one collection, whose sequence comes from the
 * "collection_seq" argument. On first creation it optionally runs a version check, then calls
 * ApiManager.fetchPositive and requests page 1. CollectionDetailCallback fills the list and
 * advances the page, and reaching the list end requests the next page. The loading and hasMore
 * flags block new requests while one is pending and after the last page. The empty view and the
 * list footer retry through the same click listener.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCollectionDetail;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.ui.common.CollectionHeaderBuilder;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.ListFooterStateView;
import com.peldatia.android.linedeco.ui.common.TypedMarker;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;
import com.peldatia.android.linedeco.ui.deco.BaseListFragment;
import com.peldatia.android.linedeco.ui.newcard.adapter.CollectionCardAdapter;
import com.peldatia.android.linedeco.util.DisplayUtils;
import com.peldatia.android.linedeco.util.VersionUtil;

/**
 * 컬랙션 보여주는 화면 테마전용
 */
public class ThemeCollectionFragment extends BaseListFragment<CollectionCardAdapter<BaseTheme>> {

    /**
     * Set before each request and cleared only by a non-empty reply, resetState or the retry
     * listener.
     */
    boolean loading;

    boolean hasMore = true;

    /**
     * 1-based number of the page the next request will fetch.
     */
    int page = 1;

    int dividerHeight = DisplayUtils.dipToPx(0.5f);

    int dividerColor = Color.parseColor("#e5e5e5");

    private final View.OnClickListener retryClickListener = new ThemeCollectionRetryClickListener(this);

    boolean headerAdded = false;

    private final ResultCallback<BaseCollectionDetail>  collectionDetailCallback = new CollectionDetailCallback(this);

    private TypedMarker<BaseTheme> themeCallback = new ThemeItemCallback(this);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addTopDivider(dividerColor, dividerHeight);
        getListView().setBackgroundColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An existing adapter means the list was already loaded, for example when the view is
        // recreated, so no new load starts.
        if (getListAdapter() != null) {
            return;
        }
        if (shouldCheckUpdate()) {
            VersionUtil.fetchMinimumVersion(new CollectionLoadCallback(this));
            return;
        }
        ApiManager.fetchPositive(getCollectionSeq());
        loadNextPage();
    }

    @Override
    public void onDestroyView() {
        // Cleared so that a rebuilt view, whose list has no header, can get the header again when
        // page 1 is loaded.
        headerAdded = false;
        super.onDestroyView();
    }

    protected void computeRestorePosition() {
        // Installs a fresh two-column theme adapter whose card clicks open the theme detail.
        // CollectionDetailCallback calls this for page 1 before adding items.
        CollectionCardAdapter<BaseTheme> adapter = new CollectionCardAdapter<BaseTheme>(DecoType.THEME, 2);
        adapter.setOnCardItemClickListener(new ThemeCardClickListener(this));
        setListAdapter(adapter);
    }

    @Override
    protected EmptyViewController createStateView(ViewGroup parent) {
        EmptyViewController stateView = EmptyViewController.create(getActivity());
        stateView.setTargetView(parent);
        stateView.setErrorClickListener(retryClickListener);
        return stateView;
    }

    @Override
    protected ListFooterStateView createBottomStateView(ListView listView) {
        ListFooterStateView stateView = ListFooterStateView.create(getActivity());
        stateView.attachTo(listView);
        stateView.setClickListener(retryClickListener);
        return stateView;
    }

    @Override
    protected void resetState() {
        hasMore = true;
        loading = false;
        page = 1;
        // The fragment's adapter and the list view's adapter are both dropped, so the next load
        // starts at page 1 with a new adapter.
        setListAdapter(null);
        getListView().setAdapter(null);
        super.resetState();
    }

    @Override
    public void onNearEnd(AbsListView view) {
        loadNextPage();
    }

    private ThemeCollectionsActivity getCollectionsActivity() {
        return (ThemeCollectionsActivity) getActivity();
    }

    final void loadNextPage() {
        // For example, after a reply with hasMore false, further near-end calls return here
        // without making a request.
        if (!hasMore || loading) {
            return;
        }

        loading = true;
        showLoading();
        // When there is no host activity, loading stays true, so later calls also return early
        // until a retry clears it.
        if (getCollectionsActivity() == null) {
            return;
        }
        ApiManager.fetchCollectionDetail(getCollectionSeq(), page, collectionDetailCallback);
    }


    final int getCollectionSeq() {
        // A missing arguments bundle or key gives 0.
        return getArguments() != null ? getArguments().getInt("collection_seq", 0) : 0;
    }

    private boolean shouldCheckUpdate() {
        return getArguments() != null ? getArguments().getBoolean("check_update", false) : false;
    }

    void addCollectionHeader(BaseCollectionDetail collectionDetail, int choiceMode, int selectedItem) {
        // No header is added when the builder returns null.
        View header = new CollectionHeaderBuilder(getActivity(), null, collectionDetail, choiceMode, selectedItem).createHeaderView();
        if (header != null) {
            getListView().addHeaderView(header);
        }
    }

    void setTitle(String title) {
        if (getActivity() instanceof BaseActionBarActivity) {
            ((BaseActionBarActivity) getActivity()).setTitleWithSize(title, getResources().getDimensionPixelSize(R.dimen.action_bar_title_textSize));
        }
    }
}
