/*
 * Stores an invite-mission event sequence and forwards to the invite-friends detail screen.
 * onCreate reads the sequence from the saved state or, failing that, the intent extras. A missing
 * or non-positive value finishes the activity at once; otherwise the value is saved to
 * preferences, the detail screen is started, and this activity finishes itself 1.5 seconds later.
 */
package com.peldatia.android.linedeco.ui.event;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.ui.deco.BaseActivity;
import com.peldatia.android.linedeco.ui.more.MenuType;
import com.peldatia.android.linedeco.ui.more.MoreDetailActivity;

public class LineInviteMissionEventActivity extends BaseActivity {
	@Override
	protected void onResume() {
		super.onResume();
		super.trackSite(LineInviteMissionEventActivity.class.getSimpleName());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		int eventSeq = readEventSeq(savedInstanceState);
		// Missing extras yield 0, so a launch without arguments also ends here.
		if (eventSeq <= 0) {
			finish();
		} else {
			PreferenceHelper.setInviteMissionEventSeq(eventSeq);

			// 친구 초대 화면으로 이동
			Intent intent = new Intent(this, MoreDetailActivity.class);
			intent.putExtra("moreDetailType", MenuType.INVITE_FRIENDS);
			startActivity(intent);

			// 잠시 후 Activity 종료
			Handler handler = new Handler();
			handler.postDelayed(new FinishActivityTask(this), 1500);
		}
	}

	public static final Bundle createArguments(int eventSeq) {
		Bundle arguments = new Bundle();
		// The value is stored as a Serializable Integer; getInt in readEventSeq still reads it
		// back as an int.
		arguments.putSerializable("event_seq", eventSeq);
		return arguments;
	}

	private int readEventSeq(Bundle savedInstanceState) {
		Bundle arguments = resolveExtras(savedInstanceState);
		return arguments != null ? arguments.getInt("event_seq", 0) : 0;
	}

	protected Bundle resolveExtras(Bundle savedInstanceState) {
		// When both exist, the saved state wins over the intent extras.
		Bundle arguments = savedInstanceState;
		if (arguments == null) {
			arguments = getIntent() != null ? getIntent().getExtras() : null;
		}
		return arguments;
	}
}
