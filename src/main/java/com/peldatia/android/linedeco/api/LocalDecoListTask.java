/*
 * Background task that loads a list of decorations of one type, choosing the source from its
 * fields. With cacheOnly set it takes ApiManager's cached list. Otherwise it fetches a page from
 * sessionManager for the DOWNLOAD list type, or from widgetManager for any other list type.
 */
package com.peldatia.android.linedeco.api;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.DecoListType;
import com.peldatia.android.linedeco.bean.DecoType;

final class LocalDecoListTask extends BackgroundTask<String, String, Object> {
    final boolean cacheOnly;
    final DecoType decoType;
    final DecoListType listType;
    final int offset;
    final int limit;

    LocalDecoListTask(ResultCallback callback, boolean cacheOnly, DecoType decoType, DecoListType listType, int offset, int limit) {
        super(callback);
        this.cacheOnly = cacheOnly;
        this.decoType = decoType;
        this.listType = listType;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    public Object loadInBackground(String... arg) {
        // offset and limit are used only by the two fetch paths. listType is read only when
        // cacheOnly is false, and then it must not be null, because equals is called on it.
        return this.cacheOnly ? ApiManager.getCachedDecoList(this.decoType) : (this.listType.equals(DecoListType.DOWNLOAD) ? LineDecoApplication.sessionManager.fetchDecoList(this.decoType, this.offset, this.limit) : LineDecoApplication.widgetManager.fetchDecoList(this.decoType, this.offset, this.limit));
    }
}
