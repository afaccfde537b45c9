/*
 * Shows the icons of one collection, chosen by the collection_seq argument, as a paged card list.
 * onActivityCreated starts loading, optionally after a version check. computeRestorePosition then
 * requests the current page, and CollectionDetailCallback builds the header and adapter on page 1
 * and appends later pages. The loading, hasMore, page and headerAdded fields are package-private
 * state shared with the callbacks and listeners in this package. Taps pass through
 * CollectionIconClickListener to openIconDetail, useIcon or downloadIcon.
 */
package com.peldatia.android.linedeco.ui.icon;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseCollectionDetail;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.ui.common.CollectionHeaderBuilder;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.ListFooterStateView;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;
import com.peldatia.android.linedeco.ui.deco.BaseListFragment;
import com.peldatia.android.linedeco.ui.dialog.ErrorDialog;
import com.peldatia.android.linedeco.ui.dialog.SpinnerDialog;
import com.peldatia.android.linedeco.ui.dialog.UpdateRequiredDialog;
import com.peldatia.android.linedeco.ui.newcard.adapter.CollectionCardAdapter;
import com.peldatia.android.linedeco.util.DecoUtils;
import com.peldatia.android.linedeco.util.DisplayUtils;
import com.peldatia.android.linedeco.util.VersionUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectionIconFragment extends BaseListFragment<CollectionCardAdapter<BaseIcon>> {

	/**
	 * True while a page request is pending; computeRestorePosition sends nothing while it is set.
	 */
	boolean loading;

	/**
	 * Stays true until a response is empty or reports no more pages.
	 */
	boolean hasMore = true;

	/**
	 * 1-based number of the next page to request; CollectionDetailCallback increments it after
	 * each non-empty page.
	 */
	int page = 1;

	/**
	 * Half a density-independent pixel converted to pixels, used for the top divider and the list
	 * dividers.
	 */
	int dividerHeight = DisplayUtils.dipToPx(0.5f);
	int dividerColor = Color.parseColor("#e5e5e5");

	private final View.OnClickListener retryListener = new CollectionRetryClickListener(this);

	/**
	 * Keeps the collection header from being added to the same list view more than once.
	 */
	boolean headerAdded = false;

	private final ResultCallback<BaseCollectionDetail> detailCallback = new CollectionDetailCallback(this);

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		addTopDivider(dividerColor, dividerHeight);
		getListView().setBackgroundColor(Color.parseColor("#ffffff"));
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// A null adapter means nothing is shown yet, or that resetState cleared it, so only then
		// does loading start.
		if (getListAdapter() == null) {
			if (shouldCheckUpdate()) {
				VersionUtil.fetchMinimumVersion(new CollectionErrorCallback(this));
			} else {
				ApiManager.fetchPositive(getCollectionSeq());
				computeRestorePosition();
			}
		}
	}

	@Override
	public void onDestroyView() {
		// The header belonged to the destroyed list view, so the flag is cleared to let page 1 add
		// it to the next view.
		headerAdded = false;
		super.onDestroyView();
	}

	@Override
	protected EmptyViewController createStateView(final ViewGroup parentView) {
		EmptyViewController stateView = EmptyViewController.create(getActivity());
		stateView.setTargetView(parentView);
		// The state view and the list footer share one retry listener, which clears loading and
		// requests the current page again.
		stateView.setErrorClickListener(retryListener);
		return stateView;
	}

	@Override
	protected ListFooterStateView createBottomStateView(ListView listView) {
		ListFooterStateView bottomStateView = ListFooterStateView.create(getActivity());
		bottomStateView.attachTo(listView);
		bottomStateView.setClickListener(retryListener);
		return bottomStateView;
	}

	protected void createAdapter(int columnCount) {
		CollectionCardAdapter adapter = new CollectionCardAdapter<BaseIcon>(DecoType.ICON, columnCount);
		adapter.setOnCardItemClickListener(new CollectionIconClickListener(this));
		setListAdapter(adapter);
	}

	@Override
	protected void resetState() {
		// Returns to the pre-load state: the next request is for page 1, and that page builds a
		// fresh adapter.
		hasMore = true;
		loading = false;
		page = 1;
		setListAdapter((ListAdapter)null);
		super.resetState();
	}

	final void computeRestorePosition() {
		// loading is set before the request so that repeated onNearEnd calls do not send the same
		// page twice.
		if (hasMore && !loading) {
			loading = true;
			showLoading();
			ApiManager.fetchCollectionDetail(getCollectionSeq(), page, detailCallback);
		}
	}

	void addHeader(BaseCollectionDetail cell, int headerMarginTop, int headerMarginBottom) {
		View v = new CollectionHeaderBuilder(getActivity(), null, cell, headerMarginTop,
			headerMarginBottom).createHeaderView();

		// A null header view is skipped and the list is shown without a header.
		if (v != null) {
			getListView().addHeaderView(v);
		}
	}

	void updateTitle(String title) {
		// The title is set only when the host activity is a BaseActionBarActivity, using the
		// action bar title text size.
		if (getActivity() instanceof BaseActionBarActivity) {
			BaseActionBarActivity activity = (BaseActionBarActivity)getActivity();
			activity.setTitleWithSize(title, getResources().getDimensionPixelSize(R.dimen.action_bar_title_textSize));
		}
	}

	/**
	 * Copies each cell into a new BaseIcon, with itemSeq becoming iconSeq and desc becoming
	 * themeName; an empty source gives an empty list.
	 */
	List<BaseIcon> convertToIcons(List<BaseCell> source) {
		List<BaseIcon> items = new ArrayList<BaseIcon>();

		for (BaseCell cell : source) {
			final BaseIcon item = new BaseIcon();
			item.setThumbnailUrl(cell.getThumbnailUrl());
			item.setDisplayName(cell.getDisplayName());
			item.setIconSeq(cell.getItemSeq());
			item.setPriceType(cell.getPriceType());
			item.setPrice(cell.getPrice());
			item.setThemeName(cell.getDesc());
			items.add(item);
		}

		return items;
	}

	@Override
	public void onNearEnd(final AbsListView view) {
		computeRestorePosition();
	}

	void openIconDetail(BaseIcon item) {
		int decoId = item.getDecoSeq();
		Intent intent = new Intent(getActivity(), IconDetailActivity.class);
		intent.putExtras(IconDetailActivity.createIconArgs(decoId, getCollectionSeq(), false));
		startActivity(intent);
	}

	void downloadIcon(BaseIcon item, final Runnable dismissListener) {
		// A spinner is shown while the icon is fetched by its iconSeq, and IconPurchaseCallback is
		// given both the spinner and dismissListener.
		final SpinnerDialog dialog = new SpinnerDialog(getActivity());
		dialog.show();
		ApiManager.fetchIcon(true, (item).getIconSeq(), getCollectionSeq(),
			new IconPurchaseCallback(this, dismissListener, dialog));
	}

	void showErrorDialog(ErrorType errorType) {
		final ErrorDialog dialog = new ErrorDialog(getActivity());
		dialog.showError(errorType);
		// -1 is DialogInterface.BUTTON_POSITIVE, so the OK button is handled by
		// DialogDismissListener.
		dialog.setButton(-1, getString(R.string.android_ok), new DialogDismissListener(this));
		dialog.show();
	}

	void useIcon(BaseIcon item) {
		// Paid icons are refused here with UpdateRequiredDialog. This check matters because
		// AddIconRunnable calls this method without going through the click listener's paid check.
		if (DecoUtils.isPaid(item)) {
			final UpdateRequiredDialog dialog = new UpdateRequiredDialog(getActivity());
			dialog.show();
		} else {
			// A collection_seq of 0, which also results when the argument is missing, skips the
			// fetchInfo call.
			if (getCollectionSeq() != 0) {
				ApiManager.fetchInfo(getCollectionSeq());
			}
			purchaseIcon(item);
		}
	}

	private void purchaseIcon(final BaseIcon item) {
		final SpinnerDialog progressDialog = new SpinnerDialog(getActivity());
		progressDialog.show();
		ApiManager.fetchDecoById(DecoType.ICON, item.getDecoSeq(),
			new IconDownloadCallback(this, progressDialog));
	}

	final boolean isDownloadable(BaseIcon item) {
		return (item).getDownloadUrl() != null;
	}

	final int getCollectionSeq() {
		// Returns 0 when there are no arguments or no collection_seq key.
		return getArguments() != null ? getArguments().getInt("collection_seq", 0) : 0;
	}

	final boolean shouldCheckUpdate() {
		// Returns false when there are no arguments or no check_update key.
		return getArguments() != null ? getArguments().getBoolean("check_update", false) : false;
	}
}
