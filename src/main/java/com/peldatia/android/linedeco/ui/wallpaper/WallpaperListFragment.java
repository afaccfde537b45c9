/*
 * Abstract paged wallpaper list shown as a grid of wallpaper cards. loadNextPage requests the
 * current page through ApiManager, passing the subclass's computeRestorePosition value and the
 * category from the arguments. WallpaperListCallback appends results and advances the page,
 * onNearEnd asks for the next page as scrolling nears the end, and WallpaperRetryClickListener
 * retries after errors. A PeriodicRefreshTask built with an interval of 30 clears the image cache
 * when its memory limit is exceeded. It is cancelled on pause and stopped on destroy.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.DecoListType;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaperList;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.ListFooterStateView;
import com.peldatia.android.linedeco.ui.common.TypedMarker;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;
import com.peldatia.android.linedeco.ui.deco.BaseListFragment;
import com.peldatia.android.linedeco.ui.memory.MemoryMonitor;
import com.peldatia.android.linedeco.ui.newcard.adapter.LinearCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.manager.LinearCardManager;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.CardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.CardItemViewType;

public abstract class WallpaperListFragment extends BaseListFragment<LinearCardAdapter<BaseWallpaper>>
        implements TypedMarker<BaseWallpaper> {

    /**
     * True from the moment a request is sent until WallpaperListCallback handles a non-empty page.
     * It keeps repeated onNearEnd calls from sending duplicate requests.
     */
    boolean loading;
    boolean hasMore = true;

    /**
     * One-based number of the next page to request. WallpaperListCallback increments it after each
     * non-empty page.
     */
    int page = 1;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setDividers(0, 0, true, true);
        getListView().setBackgroundColor(Color.parseColor("#ffffff"));
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup and the first page load run only while getListAdapter() returns null.
        if (getListAdapter() == null) {
            setUpAdapter();
            loadNextPage();
        }
        // A new task is created on every onActivityCreated, even when the adapter already exists,
        // replacing the field's previous reference.
        refreshTask = new PeriodicRefreshTask(this, 30);
        refreshTask.start();
    }

    protected void setUpAdapter() {
        LinearCardAdapter<BaseWallpaper> adapter = new LinearCardAdapter<BaseWallpaper>();
        adapter.setCardGroupViewType(CardGroupViewType.GRID);
        adapter.setCardItemViewType(CardItemViewType.WALLPAPER_CARD);
        adapter.setCardManager(new LinearCardManager<BaseWallpaper>(2));
        setListAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MemoryMonitor refreshTaskLocal = refreshTask;
        if (refreshTaskLocal != null) {
            refreshTaskLocal.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MemoryMonitor refreshTaskLocal = refreshTask;
        if (refreshTaskLocal != null) {
            refreshTaskLocal.cancel();
        }
    }

    @Override
    protected void resetState() {
        hasMore = true;
        loading = false;
        page = 1;

        // Clearing the adapter makes getListAdapter return null, which is the condition
        // onActivityCreated checks before building a fresh adapter and loading page 1.
        setListAdapter((ListAdapter) null);
        super.resetState();
    }

    @Override
    protected EmptyViewController createStateView(ViewGroup targetView) {
        EmptyViewController stateView = EmptyViewController.create(getActivity());
        stateView.setTargetView(targetView);
        stateView.setEmptyIconResId(R.drawable.no_wallpaper_xml);
        stateView.setErrorClickListener(retryListener);
        return stateView;
    }

    @Override
    protected ListFooterStateView createBottomStateView(ListView listView) {
        ListFooterStateView footerStateView = ListFooterStateView.create(getActivity());
        footerStateView.attachTo(listView);
        footerStateView.setClickListener(retryListener);
        return footerStateView;
    }

    private final View.OnClickListener retryListener = new WallpaperRetryClickListener(this);

    private final ResultCallback<BaseWallpaperList> listCallback = new WallpaperListCallback(this);

    protected final void loadNextPage() {
        if (hasMore && !loading) {
            loading = true;
            showLoading();
            // page is read here but incremented only in the callback, so after a failed request a
            // retry asks for the same page again.
            ApiManager.fetchWallpaperList(computeRestorePosition(), page, getCategorySeq(), listCallback);
        }
    }

    /**
     * Called by WallpaperListCallback for the first page only. The title stays as it is when the
     * activity is not a BaseActionBarActivity or the page has no display name.
     */
    void updateTitle(BaseWallpaperList list) {
        // 타이틀이 비어있는 경우만 변경
        if (getActivity() instanceof BaseActionBarActivity) {
            BaseActionBarActivity activity = (BaseActionBarActivity) getActivity();
            if (TextUtils.isEmpty(activity.getTitleView().getText())) {
                String displayName = list.getDisplayName();
                if (!TextUtils.isEmpty(displayName)) {
                    activity.setTitle(displayName);
                }
            }
        }
    }

    @Override
    public void onNearEnd(AbsListView listView) {
        loadNextPage();
    }

    private int getCategorySeq() {
        // With no arguments bundle the category is -1. With a bundle that lacks the category_seq
        // key it is 0.
        return getArguments() == null ? -1 : getArguments().getInt("category_seq", 0);
    }

    public abstract DecoListType computeRestorePosition();

    /**
     * Null until onActivityCreated runs. The null checks in onPause and onDestroy cover that
     * window.
     */
    private MemoryMonitor refreshTask;
}
