/*
 * Completes a GalleryTask from a cell-list page. On a usable page it stores the random seed in the
 * task's PageInfo, marks more pages and caches the gallery items. It then calls the task's caller.
 */
package com.peldatia.android.linedeco.api;

import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.util.CollectionUtils;

class GalleryCallback implements ResultCallback<BaseCellList> {
	final GalleryTask task;

	GalleryCallback(GalleryTask task) {
		this.task = task;
	}

	@Override
	public void onResult(BaseCellList result) {
		// A null result or null paging list still reports success with the PageInfo unchanged.
		boolean cannotUpdate = result == null || result.getPagingList() == null;
		if (cannotUpdate) {
			task.callback.onResult(task.result);
		} else {
			task.result.hasMore = true;
			task.result.pageIndex = result.getRandomSeed();
			// Keyed by categoryPosition, not categorySeq, both for the last sequence it looks up
			// and for the entry it writes.
			ApiCacheManager
				.putSeqs(task.categoryPosition, task.listType,
					CollectionUtils.toSparseArrayByType(result.getPagingList(),
						CellItemType.GALLERY,
						ApiCacheManager.getLastSeq(task.categoryPosition, task.listType)),
					result.hasMore());
			task.callback.onResult(task.result);
		}
	}

	@Override
	public void onError(ErrorType errorType) {
		task.callback.onError(errorType);
	}
}
