/*
 * A wallpaper preview pager over a cached list of item seqs. The cache key is built from the tab
 * seq and list type name in the intent, and ApiCacheManager supplies both the seq list and the
 * starting page under that key. Page changes and preview readiness go to listener objects that
 * hold this activity, which can use the position map and the loaded, dirty and pending flags.
 * Paging is turned off on low-memory devices and below Ice Cream Sandwich.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.ui.customview.CustomViewPager;
import com.peldatia.android.linedeco.ui.deco.BaseFragmentActivity;

import java.util.List;

public class WallpaperPreviewActivity extends BaseFragmentActivity {
  CustomViewPager viewPager;
  WallpaperPreviewPagerAdapter pagerAdapter;
  /**
   * Read once in onCreate, under a key that can be null.
   */
  List<Integer> itemSeqList;
  OnPreviewReadyListener callback;
  int currentPosition = 0;
  /**
   * Maps a pager position to a seq; putPosition fills it and getPosition reads it back.
   */
  SparseArray<Integer> positionMap = new SparseArray<Integer>();
  /**
   * These flags start false and are not changed anywhere in this class.
   */
  boolean loadedFirst = false;
  boolean dirty = false;
  boolean pendingLoad = false;
  OnPreviewReadyListener pageCallback = new PreviewReadyHandler(this);
  android.support.v4.view.ViewPager.OnPageChangeListener pageChangeListener = new WallpaperPageChangeListener(this);

  @Override
  protected void onResume() {
    super.onResume();
    super.trackSite(WallpaperPreviewActivity.class.getSimpleName());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_wallpaper_preview);
    viewPager = (CustomViewPager) findViewById(R.id.wallpaper_preview_viewPager);
    // For Low Spec Device
    if (LineDecoApplication.isLowMemoryDevice() || android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      viewPager.setPagingEnabled(false);
    }

    // getCacheKey returns null when the cacheType extra is missing or unknown, and that null key
    // is passed on unchanged.
    itemSeqList = ApiCacheManager.getSeqList(getCacheKey());
    pagerAdapter = new WallpaperPreviewPagerAdapter(this, getSupportFragmentManager());
    pagerAdapter.setPreviewReadyListener(pageCallback);
    viewPager.setAdapter(pagerAdapter);
    viewPager.setOnPageChangeListener(pageChangeListener);
    // The starting page is the selected seq stored under the same key, used as a pager index.
    viewPager.setCurrentItem(ApiCacheManager.getSelectedSeq(getCacheKey()));
  }

  public void putPosition(int position, int positionSeq) {
    positionMap.put(position, positionSeq);
  }

  public int getPosition(int position) {
    // SparseArray.get returns null for a missing key, and unboxing that null would throw. So after
    // putPosition(2, 507), getPosition(2) returns 507 and getPosition(5) returns -1.
    return positionMap.get(position) == null ? -1 : positionMap.get(position);
  }

  /**
   * Starts a load only for an existing fragment with no wallpaper yet, and returns true in that
   * case; a null or already loaded fragment gives false.
   */
  boolean prepareFragment(WallpaperPreviewFragment fragment) {
    if (fragment != null && fragment.getWallpaper() == null) {
      fragment.loadWallpaper();
      return true;
    }
    return false;
  }

  final WallpaperPreviewFragment getCurrentFragment() {
    // Uses the stored selected seq as the pager index, not the pager's current item.
    return getFragmentAt(ApiCacheManager.getSelectedSeq(getCacheKey()));
  }

  private WallpaperPreviewFragment getFragmentAt(int previewSelectedSeq) {
    // Returns null before onCreate has created the adapter.
    return pagerAdapter == null ? null : pagerAdapter.getFragmentAt(previewSelectedSeq);
  }

  public static final Bundle createArguments(int tabSeq, String decoTag, ListType type, String keyword, int componentSeq, int
      category, int tagSeq) {
    Bundle data = new Bundle();
    data.putInt("tabSeq", tabSeq);
    data.putString("deco_tag", decoTag);
    // cacheType is stored as the enum name only for a non-null type; without it, getCacheKey and
    // getCacheType yield null.
    if (type != null) {
      data.putString("cacheType", type.name());
    }
    data.putString("keyword", keyword);
    data.putInt("component_seq", componentSeq);
    data.putInt("category_seq", category);
    data.putInt("tagSeq", tagSeq);
    return data;
  }

  final String getCacheKey() {
    String key = null;
    if (getIntent() != null) {
      int tabSeq = getIntent().getIntExtra("tabSeq", -1);
      ListType type = ListType.fromName(getIntent().getStringExtra("cacheType"));
      if (type != null) {
        // A missing tabSeq still produces a key: with a valid type the key is built from -1 and
        // that type.
        key = ApiCacheManager.cacheKey(tabSeq, type);
      }
    }
    return key;
  }

  final int getTabSeq() {
    // Each getter guards against a null intent and falls back to -1 for ints or null for strings
    // and the type.
    return getIntent() != null ? getIntent().getIntExtra("tabSeq", -1) : -1;
  }

  final String getDecoTag() {
    return getIntent() == null ? null : getIntent().getStringExtra("deco_tag");
  }

  final String getKeyword() {
    return getIntent() == null ? null : getIntent().getStringExtra("keyword");
  }

  final int getCategorySeq() {
    return getIntent() != null ? getIntent().getIntExtra("category_seq", -1) : -1;
  }

  final int getTagSeq() {
    return getIntent() != null ? getIntent().getIntExtra("tagSeq", -1) : -1;
  }

  final ListType getCacheType() {
    return getIntent() == null ? null : ListType.fromName(getIntent().getStringExtra("cacheType"));
  }

  final int getComponentSeq() {
    return getIntent() != null ? getIntent().getIntExtra("component_seq", -1) : -1;
  }
}
