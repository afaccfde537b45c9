/*
 * Holds the memory cleaner widget's bitmaps: two pairs of images fetched by key through the
 * inherited getImage, plus a list of animation frames supplied from outside. The constructor tags
 * the data with the "memory_cleaner" type and version 1. Each image getter returns null until its
 * load method has run.
 */
package com.peldatia.android.linedeco.widget.memoryCleaner.model;

import android.graphics.Bitmap;

import com.peldatia.android.linedeco.widget.clockdata.BaseWidgetData;

import java.util.List;

/**
 * @class 메모리 클리너 위젯 데이터 클래스
 * 
 */
public class MemoryCleanerData<T> extends BaseWidgetData<MemoryCleanerObject> {
	private Bitmap firstImage;
	private Bitmap secondImage;
	private Bitmap thirdImage;
	private Bitmap fourthImage;
	private List frameBitmaps;

	public MemoryCleanerData() {
		type = "memory_cleaner";
		version = 1;
	}


	@Override
	public int getVersion() {
		return this.version;
	}

	public void setFrameBitmaps(List frameBitmaps) {
		this.frameBitmaps = frameBitmaps;
	}

	public List<Bitmap> getFrameBitmaps() {
		return this.frameBitmaps;
	}


	public void loadImages(String key, String key2) {
		this.firstImage = getImage(key);
		this.secondImage = getImage(key2);
	}


	public Bitmap getFirstImage() {
		return this.firstImage;
	}


	public Bitmap getSecondImage() {
		return this.secondImage;
	}


	/**
	 * Fills only the third and fourth slots, so the images set by loadImages are kept.
	 */
	public void loadOtherImages(String key, String key2) {
		this.thirdImage = getImage(key);
		this.fourthImage = getImage(key2);
	}


	public Bitmap getFourthImage() {
		return this.fourthImage;
	}
}
