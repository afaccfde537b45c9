/*
 * Login result handler for an icon apply that failed with REAUTHORIZE. On a successful login it
 * calls applyIcon again for the same mapped app, which starts a fresh spinner and lookup. A failed
 * login shows the authorization-failed dialog, and a cancelled login drops the apply.
 */
package com.peldatia.android.linedeco.ui.mypage.downloads;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.ItemIconInfoMappedApp;
import com.peldatia.android.linedeco.feature.LoginListener;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.feature.SocialAccount;

class IconReauthorizeCallback implements LoginListener {
	
	final IconUseHistoryFragment fragment;
	final ItemIconInfoMappedApp app;
	
	IconReauthorizeCallback(IconUseHistoryFragment fragment, ItemIconInfoMappedApp mappedApp) {
		this.fragment = fragment;
		this.app = mappedApp;
	}

	@Override
	public void onLoginError(ErrorType errorType) {
		SessionManager.showAuthorizeFailedDialog(fragment.getActivity());
	}

	@Override
	public void onLoginSuccess(SocialAccount socialAccount) {
		fragment.applyIcon(app);
	}

	@Override
	public void onCancel() {
	}

}
