/*
 * Completes a DecoListTask from a collection-detail page the same way a cell list is handled: it
 * updates the task's shared PageInfo and the sequence cache, then calls the task's caller.
 */
package com.peldatia.android.linedeco.api;

import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseCollectionDetail;
import com.peldatia.android.linedeco.util.CollectionUtils;

import java.util.List;

class CollectionDetailCallback implements ResultCallback<BaseCollectionDetail> {
	final DecoListTask task;

	CollectionDetailCallback(DecoListTask task) {
		this.task = task;
	}

	@Override
	public void onResult(BaseCollectionDetail result) {
		boolean cannotUpdate = result == null;
		if (cannotUpdate) {
			task.callback.onResult(task.result);
		} else {
			List<BaseCell> baseCells = result.getPagingList();
			// A null result and a null paging list both hand back PageInfo unchanged, so the
			// caller sees a success with no new data rather than an error.
			if (baseCells == null) {
				task.callback.onResult(task.result);
			} else {
				// pageIndex holds the server's random seed rather than a page number. hasMore is
				// forced true here, while the server's own flag is stored in the cache.
				task.result.pageIndex = result.getRandomSeed();
				task.result.hasMore = true;
				ApiCacheManager.putSeqs(task.categorySeq, task.listType,
					CollectionUtils.toSparseArrayByType(baseCells, CellItemType.WALLPAPER,
						ApiCacheManager.getLastSeq(task.categorySeq, task.listType)),
					result.hasMore());
				task.callback.onResult(task.result);
			}
		}
	}

	@Override
	public void onError(ErrorType errorType) {
		task.callback.onError(errorType);
	}
}
