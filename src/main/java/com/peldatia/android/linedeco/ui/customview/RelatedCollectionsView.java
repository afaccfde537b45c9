/*
 * Shows related collections by inflating one row per BaseCell, with thumbnail, title and wallpaper
 * count, into a container. Each row carries a SparseIntArray tag holding the cell's item sequence
 * and its list index. The shared click listener reads that tag to open WallpaperCollectionActivity
 * for the sequence and to log the tapped index.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.common.PlaceholderImageLoader;
import com.peldatia.android.linedeco.ui.wallpaper.WallpaperCollectionActivity;

import java.util.List;

public class RelatedCollectionsView extends LinearLayout {
  Context context;
  private LinearLayout contentLayout;
  private RatioLinearLayout collectionsContainer;
  private LayoutInflater inflater;

  /**
   * Keys into each row's SparseIntArray tag; the value under itemCountKey is the row's index in
   * the list, not a count.
   */
  private final int itemSeqKey = 1;
  private final int itemCountKey = 2;

  public RelatedCollectionsView(Context context) {
    super(context);
    this.context = context;
    initViews();
  }

  private void initViews() {
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    if (null == inflater) {
      return;
    }
    inflater.inflate(R.layout.new_card_wallpaper_related_collections, this);

    collectionsContainer = (RatioLinearLayout) findViewById(R.id.cc_content);
    contentLayout = (LinearLayout) findViewById(R.id.cc_content_layout);
  }

  /**
   * Rows are appended rather than replaced, so calling this twice shows both lists. A null list,
   * or a failed inflation in initViews, adds nothing.
   */
  public void setData(List<BaseCell> relatedCollections) {
    if (null == relatedCollections) {
      return;
    }
    if (inflater == null) return;

    for (int i = 0; i < relatedCollections.size(); i++) {
      BaseCell cell = relatedCollections.get(i);
      LinearLayout itemLayout = (LinearLayout) inflater.inflate(R.layout.new_card_related_collection_item, null);
      itemLayout.setOnClickListener(itemClickListener);
      itemLayout.setTag(createTag(cell.getItemSeq(), i));
      RoundedVolleyImageView thumbnailView = (RoundedVolleyImageView) itemLayout.findViewById(R.id.collection_image_view);
      FontTextView title = (FontTextView) itemLayout.findViewById(R.id.title);
      FontTextView itemCount = (FontTextView) itemLayout.findViewById(R.id.item_count);

      thumbnailView.setImageUrl(cell.getThumbnail(), new PlaceholderImageLoader(R.drawable.transparent,
          R.drawable.no_icon2_xml, null));
      title.setText(cell.getTitle());
      itemCount.setText(context.getString(R.string.android_related_collection_wallpapers, cell.getItemCount()));
      // Only the last row hides its bottom divider; with 3 cells that is index 2.
      if (i == (relatedCollections.size() - 1)) {
        itemLayout.findViewById(R.id.item_bottom_line).setVisibility(View.GONE);
      }
      collectionsContainer.addView(itemLayout);
    }
  }

  /**
   * Colors the inner content layout instead of this view; if inflation never happened, the call
   * does nothing.
   */
  @Override
  public void setBackgroundColor(int color) {
    if(null != contentLayout) {
        contentLayout.setBackgroundColor(color);
    }
  }

  View.OnClickListener itemClickListener = new View.OnClickListener() {

    @Override
    public void onClick(View view) {
      SparseIntArray keys = (SparseIntArray) view.getTag();

      Intent intent = new Intent(context, WallpaperCollectionActivity.class);
      // The item sequence from the tag is passed as both of the first two arguments.
      intent.putExtras(WallpaperCollectionActivity.createArguments(keys.get(itemSeqKey), keys.get(itemSeqKey), false));
      context.startActivity(intent);
      // Logs the tapped row's list position from the tag, with -1 as the other id.
      FlurryTracker.logTypedEventWithIds(EventCode.WALLPAPER_END_COLLECTION, -1, keys.get(itemCountKey));
    }
  };

  private SparseIntArray createTag(int seq, int index) {
    SparseIntArray keys = new SparseIntArray();
    keys.put(itemSeqKey, seq);
    keys.put(itemCountKey, index);
    return keys;
  }
}
