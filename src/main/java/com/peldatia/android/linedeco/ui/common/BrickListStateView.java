/*
 * Shows a loading, error, personal-empty or hidden block in a footer of a BrickListView, and
 * switches it as the load state changes. create builds the instance and attachTo adds an empty
 * RelativeLayout footer to the list. Each setState call with a new state runs refresh, which
 * inflates the layout once, adds it to that footer, then toggles child views for the state. The
 * inflated views, the attachment flag and the two listeners are kept in fields and reused across
 * state changes. attachTo must come before the first state change that should appear, because the
 * layout is added to the footer only once a list is set.
 */
package com.peldatia.android.linedeco.ui.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickListView;

public class BrickListStateView {

    static final String TAG = BrickListStateView.class.getSimpleName();

    /**
     * Starts as NONE, which refresh handles by leaving every view untouched.
     */
    private LoadMoreState state = LoadMoreState.NONE;

    /**
     * Set once rootView has been added to footerContainer. It records attachment, not whether the
     * block is on screen, and it stops the layout from being added twice.
     */
    private boolean visible;

    private final Context context;
    private RelativeLayout footerContainer;
    private LinearLayout rootView;
    private LinearLayout personalTabView;
    private LinearLayout otherView;

    private TextView actionButton;

    private ProgressBar progressBar;
    private TextView messageView;

    private TextView seeNewButton;
    private TextView searchButton;

    private View topBorder;
    private View bottomBorder;

    private BrickListView brickListView;

    /**
     * Package-private like retryListener. showPersonalData and showError check these for null to
     * decide whether buttons are wired and shown.
     */
    EmptyViewActionListener wallpaperListener;
    EmptyViewErrorListener retryListener;

    /**
     * Ignores null and repeats of the current state, so refresh runs only on a real change. For
     * example, LOADING followed by LOADING does nothing the second time, even if attachTo was
     * called in between.
     */
    public void setState(LoadMoreState state) {

        if (state == null) {
            return;
        }

        if (this.state == state) {
            return;
        }

        this.state = state;

        refresh();
    }

    public void setWallpaperListener(final EmptyViewActionListener wallpaperListener) {
        this.wallpaperListener = wallpaperListener;
    }

    public void setRetryListener(final EmptyViewErrorListener listener) {
        this.retryListener = listener;
    }

    /**
     * Inflates at most once. It returns early when the layout already exists or no Context was
     * given; in the second case every view field stays null and the show methods' null checks turn
     * them into no-ops.
     */
    private void inflateView() {
        if (rootView != null || context == null) {
            return;
        }

        rootView = (LinearLayout) View.inflate(context, R.layout.empty_view_listview, null);
        personalTabView = (LinearLayout) rootView.findViewById(R.id.linearLayoutPersonalTab);
        otherView = (LinearLayout) rootView.findViewById(R.id.linearLayoutOther);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        messageView = (TextView) rootView.findViewById(R.id.textView_Message);
        actionButton = (TextView) rootView.findViewById(R.id.button);
        topBorder  = rootView.findViewById(R.id.border_top);
        bottomBorder  = rootView.findViewById(R.id.border_bottom);
        seeNewButton  = (TextView) rootView.findViewById(R.id.seeNewWallpaperButton);
        searchButton  = (TextView) rootView.findViewById(R.id.searchWallpapersButton);
    }

    /**
     * Needs a list from attachTo, the footer container it created and an inflated layout. The
     * layout is added at full width with wrapped height.
     */
    private void attachView() {

        if (brickListView == null || visible ||  footerContainer == null || rootView == null) {
            return;
        }

        footerContainer.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        visible = true;
    }

    /**
     * Used for NONE_PERSONAL_DATA. It shows the personal-tab panel in place of the other panel and
     * hides the progress bar.
     */
    private void showPersonalData() {

        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }

        if (personalTabView != null) {
            personalTabView.setVisibility(View.VISIBLE);
        }

        if (otherView != null) {
            otherView.setVisibility(View.GONE);
        }

        // progress bar
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (topBorder != null && bottomBorder != null) {
            if (state == LoadMoreState.ERROR_MORE) {
                topBorder.setVisibility(View.VISIBLE);
                bottomBorder.setVisibility(View.GONE);
            } else if (state == LoadMoreState.ERROR) {
                topBorder.setVisibility(View.GONE);
                bottomBorder.setVisibility(View.VISIBLE);
            }
        }

        if (messageView != null) {
            messageView.setVisibility(View.VISIBLE);
        }

        // Both buttons are wired and shown only when a wallpaper listener is set. Without one,
        // their visibility and click listeners are left as they were.
        if (seeNewButton != null && wallpaperListener != null) {
            seeNewButton.setOnClickListener(new SeeNewWallpaperClickListener(this));
            seeNewButton.setVisibility(View.VISIBLE);
        }

        if (searchButton != null && wallpaperListener != null) {
            searchButton.setOnClickListener(new SearchWallpapersClickListener(this));
            searchButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shared by ERROR and ERROR_MORE, which differ only in the border pair: ERROR_MORE shows just
     * the top border and ERROR just the bottom one.
     */
    private void showError() {

        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }

        if (personalTabView != null) {
            personalTabView.setVisibility(View.GONE);
        }

        if (otherView != null) {
            otherView.setVisibility(View.VISIBLE);
        }

        // progress bar
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (topBorder != null && bottomBorder != null) {
            if (state == LoadMoreState.ERROR_MORE) {
                topBorder.setVisibility(View.VISIBLE);
                bottomBorder.setVisibility(View.GONE);
            } else if (state == LoadMoreState.ERROR) {
                topBorder.setVisibility(View.GONE);
                bottomBorder.setVisibility(View.VISIBLE);
            }
        }

        if (messageView != null) {
            messageView.setVisibility(View.VISIBLE);
        }

        // The retry listener goes on the whole otherView, so a tap anywhere in the panel triggers
        // it, and the action button only serves as a cue. Without a retry listener, the panel
        // click is cleared and the button is hidden.
        if (actionButton != null && otherView != null) {
            if (retryListener != null) {
                otherView.setOnClickListener(new EmptyViewErrorClickListener(this));
                actionButton.setVisibility(View.VISIBLE);
            } else {
                otherView.setOnClickListener(null);
                actionButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows only the progress bar inside the other panel. It hides the borders, message and action
     * button left over from an error state.
     */
    private void showLoading() {

        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }

        if (personalTabView != null) {
            personalTabView.setVisibility(View.GONE);
        }

        if (otherView != null) {
            otherView.setVisibility(View.VISIBLE);
        }

        // progress bar
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        if (topBorder != null) {
            topBorder.setVisibility(View.GONE);
        }

        if (bottomBorder != null) {
            bottomBorder.setVisibility(View.GONE);
        }

        if (messageView != null) {
            messageView.setVisibility(View.GONE);
        }

        if (actionButton != null) {
            actionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the layout but keeps it inflated and attached, so a later state change can simply show
     * it again.
     */
    private void hideView() {

        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * Inflation and attachment run first on every change. The first change after attachTo
     * therefore builds and attaches the layout before the switch picks which child views to show.
     */
    private void refresh() {

        inflateView();
        attachView();

        switch (state) {
            case ERROR_MORE:
                showError();
                break;
            case ERROR:
                showError();
                break;
            case LOADING:
                showLoading();
                break;
            case HIDE:
                hideView();
                break;
            case NONE_PERSONAL_DATA:
                showPersonalData();
                break;
            default:
                break;
        }

    }

    private BrickListStateView(Context context) {
        this.context = context;
    }

    /**
     * The only way to get an instance, because the constructor is private.
     */
    public static final BrickListStateView create(Context context) {
        return new BrickListStateView(context);
    }

    /**
     * The footer container is created and added only on the first call. A later call with another
     * list replaces the stored list but leaves the footer in the first one.
     */
    public void attachTo(BrickListView view) {

        this.brickListView = view;

        if (footerContainer == null && context != null) {
            footerContainer = new RelativeLayout(context);
            brickListView.addFooterView(footerContainer, 99);
        }
    }
}
