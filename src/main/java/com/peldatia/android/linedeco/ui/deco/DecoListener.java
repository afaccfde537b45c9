package com.peldatia.android.linedeco.ui.deco;

import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;

/**
 * 데코정보가 변경되었을때 그것을 통지하기 위한 리스너
 */
public interface DecoListener {
    /**
     * Called synchronously from notifyListeners, on the notifier's thread.
     */
    public void onDecoChanged(BaseDeco deco);
}
