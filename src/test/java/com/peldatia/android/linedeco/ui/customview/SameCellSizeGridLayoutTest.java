/*
 * Lays out a grid of two cards at a width of 300, adds a third card, and lays out again. The third
 * card must still get its own equal cell: 300 / 3 = 100 wide at left 200. It takes the card's 50
 * px minimum height.
 */
package com.peldatia.android.linedeco.ui.customview;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The grid the theme lists and detail pages put their cards in: three equal cells per row. */
@RunWith(RobolectricTestRunner.class)
public class SameCellSizeGridLayoutTest {

    @Test
    public void aCardAddedToAGridOfTheSameSizeGetsItsCell() {
        SameCellSizeGridLayout grid = new SameCellSizeGridLayout(RuntimeEnvironment.getApplication());
        grid.addView(card());
        grid.addView(card());
        layout(grid);

        View third = card();
        grid.addView(third);
        layout(grid);

        assertEquals(200, third.getLeft());
        assertEquals(100, third.getWidth());
        assertEquals(50, third.getHeight());
    }

    /**
     * The minimum height gives a plain View a height of 50 under unspecified height measuring.
     */
    private static View card() {
        View card = new View(RuntimeEnvironment.getApplication());
        card.setMinimumHeight(50);
        return card;
    }

    private static void layout(SameCellSizeGridLayout grid) {
        // Exact width 300 fixes the cell width; an unspecified height lets the grid choose its own
        // height.
        grid.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());
    }
}
