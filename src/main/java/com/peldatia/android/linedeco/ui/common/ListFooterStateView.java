/*
 * Shows a loading indicator, or an error message with an optional action button, in a ListView
 * footer driven by ViewState. create builds the instance and attachTo gives the list an empty
 * RelativeLayout footer. Each setState with a new state calls updateView, which inflates the
 * layout once, adds it to the footer and toggles its child views. setRootView lets a caller supply
 * its own layout, which then skips inflation.
 */
package com.peldatia.android.linedeco.ui.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Mobile.wallpaper.R;

public class ListFooterStateView {

    private ViewState state = ViewState.NONE;

    /**
     * True once rootView has been added to footerView. attachView then returns early, so a root
     * set later through setRootView is never added.
     */
    private boolean attached;
    private final Context context;
    private RelativeLayout footerView;
    private LinearLayout rootView;
    private ImageView imageView;
    private TextView actionButton;
    private ProgressBar progressBar;
    private TextView messageView;
    private ListView listView;

    private View.OnClickListener clickListener;

    /**
     * 화면의 상태를 설정한다.
     * @param state
     */
    public void setState(ViewState state) {

        if (state == null) {
            return;
        }

        // Repeating the current state is ignored. A first call with NONE also does nothing,
        // because NONE is the initial value.
        if (this.state == state) {
            return;
        }

        this.state = state;

        updateView();
    }

    /**
     * 에러 메시지 클릭 리스너를 설정한다.
     *
     * @param listener
     */
    public void setClickListener(final View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 레이아웃을 로드하고 화면 요소들을 연결한다.
     */
    private void inflateView() {

        // When setRootView has already supplied a layout, inflation is skipped and that layout is
        // used.
        if (rootView != null || context == null) {
            return;
        }

        rootView = (LinearLayout) View.inflate(context, R.layout.empty_view_listview, null);
        bindViews();
    }

    /**
     * 레이아웃 내에 있는 View 요소들을 연결한다.
     */
    private void bindViews() {

        if (rootView != null) {
            progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
            messageView = (TextView) rootView.findViewById(R.id.textView_Message);
            actionButton = (TextView) rootView.findViewById(R.id.button);
            imageView = (ImageView) rootView.findViewById(R.id.imageView);
        }
    }

    /**
     * footer 에 붙인다.
     */
    private void attachView() {

        // A supplied root that already has a parent makes addView throw IllegalStateException, so
        // it must be detached before the first visible state.
        if (listView == null || attached ||  footerView == null || rootView == null) {
            return;
        }

        footerView.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        attached = true;
    }

    /**
     * 에러 메시지와 함께 요청 수단을 보여준다.
     */
    private void showError() {

        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }

        // progress bar
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }

        // error message
        if (messageView != null) {
            messageView.setVisibility(View.VISIBLE);
        }

        // The stored listener is put on the button only when a state change reaches ERROR.
        // setClickListener must therefore run before that state is set.
        if (actionButton != null) {
            if (clickListener != null) {
                actionButton.setOnClickListener(clickListener);
                actionButton.setVisibility(View.VISIBLE);
            } else {
                actionButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * progress bar 를 보여준다.
     */
    private void showLoading() {

        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }

        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }

        if (messageView != null) {
            messageView.setVisibility(View.GONE);
        }

        if (actionButton != null) {
            actionButton.setVisibility(View.GONE);
        }
    }

    /**
     * 레이아웃을 안보이도록 설정한다.
     */
    private void hideView() {

        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * 화면 상태에 따라 화면을 업데이트한다.
     */
    private void updateView() {

        inflateView();
        attachView();

        // NONE falls to the default branch and leaves the views as they were.
        switch (state) {
            case ERROR:
                showError();
                break;
            case LOADING:
                showLoading();
                break;
            case HIDE:
                hideView();
                break;
            default:
                break;
        }
    }

    /**
     * 인스턴스 생성
     *
     * @param context 컨텍스트
     */
    private ListFooterStateView(Context context) {
        this.context = context;
    }

    /**
     * create
     *
     * @param context
     * @return
     */
    public static final ListFooterStateView create(Context context) {
        return new ListFooterStateView(context);
    }

    /**
     * 리스트 뷰 설정.
     *
     * @param listView
     */
    public void attachTo(ListView listView) {
        // Only the first call that has a Context creates and adds the footer. A later call with
        // another list replaces the stored list but leaves the footer in the first one.
        this.listView = listView;

        if (footerView == null && context != null) {
            footerView = new RelativeLayout(context);
            this.listView.addFooterView(footerView);
        }
    }

    /**
     * 뷰 설정
     *
     * @param rootView
     */
    public void setRootView(LinearLayout rootView) {
        // Replaces the layout and rebinds its child views without attaching it. Attachment happens
        // only once, so this belongs before the first state change.
        this.rootView = rootView;
        bindViews();
    }
}
