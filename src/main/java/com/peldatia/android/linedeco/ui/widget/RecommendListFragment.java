/*
 * Tab fragment for widget recommendations that loads a page of cells and, for logged-in users, the
 * campaign list. pendingLoads counts the requests still outstanding: setScrollY sets it to 2 and
 * lowers it to 1 at once when no one is logged in. Campaigns are refreshed first and loaded by a
 * posted LoadListRunnable when needsRefresh() is true, otherwise read by a CampaignListAsyncTask.
 */
package com.peldatia.android.linedeco.ui.widget;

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

/**
 * <pre>
 * 위젯 추천 탭 프래그먼트
 * </pre>
 *
 */
public class RecommendListFragment extends BaseTabItemFragment {

	private final String tag = "WidgetItemListFragment";

	/**
	 * Lets other classes in the package start the private loadRecommendations.
	 */
	static void startRecommendationLoad(RecommendListFragment fragment, boolean fromStart) {
		fragment.loadRecommendations(fromStart);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The margin is read from the app context's resources as a pixel value and cast to int,
		// dropping any fraction.
		getListView().setContentsTopMargin((int) LineDecoApplication.getAppContext().getResources().getDimension(R.dimen.bricklist_pick_itemlist_top_margin));
	}

	@Override
	protected NewCardAdapter.OnCardGroupClickListener<BaseCell> computeScrollTarget() {
		// Supplies the group click listener, a RecommendGroupClickListener.
		return groupClickListener;
	}

	@Override
	protected NewCardAdapter.OnCardItemClickListener<BaseCell> getCardItemClickListener() {
		return itemClickListener;
	}

	@Override
	protected void setScrollY(int page) {
		// request cells and recommended widgetpacks(campaigns)
		pendingLoads = 2;
		showLoading();
		if (SessionManager.isLoggedIn()) {
			loadRecommendations(true);
		} else {
			// Logged out, the campaign load is skipped, so the count becomes 1 and only the cell
			// fetch remains counted.
			pendingLoads--;
		}
		ApiManager.fetchTopCellsDefault(getTabSeq(), page, loadCallback);
	}

	@Override
	protected DecoType getDecoType() {
		return DecoType.WIDGETPACK;
	}

	/**
	 * Synchronizes the downloaded data with the adapter.
	 */
	void initAdapter() {
		// A missing list view only produces a debug line; the items are still added to the adapter
		// below.
		if (getListView() != null) {
			getListView().setMoreItemsLoader(false);
		} else {
			AppLog.debug(tag, "getListView() == NULL");
		}

		// Works on the items field as last stored: the cells are prepared, appended to the card
		// adapter, and the whole list redrawn.
		prepareCells(items, false);
		getCardAdapter().addItems(items, false);
		getAdapter().notifyDataSetChanged();
	}

	private boolean refreshFlag = false;

	private NewCardAdapter.OnCardGroupClickListener<BaseCell> groupClickListener = new RecommendGroupClickListener(this);

	private NewCardAdapter.OnCardItemClickListener<BaseCell> itemClickListener = new WidgetPackCardClickListener(this);

	List<BaseCell> items;
	/**
	 * Receives the result of the cell fetch started in setScrollY.
	 */
	protected final ResultCallback<BaseCellList> loadCallback = new ListResultCallback(this);

	int pendingLoads;

	private void loadRecommendations(boolean fromStart) {
		if (AppRecommendManager.needsRefresh()) {
			AppRecommendManager.refreshCampaigns();
			LineDecoApplication.postToHandler(new LoadListRunnable(this, fromStart));
		} else {
			new CampaignListAsyncTask(this, fromStart).execute();
		}
	}
}
