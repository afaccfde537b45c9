/*
 * Scheme action that asks the server for the item type of the scheme's sequence;
 * ItemTypeResultCallback then picks the collection screen.
 */
package com.peldatia.android.linedeco.ui.main.scheme;

import android.content.Context;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.EndPageType;
import com.peldatia.android.linedeco.ui.main.scheme.parser.Scheme;

public class ItemTypeSchemeAction implements SchemeAction {
    Context context;
    Scheme scheme;
    private EndPageType endPageType;

    public ItemTypeSchemeAction(Context context, Scheme scheme, EndPageType endPageType) {
        this.context = context;
        this.scheme = scheme;
        this.endPageType = endPageType;
    }
    public ItemTypeSchemeAction(Context context, Scheme scheme) {
        this(context, scheme, scheme.getSchemeInfo().getEndPageType());
    }

    @Override
    public void execute() {
        // Stops on a null scheme, a null end page type or sequence 0. A negative sequence still
        // triggers the fetch, and the callback then opens nothing.
        if (null == scheme || null == endPageType || scheme.getSeq() == 0) {
            return;
        }
        ApiManager.fetchItemType(scheme.getSeq(), new ItemTypeResultCallback(this));
    }
}
