/*
 * Checks whether a server event is running now and whether a cell has a recognised item type.
 */
package com.peldatia.android.linedeco.util;

import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseEvent;

/**
 * セルイベントUtil
 *
 */
public class EventCellUtil {

    /**
     * Event時間が開始・終了時間を満たし、Eventが有効状態になっているか確認する。
     *
     * @param event イベント{@link BaseEvent}
     * @return イベントが有効か
     */
    public static boolean isEventActive(BaseEvent event) {
        long now = System.currentTimeMillis();
        // Both bounds are inclusive epoch-millisecond comparisons, and a disabled event is
        // inactive even inside its window.
        return event.isEnabled() && now >= event.getEventStartDatetime() && now <= event.getEventEndDatetime();
    }

    /**
     * Cellが最低必要スペックを満たしているか確認する。
     *
     * @param cell {@link BaseCell}
     * @return セルが有効か
     */
    public static boolean isCellValid(BaseCell cell) {
        // An unknown item type makes find return null, so the cell is rejected.
        return cell != null && CellItemType.find(cell.getItemType()) != null;
    }
}
