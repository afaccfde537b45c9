/*
 * Carries one bound adapter item: its data, resolved view type, deco type and position, plus a
 * view attached later through setView.
 */
package com.peldatia.android.linedeco.ui.recycler.adapter;

import android.view.View;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.ui.recycler.viewtype.ViewType;
import com.google.gson.internal.Primitives;

public class ItemHolder {

	private View view;
	private ViewType type;
	private DecoType decoType;
	private Object data;
	private int listOffset;
	private int position;

	public ItemHolder(DecoType decoType, ViewType type, Object data, int listIndex, int position) {
		this.decoType = decoType;
		this.type = type;
		this.data = data;
		this.listOffset = listIndex;
		this.position = position;
	}

	public <T> T castData(Class<T> clazz) {
		T object = null;
		try {
			// Primitives.wrap maps a primitive class such as int.class to Integer.class, so boxed
			// data can be cast. Data of another type gives null instead of an exception.
			object = Primitives.wrap(clazz).cast(data);
		} catch (ClassCastException e) {
			object = null;
		}
		return object;
	}

	public Object getData() {
		return data;
	}

	public int getPosition() {
		return position;
	}

	public ViewType getViewType() {
		return type;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}
}
