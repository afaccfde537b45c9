/*
 * Runs the search screen: a text field, a back button, a clear/search button and one frame that
 * holds either the input fragment (tabFragment) or the results fragment (resultFragment). onCreate
 * inflates the stubbed views, reads the starting tab from the intent and shows the input fragment
 * through onDismissed. showResultFragment stores the query and tab, then swaps in the results
 * fragment and locks the field. The listener objects each receive this activity. The result
 * fragments read query, tabFragment, resultFragment and resultStore from it.
 */
package com.peldatia.android.linedeco.ui.search;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.SearchTabType;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.common.FontManager;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;
import com.peldatia.android.linedeco.util.KeyboardUtils;
import com.peldatia.android.linedeco.util.StringUtils;

import java.util.List;

public class SearchActivity extends BaseActionBarActivity {

    private ImageView searchButton = null;
    private ImageView backButton = null;
    public EditText searchEdit = null;
    public SearchResultFragment tabFragment = null;
    public SearchTabsFragment resultFragment = null;
    public SearchTabType tabType;
    public List<String> recentQueries;
    private int buttonType;

    /**
     * True while the input fragment is shown; it is passed as isSearchMode to the icon and button
     * helpers.
     */
    boolean isTabMode = true;
    public String query = null;

    private SearchTabSelectListener tabListener = new SearchActivityTabListener(this);
    private View.OnKeyListener keyListener = new SearchKeyListener(this);
    private View.OnClickListener searchClickListener = new SearchToggleClickListener(this);
    private TextWatcher textWatcher = new SearchTextWatcher(this);
    private View.OnClickListener backClickListener = new SearchBackClickListener(this);
    /**
     * Holds one tab's cells from the search response so that result fragments can reuse them for
     * page 1.
     */
    SearchResultState resultStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);
        // EditText 수정 (폰트, 돋보기 아이콘)
        searchEdit = (EditText) ((ViewStub) findViewById(R.id.aa_edittext_search_viewStub)).
                inflate();
        searchEdit.setTypeface(FontManager.getRobotoRegular(getApplicationContext()));
        searchEdit.setOnKeyListener(keyListener);
        searchEdit.addTextChangedListener(textWatcher);
        // Replaces the plain hint with one that starts with a magnifier icon, sized from the
        // field's current text size.
        setHintWithIcon(searchEdit.getHint().toString());

        backButton = (ImageView) ((ViewStub) findViewById(R.id.aa_button_back_viewStub)).
                inflate();
        backButton.setOnClickListener(backClickListener);


        searchButton = (ImageView) ((ViewStub) findViewById(R.id.aa_button_search_viewStub)).
                inflate();
        // Hidden at start; updateClearButton shows it once there is text or results are shown.
        searchButton.setVisibility(View.GONE);
        searchButton.setOnClickListener(searchClickListener);

        isTabMode = true;
        Intent intent = getIntent();
        // Without a "currentTab" extra, tabType stays null and createTabArguments then leaves out
        // the key.
        int currentTab = intent.getIntExtra("currentTab", -1);

        if (currentTab > -1) {
            tabType = SearchTabType.get(DecoType.get(Integer.valueOf(currentTab)));
        }

        // Defaults to 0 when the intent has no "buttonType" extra.
        buttonType = intent.getIntExtra("buttonType", 0);
        onDismissed();
        updateSearchIcon(isTabMode);

        FlurryTracker.logTypedEvent(EventCode.SEARCH_START);
        resultStore = new SearchResultState(this);
    }

    @Override
    protected void onDestroy() {
        FlurryTracker.logTypedEvent(EventCode.SEARCH_END);
        super.onDestroy();
    }

    /**
     * Shows the search start fragment and opens the keyboard.
     */
    final void onDismissed() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // A new input fragment is made on each call and replaces whatever the frame holds.
        tabFragment = new SearchResultFragment();

        tabFragment.setArguments(createTabArguments(tabType));
        tabFragment.setTabListener(tabListener);
        ft.replace(R.id.activity_search_frameLayout, tabFragment).commit();

        KeyboardUtils.showKeyboard(this.getApplicationContext(), searchEdit);
    }


    final void showResultFragment(SearchTabType tprivab, String query) {
        // The query is stored before the fragment swap, because the result fragments read it back
        // from this activity.
        this.query = query;
        isTabMode = false;
        tabType = tprivab;
        resultFragment = new SearchTabsFragment();
        if (resultFragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            resultFragment.setArguments(createTabArguments(tabType));
            ft.replace(R.id.activity_search_frameLayout, resultFragment).commit();
        }
        // With isTabMode false, the field is disabled, the button shows the search icon and is
        // always visible.
        searchEdit.setEnabled(isTabMode);
        updateSearchIcon(isTabMode);
        updateClearButton(query, isTabMode);
        KeyboardUtils.hideKeyboard(this.getApplicationContext(), searchEdit);

        this.getTitleView().setVisibility(View.INVISIBLE);
        searchEdit.setText(query);

        FlurryTracker.logTypedEvent(tprivab.getSearchEvent());
    }

    /**
     * A null tab gives an empty bundle, so readers fall back to their own default for
     * "currentTab".
     */
    public final static Bundle createTabArguments(SearchTabType deco) {
        Bundle args = new Bundle();
        if (deco != null) {
            args.putInt("currentTab", deco.getDecoType().getTypeNo());
        }
        return args;
    }

    public final static Bundle createSearchArguments(SearchTabType tab) {
        return createArguments(tab, R.id.aa_button_search);

    }

    /**
     * deco is dereferenced, so it must not be null here, unlike in createTabArguments.
     */
    public final static Bundle createArguments(SearchTabType deco, int buttonId) {
        Bundle args = new Bundle();
        args.putInt("currentTab", deco.getDecoType().getTypeNo());
        args.putInt("buttonType", buttonId);

        return args;
    }

    /**
     * Switches the search button between the clear icon and the search icon.
     */
    final void updateSearchIcon(boolean isSearchMode) {
        // True shows the clear icon used while typing; false shows the search icon used on the
        // results screen.
        if (isSearchMode) {
            searchButton.setImageResource(R.drawable.btn_search_clear);
        } else {
            searchButton.setImageResource(R.drawable.btn_search3);
        }
    }

    final void updateClearButton(String query, boolean isSearchMode) {
        // While typing, the button shows only for a non-empty query, so an empty field hides it.
        if (isSearchMode) {
            searchButton.setVisibility(StringUtils.isEmpty(query) ? View.GONE : View.VISIBLE);
        } else {
            searchButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * EditText에 돋보기 아이콘을 추가하고, 텍스트 위치를 오른쪽으로 이동시키는 메소드.
     */
    private void setHintWithIcon(String hintText) {
        Drawable searchIcon = getResources().getDrawable(R.drawable.btn_search_normal2);
        // The hint gets three leading spaces. The span over index 1 to 2 turns the middle space
        // into the icon, and the outer spaces pad it from the edge and the text.
        SpannableStringBuilder ssb = new SpannableStringBuilder("   " + hintText);

        // Example: a 40px text size gives an icon 50px tall and (int)(50 × 0.91) = 45px wide.
        int searchIconSize = (int) (searchEdit.getTextSize() * 1.25);
        searchIcon.setBounds(0, 0, (int) (searchIconSize * 0.91), searchIconSize);
        ssb.setSpan(new ImageSpan(searchIcon), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        searchEdit.setHint(ssb);
    }
}
