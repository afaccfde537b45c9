/*
 * Hosts an IconGridFragment for one category. The screen is titled with the category name, and the
 * launching intent's extras are passed on as the fragment's arguments. createArguments builds
 * those extras under "title" and "tabSeq".
 */
package com.peldatia.android.linedeco.support;

import android.content.Intent;
import android.os.Bundle;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;

/**
 * 아이콘 카테고리 리스트의 상세 item grid 표시 activity.
 */
public class IconCategoryDetailActivity extends BaseActionBarActivity {

	/** Log tag */
	@SuppressWarnings("unused")
	private static final String TAG = IconCategoryDetailActivity.class.getSimpleName();

	@Override
	protected void onResume() {
		super.onResume();
		// Reports the screen by class name each time it resumes.
		super.trackSite(IconCategoryDetailActivity.class.getSimpleName());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		clearContentView();

		Intent intent = getIntent();
		// A missing intent only skips the title.
		if (intent != null) {
			setTitle(intent.getStringExtra("title")); // category 명을 titlebar 에 set
		}

		IconGridFragment fragment = new IconGridFragment();
		fragment.setArguments(getIntent().getExtras());
		// Replaces whatever is in R.id.content, so the grid is the only fragment in that
		// container.
		getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
	}

	/**
	 * 넘겨줄 argument 생성 간편 함수
	 */
	public static Bundle createArguments(String title, int categorySeq) {
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putInt("tabSeq", categorySeq);
		return bundle;
	}
}
