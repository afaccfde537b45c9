/*
 * Shows the recent-search panel for one search tab. The panel has a list of matching recent
 * queries and suggestions, plus a tag view of recent server queries for when there is nothing to
 * list. A SearchSuggestionManager created with the view supplies the list and calls
 * onSearchQueryChanged to refresh it. onDestroy detaches that manager, and the keyword survives
 * recreation through saved state.
 */
package com.peldatia.android.linedeco.ui.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.SearchTabType;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.util.StringUtils;

import java.util.List;

public class SearchResultFragment extends Fragment implements SearchQueryListener {
	LinearLayout recentLayout;
	SearchQueryRelativeView tagView;
	ListView recentListView;
	public FontTextView titleView;
	public List<SearchQueryItem> recentItems;
	SearchTabSelectListener tabListener = null;
	public SearchSuggestionManager searchManager = null;
	private String keyword = null;
	SearchTabType tabType;
	private View.OnClickListener deleteListener = new RecentDeleteClickListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new RecentItemClickListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The keyword saved in onSaveInstanceState is restored here, before onViewCreated reads it
		// to choose the title visibility and the initial list.
		if (savedInstanceState != null)
			keyword = savedInstanceState.getString("keyword");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_search_result, container, false);
	}
	
	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		
		recentLayout = (LinearLayout) v.findViewById(R.id.recently_search_field);
		tagView = (SearchQueryRelativeView) v.findViewById(R.id.no_recently_search_text_list);
		// A new manager is made each time the view is created, with this fragment as its listener,
		// so its queued notifications land in onSearchQueryChanged.
		searchManager = new SearchSuggestionManager();
		searchManager.setSearchListener(this);
		
		titleView = (FontTextView) v.findViewById(R.id.title_textview);
		titleView.setText(R.string.search_recent_query_all_items);
		titleView.setVisibility(StringUtils.isEmpty(keyword) ? View.VISIBLE : View.GONE);
		
		recentListView = (ListView) v.findViewById(R.id.recently_search_listview);
		// search returns the manager's own item list, which the adapter wraps directly, so later
		// changes to that list appear after notifyDataSetChanged.
		recentItems = searchManager.search(keyword);
		
		RecentSearchAdapter adapter = new RecentSearchAdapter(this, getActivity(), R.layout.listitem_search, recentItems);
		adapter.setNotifyOnChange(false);
		adapter.setDeleteListener(deleteListener);
		recentListView.setAdapter(adapter);
		recentListView.setOnItemClickListener(itemClickListener);
		
		// With nothing listed, a null keyword loads the recent tags and hides the recent layout. A
		// non-null keyword, even an empty string, makes the recent layout visible instead.
		if (recentItems.size() == 0) {
			if (keyword == null)
				loadRecentTags();
			else
				showRecentLayout();
		}
		
		tabType = resolveTabType();
	}

	public void showRecentLayout() {
		recentLayout.setVisibility(View.VISIBLE);
	}

	// Uses the queries cached in the activity, or requests them from the server once.
	public void loadRecentTags() {
		recentLayout.setVisibility(View.INVISIBLE);
		
		SearchActivity activity = ((SearchActivity)getActivity());
		if (activity.recentQueries == null) {
			ApiManager.fetchQueryList(new QueryListCallback(this, activity));
		}
		else {
			List<String> queries = activity.recentQueries;
			tagView.clearTags();
			fillTags(tagView, queries);
		}
	}

	public void fillTags(SearchQueryRelativeView tagView, List<String> queries) {
		for(int i = 0; i < queries.size(); i++) {
			String query = queries.get(i);
			// Long queries are shortened for display only; the full text is used on click.
			if (query.length() > 10) {
				// For example, a 14-character query is shown as its first 10 characters followed
				// by "...".
				String newString = query.substring(0, 10) + "...";
				tagView.addTag(new SearchKeyword(newString));
			}
			else {
				tagView.addTag(new SearchKeyword(query));
			}
		}
		tagView.layoutTags();
		tagView.setOnTagSelectListener(new RecentTagClickListener(this, queries));
		
		// The keyboard is requested after a delay of 100 through ShowKeyboardRunnable, which skips
		// it if the fragment has no activity by then.
		LineDecoApplication.postDelayedToHandler(new ShowKeyboardRunnable(this), 100);
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		bundle.putString("keyword", keyword);
		super.onSaveInstanceState(bundle);
	}

	@Override
	public void onDestroy() {
		// Detaching the listener and removing the queued notification stop delayed callbacks from
		// reaching this fragment after it is destroyed.
		if (searchManager != null) {
			searchManager.setSearchListener(null);
			searchManager.cancelPendingSearch();
		}
		
		keyword = null;
		super.onDestroy();
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		if (hidden == false)
		{
			// The keyword is cleared before setKeyword so that its comparison sees a change and
			// refreshes the title for the restored text. A null saved keyword stays null.
			String keyword = this.keyword;
			this.keyword = null;
			setKeyword(keyword);
		}
		
		super.onHiddenChanged(hidden);
	}
	
	public void setTabListener(SearchTabSelectListener listener) {
		this.tabListener = listener;
	}

	private SearchTabType resolveTabType() {
		int decoTypeValue = getArguments().getInt("currentTab", -1);
		if (decoTypeValue != -1)
			return SearchTabType.get(DecoType.get(decoTypeValue));
		
		return null;
	}

	public void setKeyword(String text) {
		// Null is ignored and an equal keyword changes nothing. The title is updated only after
		// onViewCreated has created searchManager.
		if (text != null && (keyword == null || text.compareTo(keyword) != 0))
		{
			keyword = text;
			if (searchManager != null)
				setTitleVisibility(StringUtils.isEmpty(keyword) ? View.VISIBLE : View.GONE);
		}
	}
	
	private void setTitleVisibility(int visibility) {
		if (titleView != null)
			titleView.setVisibility(visibility);
	}
	
	final RecentSearchAdapter getRecentAdapter() {
		if (recentListView != null)
			return (RecentSearchAdapter) recentListView.getAdapter();

		return null;
	}

	@Override
	public void onSearchQueryChanged(String query) {
		// Runs when the manager's delayed runnable fires. The adapter reads the manager's list, so
		// notifying it shows the latest filtered items and server suggestions.
		RecentSearchAdapter adapter = getRecentAdapter();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		
		setListVisibility(View.VISIBLE);
	}


	private void setListVisibility(int visibility) {
		recentListView.setVisibility(visibility);
	}
}
