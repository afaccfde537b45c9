/*
 * A response whose whole payload is the query strings; the list is null until set.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.util.List;

/**
 * Search queries to offer as tags.
 */
public class BaseQueryList extends BaseResponse {
    private static final long serialVersionUID = -3519380604981936297L;

    List<String> query;

    public List<String> getQuery() {
        return query;
    }
}
