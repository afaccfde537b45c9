/*
 * Flags the last item of each run of adjacent collection or collage cells. A run ends where the
 * next cell has another item type, or where a visible cell is followed by a hidden one. Flags are
 * only ever set to true here and are never reset.
 */
package com.peldatia.android.linedeco.util;

import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;

import java.util.List;

public class CellCollectionUtil {
	/**
	 * 每一个类型的队的的尖端项目setCollectionEndItem标记
	 * @param cells
	 */
	@SuppressWarnings("unused")
	public static void markCollectionEnds(List<BaseCell> cells, boolean isTop) {
		boolean hasMore = false;
		
		for (int i = 0; i < cells.size(); i++) {
			BaseCell cell = cells.get(i);
			
			
			if (CellItemType.isCollectionItem(cell)) {
				// For example, with collection types [A, A, B], index 1 is flagged because B
				// differs. A collection item at the end of the list is flagged only when isTop is
				// false, and the loop then stops.
				hasMore = i+1 < cells.size();
				
				if (!hasMore) {
					if (!isTop) cell.setCollectionEndItem(true);
					break;					
				}
				
				BaseCell nextCell = cells.get(i + 1);
				if (cell.getItemType() != nextCell.getItemType() || (!cell.isHidden() && nextCell.isHidden())) {
					cell.setCollectionEndItem(true);
				}
			}
		}
	}
	
	public static void markCollectionEnds(List<BaseCell> cells) {
		markCollectionEnds(cells,false);
	}

    public static void markCollageEnds(List<BaseCell> cells,boolean isTop) {
        boolean hasMore = false;

        for (int i = 0; i < cells.size(); i++) {
            BaseCell cell = cells.get(i);

            if (CellItemType.isCollageCollectionItem(cell)) {
                hasMore = i+1 < cells.size();

                if (!hasMore) {
                    if (!isTop) cell.setCollageEndItem(true);
                    break;
                }

                BaseCell nextCell = cells.get(i + 1);
                if (cell.getItemType() != nextCell.getItemType() || (!cell.isHidden() && nextCell.isHidden())) {
                    cell.setCollageEndItem(true);
                }
            }
        }
    }

    /**
     * Defaults isTop to false, so a trailing collage item is flagged.
     */
    public static void markCollageEnds(List<BaseCell> cells) {
        markCollageEnds(cells,false);
    }
}
