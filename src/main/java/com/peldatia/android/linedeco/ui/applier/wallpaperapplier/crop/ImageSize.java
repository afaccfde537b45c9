/*
 * Holds a mutable width and height pair, used here for both image sizes and decode sizes.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop;

public class ImageSize {
    private int width;
    private int height;

    public ImageSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
