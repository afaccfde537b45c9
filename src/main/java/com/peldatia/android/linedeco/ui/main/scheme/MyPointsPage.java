/*
 * Opens MoreDetailActivity on the points menu that matches the scheme info. MYINFO_POINT maps to
 * MY_POINTS and MYINFO_FREE maps to FREE_POINTS, and the chosen menu is passed as the
 * moreDetailType extra.
 */
package com.peldatia.android.linedeco.ui.main.scheme;

import android.content.Context;
import android.content.Intent;

import com.peldatia.android.linedeco.ui.main.scheme.parser.MyInfoSchemeType;
import com.peldatia.android.linedeco.ui.main.scheme.parser.Scheme;
import com.peldatia.android.linedeco.ui.more.MenuType;
import com.peldatia.android.linedeco.ui.more.MoreDetailActivity;

public class MyPointsPage implements SchemeAction {

	Context context;
	Scheme scheme;

	public MyPointsPage(Context context, Scheme scheme) {
		this.context = context;
		this.scheme = scheme;
	}

	@Override
	public void execute() {
		Intent intent = new Intent(context, MoreDetailActivity.class);

		MenuType menuType = null;
		if (scheme.getSchemeInfo() == MyInfoSchemeType.MYINFO_POINT) {
			menuType = MenuType.MY_POINTS;
		} else if (scheme.getSchemeInfo() == MyInfoSchemeType.MYINFO_FREE) {
			menuType = MenuType.FREE_POINTS;
		}

		// Any other scheme info leaves menuType null, so no activity is started even though the
		// intent was already built.
		if (menuType != null) {
			intent.putExtra("moreDetailType", menuType);
			context.startActivity(intent);
		}
	}
}
