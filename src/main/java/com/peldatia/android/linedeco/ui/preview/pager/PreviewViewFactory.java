/*
 * Builds the view for one preview page at a given position.
 */
package com.peldatia.android.linedeco.ui.preview.pager;

import android.view.View;
import android.view.ViewGroup;

public  interface PreviewViewFactory {
    public View getView(int position, View convertView, ViewGroup parent);
}
