/*
 * Describes one display component from a server response: a list of BaseCollectionItem entries
 * with a name, description, URL, head image path and size, a column count and a more-items flag.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.util.List;

public class BaseComponent extends BaseResponse{
	private static final long serialVersionUID = -6175975393142358278L;
	
	boolean hasMore;
	
	List<BaseCollectionItem> itemList;
	
	String componentName;
	
	String desc;
	
	String componentUrl;
	
	String headImagePath;
	
	/**
	 * Head image width and height are kept as given, with no unit or scaling applied here, and
	 * they stay 0 until set.
	 */
	int headImageWidth;
	
	int headImageHeight;
	
	int columnCount;
	
	public List<BaseCollectionItem> getItemList() {
		return itemList;
	}

	public void setItemList(List<BaseCollectionItem> itemList) {
		this.itemList = itemList;
	}

	public int getHeadImageHeight() {
		return headImageHeight;
	}

	public void setHeadImageHeight(int headImageHeight) {
		this.headImageHeight = headImageHeight;
	}

	public int getHeadImageWidth() {
		return headImageWidth;
	}

	public void setHeadImageWidth(int headImageWidth) {
		this.headImageWidth = headImageWidth;
	}
	
	public int getColumnCount() {
		return columnCount;
	}

	public void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setComponentUrl(String componentUrl) {
		this.componentUrl = componentUrl;
	}

	public String getComponentUrl() {
		return this.componentUrl;
	}

	public String getHeadImagePath() {
		return this.headImagePath;
	}

	public void setHeadImagePath(String imagePath) {
		this.headImagePath = imagePath;
	}
	
	public String getComponentName() {
		return componentName;
	}

	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	/**
	 * hasMore has no setter; only code that writes the package-private field can change it from
	 * false.
	 */
	public boolean hasMore() {
		return hasMore;
	}
}
