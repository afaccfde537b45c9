/*
 * A wallpaper tag list scoped to one category, built on the general tag screen with a category tag
 * adapter. Opening a wallpaper first caches the adapter's item list and paging state under the
 * category tag list type. It then starts the detail screen with the category and tag seqs read
 * from the intent.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.Intent;
import android.os.Bundle;

import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.bean.CellItemType;

/**
 * Tag list for a wallpaper category.
 */
public class WallpaperCategoryTagActivity extends WallpaperTagActivity {
  private CategoryTagAdapter listProvider;

  /**
   * Creates the adapter on the first call and returns that same instance afterwards, so
   * openWallpaperDetail caches the list the screen is showing.
   */
  @Override
  protected WallpaperTagAdapter onDismissed() {
    if (listProvider == null) {
      listProvider = new CategoryTagAdapter(this);
    }
    return listProvider;
  }

  public static final Bundle createArguments(String decoTag, int categorySeq, int tagSeq) {
    Bundle data = new Bundle();
    data.putString("deco_tag", decoTag);
    data.putInt("category_seq", categorySeq);
    data.putInt("tagSeq", tagSeq);
    // check_update is always written as false for this screen.
    data.putBoolean("check_update", false);
    return data;
  }

  /**
   * Returns the category seq from the intent, or -1 when it is absent.
   */
  final int bindListeners() {
    return getIntent().getIntExtra("category_seq", -1);
  }

  /**
   * Returns the tag seq from the intent, or -1 when it is absent.
   */
  final int initList() {
    return getIntent().getIntExtra("tagSeq", -1);
  }

  @Override
  protected void openWallpaperDetail(int position) {
    // Passes getPage() minus one, so with getPage() at 3 the cache records 2, along with whether
    // more pages remain.
    ApiCacheManager.refreshSeqList(0, ListType.CATEGORY_TAG, CellItemType.WALLPAPER,
        position, getPage() - 1, isHasMore(), onDismissed().getItemList());
    Intent intent = new Intent(this, WallpaperDetailActivity.class);
    intent.putExtras(WallpaperDetailActivity.createCategoryTagArguments(0,
        ListType.CATEGORY_TAG, 0, bindListeners(), initList(), false));
    startActivity(intent);
  }
}
