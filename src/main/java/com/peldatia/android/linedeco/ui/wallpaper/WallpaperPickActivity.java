/*
 * Lets the user pick a wallpaper from two tabbed lists of free launcher items, top and new, and
 * returns the chosen file to the caller. Creation sets up an empty-state view over the tab host,
 * the pager and the start button. It then either fetches the minimum version behind a loading
 * state or builds the tabs straight away. A picked path becomes a file URI result with RESULT_OK.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.DecoListType;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.common.TabIndicatorViews;
import com.peldatia.android.linedeco.ui.customview.FragmentViewPagerTabHost;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;
import com.peldatia.android.linedeco.util.VersionUtil;

import java.io.File;

public class WallpaperPickActivity extends BaseActionBarActivity implements OnWallpaperPickedListener {
  private FragmentViewPagerTabHost tabHost;
  EmptyViewController stateView;
  /**
   * The start button's listener is created together with the activity and holds a reference to it.
   */
  View.OnClickListener startClickListener = new StartButtonClickListener(this);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_wallpaper_pick);

    stateView = EmptyViewController.create(this);
    stateView.setTargetView((ViewGroup) findViewById(R.id.wallpaper_pick_tabhost));
    // Error clicks on the empty state go to a listener object that holds this activity.
    stateView.setErrorClickListener(new WallpaperPickClickListener(this));

    setTitleWithSize(getString(R.string.android_title_wallpaper), getResources().getDimensionPixelSize(
        R.dimen.action_bar_title_textSize));

    tabHost = (FragmentViewPagerTabHost) findViewById(R.id.wallpaper_pick_tabhost);
    // The pager is set up before onDismissed runs, so setupTabs can add tabs to it.
    tabHost.initPager(this, getSupportFragmentManager(), R.id.viewPager);

    findViewById(R.id.btn_start_line_deco).setOnClickListener(startClickListener);

    onDismissed();
  }

  @Override
  protected void onResume() {
    super.onResume();
    super.trackSite(WallpaperPickActivity.class.getSimpleName());
  }

  /**
   * Reads the check_update extra each time it runs, so every call either starts a version fetch or
   * adds both tabs.
   */
  final void onDismissed() {
    if (isCheckUpdate()) {
      stateView.setState(EmptyViewState.LOADING);
      VersionUtil.fetchMinimumVersion(new WallpaperPickCallback(this));
    } else {
      setupTabs();
    }
  }

  /**
   * TOP, NEW 탭 구성
   */
  final void setupTabs() {
    View indicatorTop = TabIndicatorViews.createSubTab(this, getString(R.string.android_top));
    View indicatorNew = TabIndicatorViews.createSubTab(this, getString(R.string.android_new));

    // Both tabs use the same fragment class and differ only in their list type id and tag.
    Bundle topArgs = WallpaperPickListFragment.newInstance(DecoListType.TOP_FREE_FOR_LAUNCHER.getId());
    Bundle newArgs = WallpaperPickListFragment.newInstance(DecoListType.NEW_FREE_FOR_LAUNCHER.getId());

    // The final flag is the inverse of the low-memory check, so it is false on low-memory devices.
    tabHost.addFragmentTab(tabHost.newTabSpec(DecoListType.TOP_FREE_FOR_LAUNCHER.getTag()).setIndicator(indicatorTop),
                           WallpaperPickListFragment.class, topArgs, !LineDecoApplication.isLowMemoryDevice());

    tabHost.addFragmentTab(tabHost.newTabSpec(DecoListType.NEW_FREE_FOR_LAUNCHER.getTag()).setIndicator(indicatorNew),
                           WallpaperPickListFragment.class, newArgs, !LineDecoApplication.isLowMemoryDevice());
  }

  private boolean isCheckUpdate() {
    return getIntent().getBooleanExtra("check_update", false);
  }

  @Override public void onWallpaperPicked(String absolutePath) {
    // With a null path, no result is set before finish, so the caller receives RESULT_CANCELED.
    if (absolutePath != null) {
      Intent data = new Intent();
      // The absolute path becomes a file URI in the result intent's data.
      data.setData(Uri.fromFile(new File(absolutePath)));
      setResult(RESULT_OK, data);
    }
    finish();
  }
}
