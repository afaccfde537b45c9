/*
 * Listens for deco changes and, on each one, asks the owning MoreFragment to refresh its content
 * items; the changed deco itself is never inspected.
 */
package com.peldatia.android.linedeco.ui.more;

import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.ui.deco.DecoListener;

/**
 * 데코 적용시 이벤트 리스너
 */
class DecoCallback implements DecoListener {
    final MoreFragment owner;

    DecoCallback(final MoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDecoChanged(BaseDeco deco) {
        owner.refreshContentItems();
    }
}
