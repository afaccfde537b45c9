/*
 * Tab fragment that shows a tab's top cells alongside recommended-app campaigns, and builds its
 * card adapter only when both sources are ready. setScrollY starts a page load. It sets
 * pendingRequests to 2, then either starts the campaign wait when the user is logged in or drops
 * the count to 1, and finally fetches the cells through AppRecommendLoadCallback. The callback and
 * the campaign success runnable each decrement the counter, and whichever brings it to zero calls
 * initAdapter, which adds itemList to the card adapter. Item clicks open theme details through
 * AppRecommendItemClickListener.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.os.Bundle;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.recommend.AppRecommendManager;
import com.peldatia.android.linedeco.ui.main.BaseTabItemFragment;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.List;

public class AppRecommendThemeFragment extends BaseTabItemFragment {
    private final String TAG="ThemeItemListFragmentForAppRecommend";
    List<BaseCell> itemList;
    /**
     * Number of loads still outstanding for the current page. It is set in setScrollY and
     * decremented by AppRecommendLoadCallback and AppRecommendCampaignSuccessRunnable.
     */
    int pendingRequests;
    private boolean requested= false;
    /**
     * Both listeners are created in field initializers with this, so each holds the fragment from
     * construction on.
     */
    private NewCardAdapter.OnCardGroupClickListener<BaseCell> groupClickListener=new AppRecommendGroupClickListener(this);
    private NewCardAdapter.OnCardItemClickListener<BaseCell> itemClickListener=new AppRecommendItemClickListener(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDimension returns pixels as a float; the int cast truncates it before it becomes the
        // list's top margin.
        this.getListView().setContentsTopMargin((int)LineDecoApplication.getAppContext().getResources().getDimension(R.dimen.bricklist_pick_itemlist_top_margin));
    }

    @Override
    protected NewCardAdapter.OnCardGroupClickListener<BaseCell> computeScrollTarget() {
        return this.groupClickListener;
    }

    @Override
    protected NewCardAdapter.OnCardItemClickListener<BaseCell> getCardItemClickListener() {
        return this.itemClickListener;
    }

    @Override
    protected DecoType getDecoType() {
        return DecoType.THEME;
    }

    @Override
    protected void setScrollY(int page) {
        // waits for both the cell list and, when logged in, the recommended apps
        this.pendingRequests=2;
        // When logged out the campaign wait is skipped, so the cell response alone takes the
        // counter from 1 to 0.
        if(SessionManager.isLoggedIn()){
            this.loadRecommendApps();
        }else{
            --this.pendingRequests;
        }

        // The page number is passed through unchanged, and the response is delivered to
        // loadCallback.
        ApiManager.fetchTopCellsDefault(this.getTabSeq(), page, this.loadCallback);
    }

    /**
     * Although declared after the methods, this field is initialized with the other fields at
     * construction, so it exists before setScrollY can run.
     */
    protected final ResultCallback<BaseCellList> loadCallback = new AppRecommendLoadCallback(this);

    /**
     * Runs once the counter reaches zero. itemList must already hold the cells. The more-items
     * loader and the loading state are turned off and the full list is added.
     */
    void initAdapter(){
        if(getListView()!=null){
            AppRecommendThemeFragment.this.getListView().setMoreItemsLoader(false);
        }else{
            AppLog.debug(TAG, "getListView() == NULL");
        }
        // prepareCells runs on itemList before the adapter receives that same list.
        prepareCells(itemList, false);
        hideLoading();
        getCardAdapter().addItems(itemList, false);
        getCardAdapter().notifyDataSetChanged();
    }

    /**
     * load recommend apps from campaign interface.
     */
    final void loadRecommendApps() {
        AppLog.debug(TAG, "getRecommendAppListFromAsync");
        // If campaigns need refreshing, a refresh starts and this method is re-posted instead of
        // waiting here. Otherwise a background task polls the campaign state.
        if (AppRecommendManager.needsRefresh()) {
            AppRecommendManager.refreshCampaigns();
            LineDecoApplication.postToHandler(new AppRecommendLoadRunnable(this));
        } else {
            new CampaignListAsyncTask(this).execute();
        }
    }
}
