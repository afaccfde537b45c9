/*
 * Named choices of GIF loading method, plus a static current choice that starts as MOVIE and is
 * read through getCurrent.
 */
package com.android.volleyextend.imageloader.gif;

public class GifLoaderType {

	public static final GifLoaderType MOVIE = new GifLoaderType(0, "USE_MOVIE");
	public static final GifLoaderType GIF_DECODER = new GifLoaderType(0, "USE_GIF_DECODER");
	public static final GifLoaderType GLIDE = new GifLoaderType(0, "USE_GLIDE");

	private static GifLoaderType current = MOVIE;
	String name;
	int type = -1;

	public GifLoaderType(int type, String name) {
		this.type = type;
		this.name = name;
	}

	public static GifLoaderType getCurrent() {
		return current;
	}
}
