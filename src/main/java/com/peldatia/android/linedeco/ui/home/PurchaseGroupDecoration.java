/*
 * Decorates the home list: a shadow below the first attached login banner, a divider at the top of
 * each purchase collection row that directly follows another one, and extra bottom spacing after
 * collection rows. Drawing walks the attached children in index order on every frame, while
 * offsets are computed per item from adapter positions. Every child view holder is cast to
 * BaseHolder.
 */
package com.peldatia.android.linedeco.ui.home;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.ui.recycler.holder.BaseHolder;
import com.peldatia.android.linedeco.ui.recycler.cellviewholder.CollectionViewHolder;
import com.peldatia.android.linedeco.ui.recycler.cellviewholder.LoginBannerViewHolder;
import com.peldatia.android.linedeco.ui.recycler.cellviewholder.PurchaseCollectionViewHolder;
import com.peldatia.android.linedeco.ui.recycler.viewtype.HomeViewType;
import com.peldatia.android.linedeco.util.ScreenUtil;

/**
 * 구매콜렉션 그룹 배경 처리. 
 */
class PurchaseGroupDecoration extends RecyclerView.ItemDecoration {

	final HomeFragment homeFragment;

	private Drawable shadowDrawable = LineDecoApplication.getAppContext().getResources()
			.getDrawable(R.drawable.img_shadow_1);
	private Drawable dividerDrawable = LineDecoApplication.getAppContext().getResources()
			.getDrawable(R.drawable.activity_setting_item_divider);
	private final int leftMargin = (int) LineDecoApplication.getAppContext().getResources()
			.getDimension((R.dimen.home_purchase_group_left_margin));
    /**
     * 35 dp converted to pixels once, when the decoration is built.
     */
    private final int groupSpacing = ScreenUtil.dpToPx(35.0);
	

	PurchaseGroupDecoration(HomeFragment fragment) {
		homeFragment = fragment; 
	}
	
	@Override
	public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
		// Dividers are drawn after the shadow, so they paint over it where the two overlap.
		drawGroupShadow(canvas, parent);
		drawDividers(canvas, parent);
	}
	
	private void drawDividers(Canvas canvas, RecyclerView parent) {
		// Resets on every draw. Example: children of types purchase, purchase, login, purchase get
		// one divider, on the second child only.
		boolean prevPurchase = false;
		for (int i = 0; i < parent.getChildCount() ; i++) {
			View child = parent.getChildAt(i);
			BaseHolder baseHolder = (BaseHolder) parent.getChildViewHolder(child);
			if(baseHolder != null) {

				if (baseHolder instanceof PurchaseCollectionViewHolder) {
					if (prevPurchase) {
						// Inset on the left by leftMargin, it spans to the child's right edge and
						// sits at the child's top with the drawable's intrinsic height.
						dividerDrawable.setBounds(leftMargin, child.getTop(), child.getRight(), child.getTop()
								+ dividerDrawable.getIntrinsicHeight());
						dividerDrawable.draw(canvas);
					}
				}

				prevPurchase = (baseHolder instanceof PurchaseCollectionViewHolder);
			}
		}
	}

	private void drawGroupShadow(Canvas canvas, RecyclerView parent) {
		for (int i = 0; i < parent.getChildCount() ; i++) {
			View child = parent.getChildAt(i);
			BaseHolder baseHolder = (BaseHolder) parent.getChildViewHolder(child);
			if(baseHolder != null) {
				if(baseHolder instanceof LoginBannerViewHolder) {
					shadowDrawable.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom()
							+ shadowDrawable.getIntrinsicHeight());
					shadowDrawable.draw(canvas);
					// Only the first login banner found among the attached children gets a shadow.
					break;
				}
			}
		}			
	}
	
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		
		BaseHolder baseHolder = (BaseHolder) parent.getChildViewHolder(view); 
	
		if(baseHolder instanceof CollectionViewHolder) {
			addBottomSpacing(outRect, baseHolder, parent);
		}
	}

    private void addBottomSpacing(Rect outRect, BaseHolder holder, RecyclerView parent) {
        if (parent.getAdapter() == null) {
            return;
        }
        // The last item always gets groupSpacing. Otherwise spacing is skipped only when the type
        // looked up for holder.getLayoutPosition() + 1 equals INTEGRATION_COLLECTION's ordinal. The spacing is
        // added to whatever the superclass set.
        if(isLastItem(holder, parent)) {
            outRect.bottom += groupSpacing;
        } else {
            // Example: with 10 items, the holder at position 4 gets no extra spacing if position 5
            // is an integration collection, and otherwise its bottom grows by groupSpacing.
            int viewType = parent.getAdapter().getItemViewType(holder.getLayoutPosition() + 1);
            if (viewType != HomeViewType.INTEGRATION_COLLECTION.ordinal()) {
                outRect.bottom += groupSpacing;
            }
        }
    }

    private boolean isLastItem(BaseHolder holder, RecyclerView parent) {
		// False when there is no adapter; with 10 items only layout position 9 counts as last.
		return parent.getAdapter() != null && parent.getAdapter().getItemCount() - 1 == holder.getLayoutPosition();
    }
    
}
