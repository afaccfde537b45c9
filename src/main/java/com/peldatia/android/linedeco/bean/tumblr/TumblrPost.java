package com.peldatia.android.linedeco.bean.tumblr;

/**
 * A post of a Tumblr blog.
 */
public class TumblrPost {

    /**
     * One photo size: its URL and its size in pixels.
     */
    public static class TumblrPhotoInfo {
        int width;
        int height;
        String url;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }
    }
}
