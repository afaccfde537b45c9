/*
 * Turns a selected grid cell into a BaseIcon and hands it to a background task.
 */
package com.peldatia.android.linedeco.support;

import android.os.AsyncTask;

import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;

public class IconApplier {

	/**
	 * 선택한 cell 로 BaseIcon 을 만들어 background 작업으로 넘김.
	 */
	public static void applyIcon(BaseCell cell) {
		// A null cell returns early, so the upload flag is left untouched.
		if (cell == null)
			return;

		BaseIcon icon = new BaseIcon();
		icon.setIconSeq(cell.getItemSeq());
		icon.setUsedIconName(cell.getDisplayName());
		icon.setDownloadUrl(cell.getDownloadUrl());
		icon.setIconId(cell.getTitle());

		// User data is marked as not uploaded before the task is queued.
		PreferenceHelper.setUserDataUploaded(false);
		// AsyncTask.execute runs the task on the shared serial background executor, off the UI
		// thread.
		AsyncTask.execute(new IconTask(icon));
	}

}
