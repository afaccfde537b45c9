/*
 * Draws over the settings list: a shadow strip along its top edge and horizontal dividers around
 * each group of rows. Groups are runs of rows separated by empty spacer holders. Both drawables
 * are loaded once, in the constructor, and are reused for every frame.
 */
package com.peldatia.android.linedeco.ui.mypage.menu;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.ui.recycler.setting.EmptySettingHolder;

/**
 * 세팅 RecyclerView 의 Divider 를 그려주는 데코레이션
 *
 */
class SettingDividerDecoration extends RecyclerView.ItemDecoration{
    private Drawable dividerDrawable = null;
    private Drawable shadowDrawable = null;

    /**
     * Resources come from the application context, so the decoration can be built before any view
     * exists.
     */
    public SettingDividerDecoration(){
        dividerDrawable = LineDecoApplication.getAppContext().getResources().getDrawable(R.drawable.activity_setting_item_divider);
        shadowDrawable = LineDecoApplication.getAppContext().getResources().getDrawable(R.drawable.img_shadow_1);
    }

    /**
     * onDrawOver paints after the children, so the shadow and dividers sit on top of the rows, not
     * under them.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawTopShadow(c, parent);
        drawDividers(c, parent);
    }

    private void drawTopShadow(Canvas canvas, RecyclerView parent){
        // The shadow always spans the full RecyclerView width, ignoring its padding, at the
        // drawable's own height from y = 0.
        shadowDrawable.setBounds(0, 0, parent.getWidth(), shadowDrawable.getIntrinsicHeight());
        shadowDrawable.draw(canvas);
    }

    /**
     * 빈 항목으로 구분된 Group 마다 Divider를 추가한다.
     * Group 의 첫번째 item 은 top 을, 모든 item 은 bottom을 그린다.
     */
    private void drawDividers(Canvas canvas, RecyclerView parent){
        // Dividers stay inside the horizontal padding, unlike the shadow.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        // Only the children laid out at the moment are visited, so dividers follow what is on
        // screen.
        final int childCount = parent.getChildCount();

        // group 이 시작됐으면 true, 시작되지 않았으면 false
        // (divider를 2번 그리지 않기 위해서)
        boolean isGroupStarted = false;

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // A spacer ends the current group and gets no divider itself, so the next real row
            // starts a new group.
            if(parent.getChildViewHolder(child) instanceof EmptySettingHolder){
                isGroupStarted = false;
                continue;
            }

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Example with children [A, B, spacer, C]: A (i = 0) gets no top line but gets a
            // bottom line; B gets a bottom line; C gets both a top line and a bottom line.
            if(!isGroupStarted){
                // group 의 첫번째 item
                if(i != 0) {

                    final int top = child.getTop() - params.topMargin;
                    // The top divider grows upward from the row's outer top edge, so it ends up
                    // directly above the margin.
                    final int bottom = top - dividerDrawable.getIntrinsicHeight();

                    dividerDrawable.setBounds(left, bottom, right, top);
                    dividerDrawable.draw(canvas);
                }
                isGroupStarted = true;
            }
            // group 에 item 추가
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerDrawable.getIntrinsicHeight();

            dividerDrawable.setBounds(left, top, right, bottom);
            dividerDrawable.draw(canvas);
        }
    }
}
