/*
 * Pairs one query with its suggestion strings in a single BaseResponse, read through getters only,
 * with no setters.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.util.List;

/**
 * Search suggestions for query.
 */
public class BaseSuggestion extends BaseResponse {
    private static final long serialVersionUID = 5853366587935526407L;

    String query;
    List<String> suggestions;

    public String getQuery() {
        return query;
    }

    public List<String> getSuggestions() {
        return suggestions;
    }
}
