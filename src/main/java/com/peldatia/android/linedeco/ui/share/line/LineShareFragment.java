/*
 * Shows a friend picker for a share, made of a checkable friend list, a search list filtered from
 * the search field, and a share button. Once the content is ready it fetches the profile for
 * shareUrl, then the friend list, and then posts a UI refresh. The callback classes in this
 * package hold the fragment and read or write its package-private fields directly. The selection
 * lives in selectedMids and selectedFriends, seeded from the preselected, disabled and
 * argument-passed keys, and getSelectedMids subtracts the preselected and disabled ones.
 * Subclasses supply the share-data rules, the button text and state, the event invite and the
 * ShareRequest.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseEvent;
import com.peldatia.android.linedeco.share.line.LineShareHelper;
import com.peldatia.android.linedeco.share.line.LineShareTarget;
import com.peldatia.android.linedeco.ui.common.FontManager;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.util.HangulMatcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import jp.elvivan.android.sdk.f.j;

/**
 * T is the share data type, and newInstance requires it to be Serializable.
 */
public abstract class LineShareFragment<T> extends BaseLineShareFragment<T> {

    /**
     * The views below are bound in onContentReady, and all except clearButton and searchInput are
     * nulled in onDestroyView.
     */
    ListView listView;
    private ListView searchListView;
    FriendAdapter adapter;
    private LineFriendsAdapter searchAdapter;
    ProgressBar loadingIcon;
    ImageView clearButton;
    EditText searchInput;
    FontTextView shareButton;

    /**
     * Holds every checked key, including preselected and disabled ones; getSelectedMids filters
     * those out.
     */
    Set<String> selectedMids;
    /**
     * Selected friends in order of first selection, keyed the same way as selectedMids.
     */
    LinkedHashMap<String, j> selectedFriends;

    /**
     * Keys returned by getPreselectedMids. They start checked but are not counted by
     * getSelectedMids.
     */
    Set<String> preselectedMids;
    /**
     * Keys returned by getDisabledMids. They also start checked, are excluded from
     * getSelectedMids, and are skipped by the search picker.
     */
    Set<String> disabledMids;
    /**
     * Starts as an empty list in setupFriendList and is replaced by the sorted fetch result.
     */
    List<j> friends;
    /**
     * Set by ShareUrlCallback before the friend fetch starts.
     */
    String shareUrl;
    /**
     * Holds the host activity when it implements ShareCallback; set in onAttach, cleared in
     * onDetach, and null otherwise.
     */
    ShareCallback<T> shareCallback;
    private InputMethodManager inputMethodManager;

    /**
     * Stores the share data and the target's name in the arguments, then instantiates the class
     * named by target.getClassName(), so the target chooses the concrete subclass. shareData must
     * implement Serializable, or the cast throws ClassCastException.
     */
    public static <T> LineShareFragment<T> newInstance(Context context, T shareData, LineShareTarget target) {
        Bundle data = new Bundle();
        data.putSerializable("line_share_data", (Serializable) shareData);
        data.putString("line_share_type", target.name());
        // This cast is unchecked, so the named class must extend LineShareFragment.
        return (LineShareFragment<T>) Fragment.instantiate(context, target.getClassName(), data);
    }

    private View.OnClickListener shareClickListener = new LineShareButtonClickListener(this);

    private TextView.OnEditorActionListener searchEditorListener = new SearchEditorActionListener(this);

    ShareResultListener friendsLoadCallback = new PostingShareResultListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cached here for hideKeyboard.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // These are read before onContentReady because setupFriendList seeds the selection from
        // them.
        preselectedMids = getPreselectedMids(getShareData());
        disabledMids = getDisabledMids(getShareData());
        selectedFriends = getFriendsFromArguments();

        View view = inflater.inflate(R.layout.fragment_line_share_friends, container, false);
        if (view != null) {
            View topLayoutView = view.findViewById(R.id.aa_actionBarBackground);
        }
        return view;
    }

    private LinkedHashMap<String, j> getFriendsFromArguments() {
        // Rebuilds the friends passed in the arguments as j objects, or returns null when either
        // list is missing. Names pair with mids by index, so the name list needs at least as many
        // entries. For example, mids [m1, m2] with names [n1, n2] give {m1: j(m1, n1, null), m2:
        // j(m2, n2, null)}.
        LinkedHashMap<String, j> passedSelectedFriends = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            ArrayList<String> lineFriendsMids = arguments.getStringArrayList("lineFriendsMid");
            ArrayList<String> lineFriendsNames = arguments.getStringArrayList("lineFriendsName");
            if (lineFriendsMids != null && lineFriendsNames != null) {
                passedSelectedFriends = new LinkedHashMap<String, j>();
                for (int i = 0; i < lineFriendsMids.size(); i++) {
                    j friend = new j(lineFriendsMids.get(i), lineFriendsNames.get(i), null);
                    // A repeated mid replaces the earlier value but keeps its original position in
                    // the map.
                    passedSelectedFriends.put(lineFriendsMids.get(i), friend);
                }
            }
        }

        return passedSelectedFriends;
    }

    @Override
    public void onContentReady(View view, Bundle savedInstanceState) {
        setTitleRes(getLayoutRes());

        listView = (ListView) view.findViewById(R.id.lineShare_listView);
        searchListView = (ListView) view.findViewById(R.id.lineShare_listSearchView);
        loadingIcon = (ProgressBar) view.findViewById(R.id.lineShare_loadingIcon);

        searchInput = (EditText) view.findViewById(R.id.lineShare_searchInput);
        searchInput.setTypeface(FontManager.getRobotoMedium(getActivity()));
        clearButton = (ImageView) view.findViewById(R.id.lineShare_clearButton);

        shareButton = (FontTextView) view.findViewById(R.id.lineShare_shareButton);
        shareButton.setEnabled(false);        // initially disabled.
        shareButton.setText(getShareButtonTextRes());
        shareButton.setOnClickListener(shareClickListener);

        // setupFriendList needs listView and creates the friends list that setupSearchList shares,
        // so this order must hold.
        setupFriendList();
        setupSearchList();
        // Runs after setupFriendList, so selectedMids and preselectedMids are non-null here.
        updateShareButton(shareButton, getTitleView(), selectedMids, preselectedMids);
        bindSearchListeners();

        // Starts the chain: profile fetch, then friend fetch through FragmentShareResultListener,
        // then the posted list refresh.
        loadShareUrl(new FragmentShareResultListener(this));
    }    // onContentReady

// ** Callbacks

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // If the activity does not implement ShareCallback, shareCallback stays null and the share
        // button just finishes the activity.
        if (activity instanceof ShareCallback) {
            // Unchecked cast: the activity's type argument must match the fragment's T.
            shareCallback = (ShareCallback<T>) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Pending callbacks in ShareCallbackAdapter check this field before forwarding anything.
        shareCallback = null;
    }

// ** Search

    /**
     * hide a keyboard when user interactions happened.
     */
    final void hideKeyboard() {
        // Uses the search field's window token, so it must run after onCreateView and
        // onContentReady have set inputMethodManager and searchInput.
        inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    /**
     * While a query is entered, shows the search list in place of the main list and the clear
     * button in place of the share button.
     */
    void setSearchMode(boolean searchMode) {
        clearButton.setVisibility(searchMode ? View.VISIBLE : View.GONE);
        shareButton.setVisibility(searchMode ? View.GONE : View.VISIBLE);
        searchListView.setVisibility(searchMode ? View.VISIBLE : View.GONE);
        listView.setVisibility(!searchMode ? View.VISIBLE : View.GONE);
    }

    private void bindSearchListeners()  {
        searchInput.setOnEditorActionListener(searchEditorListener);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchInput.setOnFocusChangeListener(new SearchFocusChangeListener(this));
        clearButton.setOnClickListener(new ClearInputClickListener(this));
    }

    /**
     * Filter LINE friends by search-input.
     * @param filterString Input query
     */
    void filterFriends(String filterString) {
        // With no friends loaded, the search list is left unchanged. Otherwise each friend's c
        // field is tested against the query with HangulMatcher.matchesWithChosung, and the matches
        // replace the search adapter's contents in friends order.
        if (friends != null && friends.size() != 0) {
            List<j> filteredFriends = new ArrayList<j>();

            for (j friend : friends) {
                if (HangulMatcher.matchesWithChosung(friend.c, filterString, true)) {
                    filteredFriends.add(friend);
                }
            }

            searchAdapter.updateFriends(filteredFriends);
        }
    }

// ** Data lists

    private void setupFriendList() {
        // The loaded list later reaches the adapters only through updateFriends.
        friends = new ArrayList<j>();
        selectedMids = new HashSet<String>();
        // Returns the map read from the arguments in onCreateView, or null.
        selectedFriends = getSelectedFriends();
        if (preselectedMids == null) {
            preselectedMids = new HashSet<String>();
        } else if (preselectedMids != null && preselectedMids.size() > 0) {
            // Preselected keys start checked, and disabled and argument keys are added below. For
            // example, preselected {a}, disabled {b} and passed {c} give selectedMids {a, b, c},
            // and getSelectedMids then returns {c}.
            selectedMids.clear();
            selectedMids.addAll(preselectedMids);
        }

        if (disabledMids == null) {
            disabledMids = new HashSet<String>();
        } else if (disabledMids != null && disabledMids.size() > 0) {
            selectedMids.addAll(disabledMids);
        }

        if (selectedFriends == null) {
            selectedFriends = new LinkedHashMap<String, j>();
        } else {
            selectedMids.addAll(selectedFriends.keySet());
        }

        adapter = new FriendAdapter(getActivity(), friends, selectedMids, disabledMids, preselectedMids);
        // Checkbox changes flow back to the fragment through FriendSelectionHandler.
        adapter.setCheckListener(new FriendSelectionHandler(this));
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new ListScrollListener(this));
    }

    private void setupSearchList() {
        // Starts with the same empty list, and filterFriends then replaces it with the matches.
        searchAdapter = new LineFriendsAdapter(getActivity(), friends);
        searchAdapter.setListener(new SearchItemClickHandler(this));
        searchListView.setAdapter(searchAdapter);
    }

// ** Apis

    void loadFriends(ShareResultListener listener) {
        // The callback sorts and stores the result before it reports to listener.
        LineShareHelper.fetchFriends(new FriendsLoadCallback(this, listener));
    }    // loadFriends

    /**
     * Collects friend.b from each loaded friend in sorted order; friends must be non-null when
     * this is called.
     */
    final List<String> getFriendNames() {
        List<String> nameList = new ArrayList<String>();

        for (j friend : friends) {
            nameList.add(friend.b);
        }

        return nameList;
    }

    private void loadShareUrl(ShareResultListener listener) {
        // ShareUrlCallback stores shareUrl before it calls listener.
        LineShareHelper.fetchProfile(new ShareUrlCallback(this, listener));
    }

    protected abstract Set<String> getPreselectedMids(T shareData);
    protected abstract Set<String> getDisabledMids(T shareData);
    protected abstract int getLayoutRes();
    protected String getShareUrl() {
        return this.shareUrl;
    }

    /**
     * Returns a new set, so callers cannot change the selection through it. For example,
     * selectedMids {a, b, c} with preselected {a} and disabled {b} gives {c}. After onDestroyView,
     * the null fields yield an empty set.
     */
    protected Set<String> getSelectedMids() {
        Set<String> set = new HashSet<String>();
        if (selectedMids != null) {
            set.addAll(selectedMids);
        }

        if (preselectedMids != null) {
            set.removeAll(preselectedMids);
        }

        if (disabledMids != null) {
            set.removeAll(disabledMids);
        }

        return set;
    }

    protected LinkedHashMap<String, j> getSelectedFriends() {
        return this.selectedFriends;
    }

    /**
     * Called after each selection change and once in onContentReady.
     */
    protected abstract void updateShareButton(View button, View titleView, Set<String> selectedMids, Set<String> preselectedMids);
    /**
     * Called by FriendsLoadCallback for event share data, and receives the listener that would
     * otherwise get onSuccess directly.
     */
    protected abstract void sendEventInvite(BaseEvent event, List<String> lineFriendMids, ShareResultListener resultListener);
    protected abstract int getShareButtonTextRes();

    /**
     * When this returns null and a shareCallback exists, a tap on the share button does nothing.
     */
    public abstract ShareRequest<T> getShareRequest();

    @Override
    public void onDestroyView() {
        // Drops the view and data references. Posted callbacks such as FriendsUpdateRunnable and
        // ShareCallbackAdapter test adapter, loadingIcon or shareButton for null.
        super.onDestroyView();
        listView = null;
        searchListView = null;
        adapter = null;
        searchAdapter = null;
        loadingIcon = null;
        shareButton = null;
        selectedMids = null;
        selectedFriends = null;
        preselectedMids = null;
        disabledMids = null;
        friends = null;
    }
}
