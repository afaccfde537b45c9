/*
 * Shows one dot ImageView per page inside a container inflated from view_pager_indicator, and
 * lights the dot of the current page. Call setViewPager first, plus setInfinite and setCount for
 * an infinite pager, and then populateIndicators to build the dots; onPageSelected later recolours
 * them by index. In infinite mode the dot count comes from count and every pager position is
 * reduced modulo count. Once attached under a BrickListView, the view forces its own re-measure
 * and layout after each recolour.
 */
package au.com.elrovik.pager;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of dot images, one per page, that tracks a ViewPager. It registers itself as the pager's ViewPager.OnPageChangeListener
 * listener and forwards each event, with a reduced position, to pageChangeListener.
 */
public class SimpleViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    private LinearLayout indicatorContainer;
    /**
     * When true, the dot count is taken from count instead of the adapter, and positions wrap
     * modulo count.
     */
    private boolean infinite;
    /**
     * This is read only in infinite mode, and there it must be nonzero because toRealPosition
     * divides by it.
     */
    private int count;
    /**
     * This is set once by checkBrickListAncestor and never cleared, even after detaching.
     */
    private boolean insideBrickList = false;
    /**
     * Entry i is the dot for page i, in the same order as the container's children.
     */
    private List<ImageView> indicatorViews;
    /**
     * This field is package-private so that IndicatorClickListener can move the pager directly.
     */
    ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * A single listener instance is shared by every dot; the dot's tag tells taps apart.
     */
    private View.OnClickListener clickListener = new IndicatorClickListener(this);
    private Context context;

    public SimpleViewPagerIndicator(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Ancestors can be walked only here, because the view has no parent until it is attached.
        checkBrickListAncestor(this);
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // If no inflater comes back, indicatorContainer and indicatorViews both stay null.
        if (inflater != null) {
            inflater.inflate(R.layout.view_pager_indicator, this);
            indicatorContainer = (LinearLayout) findViewById(R.id.pager_indicator_container);
            indicatorViews = new ArrayList<ImageView>();
        }
    }

    public boolean isInfinite() {
        return infinite;
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void populateIndicators() {
        // Without a pager or adapter, the existing dots are left as they are.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }

        indicatorContainer.removeAllViews();
        // Removing the list from itself empties it, so the new dots start again at index 0.
        indicatorViews.removeAll(indicatorViews);

        Resources resources = getResources();
        int margin = resources.getDimensionPixelSize(R.dimen.indicator_margin);
        // One LayoutParams object is shared by all dots and gives each a horizontal margin only.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                                                               LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(margin, 0, margin, 0);

        // For example, infinite with count 3 gives three dots whatever the adapter size; otherwise
        // there is one dot per adapter page.
        int count = (isInfinite()) ? getCount() : viewPager.getAdapter().getCount();
        for (int index = 0; index < count; index++) {
            ImageView imageView = new ImageView(context);

            // For example, infinite with count 3 and current item 7: 7 % 3 = 1, so dot 1 starts
            // lit.
            if (index == toRealPosition(viewPager.getCurrentItem())) {
                imageView.setImageResource(R.drawable.img_indicator_on);
            } else {
                imageView.setImageResource(R.drawable.img_indicator_off);
            }
            // The index is autoboxed to Integer here, which IndicatorClickListener casts back.
            imageView.setTag(index);
            imageView.setOnClickListener(clickListener);
            imageView.setLayoutParams(layoutParams);

            indicatorViews.add(imageView);

            indicatorContainer.addView(imageView);
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // The pager's listener slot is now taken by this view, so outside code should register
        // through this class's setOnPageChangeListener. The argument must not be null.
        this.viewPager.setOnPageChangeListener(this);
    }

    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        return pageChangeListener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.pageChangeListener = onPageChangeListener;
    }

    /**
     * For example, count 4 and position 9 give 1. When infinite is false the position is returned
     * unchanged.
     */
    final int toRealPosition(int position) {
        return (isInfinite()) ? position % getCount() : position;
    }

    /**
     * The position must already be reduced. indicatorViews must hold at least count entries, so
     * populateIndicators must have run with the same count.
     */
    private void setCurrentItem(int position) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }

        int count = (isInfinite()) ? getCount() : viewPager.getAdapter().getCount();
        for (int index = 0; index < count; index++) {
            ImageView imageView = indicatorViews.get(index);
            if (imageView == null) {
                continue;
            }

            if (index == position) {
                imageView.setImageResource(R.drawable.img_indicator_on);
            } else {
                imageView.setImageResource(R.drawable.img_indicator_off);
            }
        }

        remeasureAndLayout();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only the page index is wrapped; the offset and pixel values pass through as they are.
        position = toRealPosition(position);
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        position = toRealPosition(position);
        // The dots are recoloured before the outside listener hears of the change.
        setCurrentItem(position);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    // Re-measures and re-lays out at the current size when hosted inside a BrickListView.
    private void remeasureAndLayout() {
        if (insideBrickList) {
            // EXACTLY specs built from the current width and height keep the view's size fixed
            // while its children are measured again.
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY);

            measure(widthSpec, heightSpec);
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    }

    private void checkBrickListAncestor(View view) {
        // After the first match the walk is skipped, and a null view ends the recursion.
        if (insideBrickList || view == null) {
            return;
        }

        ViewParent parent = view.getParent();
        if (parent == null) {
            return;
        }

        if (parent instanceof BrickListView) {
            insideBrickList = true;
        } else if (parent instanceof View) {
            checkBrickListAncestor((View) parent);
        }
    }
}
