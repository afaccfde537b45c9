/*
 * Applies a purchased widget pack, optionally together with a wallpaper. Each item is saved in the
 * session, submitted to the server with a true flag, and announced through its download broadcast.
 * The combined method does nothing unless both items are non-null. It applies the pack first, then
 * the wallpaper, then reschedules the retention pushes and records the wallpaper download time.
 */
package com.peldatia.android.linedeco.ui.applier.packapplier;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.bean.serverapi.BaseWidgetPack;
import com.peldatia.android.linedeco.ui.broadcast.WallpaperDownloadReceiver;
import com.peldatia.android.linedeco.ui.broadcast.WidgetPackDownloadReceiver;
import com.peldatia.android.linedeco.ui.push.RetentionPushScheduler;

public class DecoApplier {

	public static void applyPack(BaseWidgetPack pack) {
		if (pack == null) {
			return;
		}
		LineDecoApplication.sessionManager.saveOrUpdate(pack);

		// A tab sequence of -1 means no tab item is cancelled before the submit.
		if (pack.getTabSeq() != -1) {
			ApiManager.cancelItem(pack.getTabSeq());
		}
		ApiManager.submitWithFlag(pack, true);

		WidgetPackDownloadReceiver.sendWidgetPackDownload(LineDecoApplication.getAppContext(), pack);

	}


	public static void applyPackAndWallpaper(BaseWidgetPack pack, BaseWallpaper wallpaper) {

		if (pack == null || wallpaper == null) {
			return;
		}

		// The pack goes through applyPack, so it gets the same save, cancel and broadcast steps as
		// a pack applied alone.
		applyPack(pack);

		LineDecoApplication.sessionManager.saveOrUpdate(wallpaper);
		ApiManager.submitWithFlag(wallpaper, true);

		WallpaperDownloadReceiver.sendWallpaperDownload(LineDecoApplication.getAppContext(), wallpaper);

		// 푸쉬 다시 설정
		RetentionPushScheduler.rescheduleAll(LineDecoApplication.getAppContext());

		PreferenceHelper.markLastDownloadWallpaperTime();
	}


}
