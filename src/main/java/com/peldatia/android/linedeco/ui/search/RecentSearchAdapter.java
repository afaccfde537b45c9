/*
 * Adapter that draws the recent-query and suggestion rows for the search fragment's list. It
 * reuses row views through a view holder and shows a delete button only on unfiltered items.
 */
package com.peldatia.android.linedeco.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Mobile.wallpaper.R;

import java.util.List;

public class RecentSearchAdapter extends ArrayAdapter<SearchQueryItem> {
	final SearchResultFragment fragment;
	/**
	 * Shared by every row whose delete button is shown. It stays null until setDeleteListener is
	 * called, and until then those buttons get no click handler.
	 */
	private View.OnClickListener deleteListener = null;
	
	public RecentSearchAdapter(SearchResultFragment fragment, Context context, int resource, List<SearchQueryItem> objects) {
		super(context, resource, objects);
		this.fragment = fragment;
	}

	public void setDeleteListener(View.OnClickListener listener) {
		deleteListener = listener;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		RecentSearchViewHolder viewHolder = null;
		
		// A new row is inflated and its child views are looked up once and kept in the tag.
		// Recycled rows take the holder from the tag, so findViewById runs only on inflation.
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(R.layout.listitem_search, parent, false);
			viewHolder = new RecentSearchViewHolder(this);
			viewHolder.deleteButton = (ImageView) view.findViewById(R.id.delete_imagebutton);
			viewHolder.wordView = (TextView) view.findViewById(R.id.searchword_textview);
			viewHolder.iconView = (ImageView) view.findViewById(R.id.searchword_icon_imageview);
			view.setTag(viewHolder);
        } else {
        	viewHolder = (RecentSearchViewHolder) view.getTag();
        }
        
		SearchQueryItem item = getItem(position);
		// Only unfiltered recent queries can be deleted from the list.
		if (item.isFiltered() == false) {
			viewHolder.deleteButton.setOnClickListener(deleteListener);
			// Visibility is written only when it differs, and both branches set it, because a
			// recycled row may carry the other state.
			if (viewHolder.deleteButton.getVisibility() != View.VISIBLE)
				viewHolder.deleteButton.setVisibility(View.VISIBLE);
		}
		else {
			if (viewHolder.deleteButton.getVisibility() != View.GONE)
				viewHolder.deleteButton.setVisibility(View.GONE);
		}
		
		if (item.isHistory())
			viewHolder.iconView.setImageResource(R.drawable.icon_dot_history);
		else
			viewHolder.iconView.setImageResource(R.drawable.icon_dot_search);
		
        viewHolder.wordView.setText(item.getQuery());

        return view;
	}
}
