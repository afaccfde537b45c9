/*
 * Finishes a DecoListTask from a wallpaper cell-list page by updating the task's shared PageInfo
 * and the sequence cache, then calling the task's caller.
 */
package com.peldatia.android.linedeco.api;

import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.util.CollectionUtils;

class CellListCallback implements ResultCallback<BaseCellList> {
	final DecoListTask task;

	CellListCallback(DecoListTask task) {
		this.task = task;
	}

	@Override
	public void onResult(BaseCellList result) {
		// A null result or null paging list still reports success with the PageInfo unchanged. On
		// a usable page, pageIndex takes the server's random seed and hasMore is forced true. The
		// server's own hasMore flag goes only into the cache, together with the last cached
		// sequence for this category and list type.
		if (result != null && result.getPagingList() != null) {
			task.result.pageIndex = result.getRandomSeed();
			task.result.hasMore = true;
			ApiCacheManager.putSeqs(task.categorySeq, task.listType,
				CollectionUtils.toSparseArrayByType(result.getPagingList(),
					CellItemType.WALLPAPER,
					ApiCacheManager.getLastSeq(task.categorySeq, task.listType)),
				result.hasMore());

			task.callback.onResult(task.result);
		} else {
			task.callback.onResult(task.result);
		}
	}

	@Override
	public void onError(ErrorType errorType) {
		task.callback.onError(errorType);
	}
}
