/*
 * A string-keyed map of extra values that also holds the AppRecommendDao it was made for.
 */
package com.peldatia.android.linedeco.api;

import java.util.HashMap;

@SuppressWarnings("serial")
class ExtraParams extends HashMap<String, Object> {
    final AppRecommendDao dao;

    ExtraParams(AppRecommendDao dao)
    {
        super();
        this.dao = dao;
    }
}
