/*
 * Shows one wallpaper category as a fragment, under a title taken from the launching intent. When
 * the intent asks for an update check, a loading state is shown and the minimum version is fetched
 * with a callback that holds this activity. Otherwise the category fragment is added at once.
 * createArguments writes the launch extras, and the private getters read them back under the same
 * keys.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.os.Bundle;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;
import com.peldatia.android.linedeco.util.VersionUtil;

public class WallpaperCategoryListActivity extends BaseActionBarActivity {
  EmptyViewController stateView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    clearContentView();

    // The empty-state controller targets the same content container that the category fragment is
    // later added to.
    stateView = EmptyViewController.create(this);
    stateView.setTargetView((ViewGroup) findViewById(R.id.content));

    setTitleWithSize(getCategoryTitle(), getResources().getDimensionPixelSize(R.dimen.action_bar_title_textSize));

    // Runs the choice between the update check and showing the fragment once, at creation.
    onDismissed();
  }

  @Override
  protected void onResume() {
    super.onResume();
    super.trackSite(WallpaperCategoryListActivity.class.getSimpleName());
  }

  private void onDismissed() {
    if (isCheckUpdate()) {
      stateView.setState(EmptyViewState.LOADING);
      VersionUtil.fetchMinimumVersion(new CategoryListLoadCallback(this));
    } else {
      showCategoryFragment();
    }
  }

  /**
   * Builds the fragment's arguments from the intent's category seq and type, each -1 when absent.
   * It uses add rather than replace, so calling it twice would stack a second fragment in the
   * container.
   */
  final void showCategoryFragment() {
    Bundle args = WallpaperCategoryFragment.createArguments(getCategorySeq(), getCategoryType());
    WallpaperCategoryFragment fragment = new WallpaperCategoryFragment();
    fragment.setArguments(args);

    getSupportFragmentManager()
        .beginTransaction()
        .add(R.id.content, fragment)
        .commit();
  }

  private int getCategoryType() {
    return getIntent().getIntExtra("category_type", -1);
  }

  private String getCategoryTitle() {
    return getIntent().getStringExtra("title");
  }

  private int getCategorySeq() {
    return getIntent().getIntExtra("category_seq", -1);
  }

  private boolean isCheckUpdate() {
    return getIntent().getBooleanExtra("check_update", false);
  }

  /**
   * The keys must match the getters above; when a caller leaves an extra out, check_update reads
   * as false and both seqs read as -1.
   */
  public static Bundle createArguments(String categoryTitle, int categorySeq, int categoryType, boolean checkUpdate) {
    Bundle data = new Bundle();
    data.putString("title", categoryTitle);
    data.putInt("category_seq", categorySeq);
    data.putInt("category_type", categoryType);
    data.putBoolean("check_update", checkUpdate);
    return data;
  }
}
