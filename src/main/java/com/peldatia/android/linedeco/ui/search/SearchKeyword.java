/*
 * Holds one search keyword string, which is set once in the constructor.
 */
package com.peldatia.android.linedeco.ui.search;

public class SearchKeyword {
    private String keyword;


    public SearchKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
