/*
 * Requests a gallery page for the TAB_LIST, GALLERY and GALLERY_RELATED list types and leaves
 * completion to GalleryCallback. handleMessage is overridden to do nothing, so the PageInfo
 * returned from the background step is not delivered to the caller a second time.
 */
package com.peldatia.android.linedeco.api;

import android.os.Message;

import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;

final class GalleryTask
	extends BackgroundTask<String, String, PageInfo> {
	final ListType listType;
	final int categorySeq;
	final int pageSize;
	final int categoryPosition;
	ResultCallback<BaseCellList> galleryCallback = new GalleryCallback(this);
	final PageInfo result;

	GalleryTask(ResultCallback callback, ListType listType, int categoryPosition, int categorySeq,
		int pageSize, PageInfo result) {
		super(callback);
		this.listType = listType;
		this.categoryPosition = categoryPosition;
		this.categorySeq = categorySeq;
		this.pageSize = pageSize;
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
			case GALLERY:
			case GALLERY_RELATED:
				// categoryPosition and categorySeq fill the first two arguments of fetchTopCells,
				// the slots where DecoListTask passes a category and a page number.
				ApiManager.fetchTopCells(categoryPosition, categorySeq, pageSize, galleryCallback);
				break;
			// Other list types send no request, so the caller gets no callback.
			default:
				break;
		}
		return result;
	}
}
