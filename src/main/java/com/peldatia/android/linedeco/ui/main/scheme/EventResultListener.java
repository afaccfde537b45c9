/*
 * Receives the result of an event lookup for EventSchemeAction and decides whether to go on to the
 * login gateway. An active event or a reauthorize error calls back into the owning action, an
 * inactive event shows a short toast with the action's context, and any other error is ignored.
 */
package com.peldatia.android.linedeco.ui.main.scheme;

import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseEvent;
import com.peldatia.android.linedeco.util.EventCellUtil;

class EventResultListener implements ResultCallback<BaseEvent> {

	final EventSchemeAction page;

	EventResultListener(EventSchemeAction eventSchemeAction) {
		this.page = eventSchemeAction;
	}

	@Override
	public void onResult(BaseEvent result) {

		if (EventCellUtil.isEventActive(result)) {
			page.startLoginGateway();
		} else {
			Toast.makeText(page.context, R.string.android_event_no_longer_available, Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onError(ErrorType error) {
		if (error == ErrorType.REAUTHORIZE) {
			page.startLoginGateway();
		}
	}

}
