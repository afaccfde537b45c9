/*
 * Background task that applies a tag action to a list of tags locally through
 * ApiManager.applyListLocally, passing true as its flag. It returns true whenever that call
 * completes without throwing.
 */
package com.peldatia.android.linedeco.api;

import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.List;

final class TagRankTask extends BackgroundTask<String, String, Boolean> {
    final TagAction tag;
    final List tags;

    TagRankTask(ResultCallback callback, TagAction tag, List tags) {
        super(callback);
        this.tag = tag;
        this.tags = tags;
    }

    @Override
    public Boolean loadInBackground(String... arg) {
        AppLog.debug("ApiManager", "increaseTagRankCount");
        ApiManager.applyListLocally(this.tag, this.tags, true);
        return true;
    }
}
