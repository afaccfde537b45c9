/*
 * User actions on a tag, each weighted by TagRank's points table.
 */
package com.peldatia.android.linedeco.api;

public enum TagAction {
	VIEW,
	FAVORITE,
	CANCELFAVORITE,
	SHARE,
	DOWNLOAD
}
