package com.peldatia.android.linedeco.share.recommend;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.share.ShareType;

import java.util.ArrayList;

/**
 * Recommend Share 팝업을 띄운다
 * - 팝업에서 공유 앱을 실행하면 등록된 listener 에 알린다
 */
public class RecommendShareManager {
    public static final String TAG = RecommendShareManager.class.getSimpleName();

    Activity activity;
    /**
     * Static, so every manager instance shares this list. A share from any popup notifies every
     * registered listener until that listener is removed.
     */
    private static ArrayList<DismissListener> listeners = new ArrayList<>();

    public RecommendShareManager(Activity activity) {
        this.activity = activity;
    }

    public boolean showPopup(BaseDeco baseDeco, ShareSource source, ShareType shareInfo, View anchorView) {
        // Returns false when the activity is finishing, an argument is null, or no share app
        // exists (checked below). Otherwise returns true, even if the anchor is gone by the time
        // the popup would be shown.
        if (activity.isFinishing() || baseDeco == null || anchorView == null) {
            return false;
        }

        // 지난 무료 아이템은 팝업 없이 true 를 반환한다
        if (!baseDeco.isPastFree()) {
            PopupWindow window = new RecommendPopupFactory(this).createPopup(source, baseDeco, shareInfo);
            if (window == null) {
                return false;
            }

            // Posted, so the popup is shown on a later message-loop turn after pending layout.
            // PopupShower skips it if the anchor is no longer shown by then.
            anchorView.post(new PopupShower(this, anchorView, window));
        }
        return true;
    }

    /**
     * Add listener notified after sharing from the popup
     */
    public void addListener(DismissListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Remove listener notified after sharing from the popup
     */
    public void removeListener(DismissListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Notify to list of listener
     */
    public void notifyListeners() {
        for (DismissListener listener : listeners) {
            listener.onDismissed();
        }
    }
}
