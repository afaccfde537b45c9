/*
 * Reads and toggles favorite state for deco items, with two back ends chosen by
 * PreferenceHelper.isUserDataUploaded. Once user data is uploaded, the flag is read from the
 * BaseDeco object itself and a toggle only calls ApiManager.fetchByFlag. Before that, favorites
 * are rows in the tblFavorited table matched by type number and sequence. Every toggle calls
 * fetchByFlag with the new state. Wallpaper toggles in the table branch also apply a favorite or
 * cancel-favorite tag action through ApiManager.applyListLocally.
 */
package com.peldatia.android.linedeco.api;

import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.db.DecoDbHelper;
import com.peldatia.android.linedeco.util.DecoUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;

public class FavoriteManager extends DecoDao {

	private static final String TABLE_NAME = "tblFavorited";

	@Override
	protected String getTableName() {
		return TABLE_NAME;
	}

	@Override
	protected String[] getColumns() {
		return null;
	}

	@Override
	protected int getTypeColumn() {
		return 1;
	}

	@Override
	protected int getBodyColumn() {
		return 3;
	}

	/**
	 * Returns true when at least one row matches both decoType and decoSeq. A duplicate row still
	 * counts as one favorite.
	 */
	private boolean isFavoriteInDb(DecoType decoType, int seq) {
		String selectionClause =
				DecoDbHelper.andCondition(DecoDbHelper.assignInt("decoType", decoType.getTypeNo()),
						DecoDbHelper.assignInt("decoSeq", seq));
		int number = countBySelection(selectionClause, false);
		return number > 0;
	}

	/**
	 * Accepts any object, but the uploaded path casts it to BaseDeco, so an object of another type
	 * throws ClassCastException there.
	 */
	public <T> boolean isFavorite(T deco) {
		boolean isFavorite;
		if (PreferenceHelper.isUserDataUploaded()) {
			isFavorite = ((BaseDeco) deco).isFavorite();
		} else {
			DecoType decoType = DecoUtils.getDecoType(deco);
			int decoSeq = DecoUtils.getDecoSeq(deco);
			isFavorite = isFavoriteInDb(decoType, decoSeq);
		}
		return isFavorite;
	}

	public <T> boolean toggleFavorite(T deco) {
		boolean result;
		if (PreferenceHelper.isUserDataUploaded()) {
			result = toggleFavoriteLocal(deco);
		} else {
			result = toggleFavoriteInDb(deco);
		}
		return result;
	}

	/**
	 * Reads the current state through isFavorite first, then flips it. A favorite gets a row
	 * delete plus fetchByFlag(false), and anything else gets an insert plus fetchByFlag(true). The
	 * new state is returned.
	 */
	private <T> boolean toggleFavoriteInDb(T deco) {
		boolean result;
		if (isFavorite(deco)) {
			AppLog.debug("FavoriteBO", "delete");
			deleteDeco(deco);
			ApiManager.fetchByFlag(deco, false);
			if (((BaseDeco) deco).getDecoType().equals(DecoType.WALLPAPER)) {
				BaseWallpaper wallpaper = (BaseWallpaper) deco;
				ApiManager.applyListLocally(TagAction.CANCELFAVORITE, wallpaper.getTags(), true);
			}
			result = false;
		} else {
			AppLog.debug("FavoriteBO", "insert");
			insertDeco(deco);
			ApiManager.fetchByFlag(deco, true);
			if (((BaseDeco) deco).getDecoType().equals(DecoType.WALLPAPER)) {
				BaseWallpaper wallpaper = (BaseWallpaper) deco;
				ApiManager.applyListLocally(TagAction.FAVORITE, wallpaper.getTags(), true);
			}
			result = true;
		}
		return result;
	}

	/**
	 * Leaves the table untouched. It only requests the flipped flag and returns the new state,
	 * computed from the object's current isFavorite.
	 */
	private static <T> boolean toggleFavoriteLocal(T deco) {
		boolean result;
		if (((BaseDeco) deco).isFavorite()) {
			AppLog.debug("FavoriteBO", "setFavorite - cancel");
			ApiManager.fetchByFlag(deco, false);
			result = false;
		} else {
			AppLog.debug("FavoriteBO", "setFavorite - do");
			ApiManager.fetchByFlag(deco, true);
			result = true;
		}
		return result;
	}
}
