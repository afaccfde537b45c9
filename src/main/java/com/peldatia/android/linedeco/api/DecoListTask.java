/*
 * Fetches one page of a wallpaper list by choosing, from the list type, which ApiManager request
 * to send. Each request reports to a CellListCallback or CollectionDetailCallback holding this
 * task. That callback fills the caller's PageInfo in place and calls the original callback.
 * handleMessage is overridden to do nothing, so the null returned by the background step never
 * reaches that callback as an error.
 */
package com.peldatia.android.linedeco.api;

import android.os.Message;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.bean.serverapi.BaseCollectionDetail;

import java.util.HashMap;

final class DecoListTask extends BackgroundTask<String, String, PageInfo> {
	final ListType listType;
	final int categorySeq;
	final int pageNo;
	final int pageSize;
	/**
	 * Raw map keyed by SortType constants; only the CATEGORY_TAG, TAG and SEARCH branches read it.
	 * Their casts throw ClassCastException if a stored value has another type.
	 */
	final HashMap params;
	final int categoryLimit;
	ResultCallback<BaseCellList> cellListCallback = new CellListCallback(this);
	ResultCallback<BaseCollectionDetail> detailCallback = new CollectionDetailCallback(this);
	/**
	 * Supplied by the caller and updated in place by the callbacks, rather than returned from
	 * loadInBackground.
	 */
	final PageInfo result;

	DecoListTask(ResultCallback callback, ListType listType, int categorySeq,
		int pageNo,
		int pageSize,
		HashMap params, final int categoryLimit, PageInfo result) {
		super(callback);
		this.listType = listType;
		this.categorySeq = categorySeq;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.params = params;
		this.categoryLimit = categoryLimit;
		this.result = result;
	}

	/**
	 * The list's answer reaches the callback through the request's own callback, not through
	 * this task's result.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		return true;
	}

	@Override
	public PageInfo loadInBackground(String... strings) {
		switch (listType) {
			case TAB_LIST:
				ApiManager.fetchTopCells(categorySeq, pageNo, pageSize, cellListCallback);
				break;
			case CATEGORY:
				// CATEGORY sends categoryLimit in the place where TAB_LIST and COLLECTION send
				// pageSize.
				ApiManager.fetchCellsThree(categorySeq, pageNo, categoryLimit,
					cellListCallback);
				break;
			case CATEGORY_TAG:
				ApiManager.fetchCellsThreeAlt((Integer) params.get(SortType.CATEGORY_SEQ),
					(Integer) params.get(SortType.TAG_SEQ), pageNo,
					cellListCallback);
				break;
			case COLLECTION:
				ApiManager.fetchCollectionDetailPage(categorySeq, pageNo, pageSize,
					detailCallback);
				break;
			case TAG:
				ApiManager.fetchWallpaperCollection((String) params.get(SortType.TAG_NAME),
					pageNo, pageSize,
					detailCallback);
				break;
			case SEARCH:
				ApiManager.fetchDecoCells(DecoType.WALLPAPER,
					(String) params.get(SortType.SEARCH_KEYWORD), pageNo,
					false,
					cellListCallback);
				break;
			// Other list types send no request, so neither callback runs and the caller is never
			// notified.
			default:
				break;
		}
		return null;
	}
}
