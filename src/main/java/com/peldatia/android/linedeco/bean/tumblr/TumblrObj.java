package com.peldatia.android.linedeco.bean.tumblr;

/**
 * Tumblr's own objects.
 */
public class TumblrObj {

    /**
     * The blog a Tumblr response is about.
     */
    public static class TumlbrBlog {
    }
}
