/*
 * Supplies pages for an endlessly looping banner pager. With more than one cell it reports 50000
 * virtual pages and maps each page index onto a cell by modulo, so swiping wraps around in both
 * directions. Each page inflates a banner image, loads the cell's thumbnail and, if a click
 * listener was set beforehand, wires a click handler that carries the real cell index.
 * getStartPosition picks a middle page that lands on the first cell, and setPrimaryItem records
 * the shown page for CurrentViewProvider callers.
 */
package com.peldatia.android.linedeco.ui.recycler.cellviewholder;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.common.PlaceholderImageLoader;
import com.peldatia.android.linedeco.ui.customview.CurrentViewProvider;

import java.util.List;

class BannerPagerAdapter extends PagerAdapter implements CurrentViewProvider {
    /**
     * A null list gives zero pages.
     */
    private List<BaseCell> cells = null;
    ItemClickListener itemClickListener;
    private View currentView = null;

    public BannerPagerAdapter(List<BaseCell> cells) {
        this.cells = cells;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager calls this whenever the shown page changes, and the object is the root view
        // returned by instantiateItem, so the cast holds.
        currentView = (View) object;
    }

    @Override
    public View getCurrentView() {
        return currentView;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getCount() {
        if(cells == null)
            return 0;
        // A single cell gets one page so it cannot be swiped; otherwise 50000 virtual pages let
        // the pager loop, e.g. 3 cells repeat every 3 pages.
        return (cells.size() == 1 ? 1 : 50000);
    }

    public int getRealCount() {
        return cells == null ? 0 : cells.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page's key object is its own root view, as returned by instantiateItem.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemRootView;
        // With an empty list a blank white page is built instead, which also keeps the modulo
        // below from dividing by zero.
        if(getRealCount() == 0) {
            FrameLayout fl = new FrameLayout(container.getContext());
            fl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            fl.setBackgroundColor(Color.WHITE);
            itemRootView = fl;
            container.addView(itemRootView);
        } else {

            // Turns the virtual page index into a cell index, e.g. page 24999 with 3 cells gives
            // cell 0.
            final int pos = position % getRealCount();
            final LayoutInflater inflater = LayoutInflater.from(container.getContext());

            itemRootView = inflater.inflate(R.layout.card_banner_item_single, container, false);
            final VolleyImageView imageView = (VolleyImageView) itemRootView.findViewById(R.id.cb1_imageView_banner);
            itemRootView.setTag(R.id.cb1_imageView_banner ,imageView);

            final BaseCell cell = cells.get(pos);

            if (null != imageView && null != cell) {
                if(cell.getColor() != 0) {
                    // Only the low 24 bits are kept and formatted as #RRGGBB, so parseColor always
                    // yields an opaque color; a zero value leaves the background unset.
                    String colorStr = String.format("#%06X", 0xFFFFFF & cell.getColor());
                    imageView.setBackgroundColor(Color.parseColor(colorStr));
                }

                PlaceholderImageLoader placeHolder = new PlaceholderImageLoader(R.drawable.transparent, R.drawable.no_icon_xml, null);
                imageView.setImageUrl(cell.getThumbnailUrl(), placeHolder, false);

                // A click handler is attached only if a listener was set before this page was
                // built.
                if(itemClickListener != null) {
                    itemRootView.setOnClickListener(new BannerItemClickListener(this, cell, pos));
                }
            }

            // The untyped tag holds the virtual page index, separate from the image view tag keyed
            // by its id.
            itemRootView.setTag(position);
            container.addView(itemRootView);
        }

        return itemRootView;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Returns a page near the middle of the 50000 that is a multiple of the cell count, so the
     * first cell shows with room to swipe both ways: for 3 cells, 50000/3 = 16666 loops, 16666/2 =
     * 8333, times 3 gives page 24999. Zero cells give page 0.
     */
    public static int getStartPosition(int itemSize) {
        int startPosition;

        if (0 == itemSize) {
            startPosition = 0;
        } else {
            int loopCount = 50000 / itemSize;
            startPosition = loopCount / 2 * itemSize;
        }

        return startPosition;
    }
}
