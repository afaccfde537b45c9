/*
 * A string-keyed map of request values that keeps a reference to the AppRecommendDao it was built
 * for.
 */
package com.peldatia.android.linedeco.api;

import java.util.HashMap;

@SuppressWarnings("serial")
class RequestParams extends HashMap<String, Object> {
    final AppRecommendDao dao;

    RequestParams(AppRecommendDao dao)
    {
        super();
        this.dao = dao;
    }
}
