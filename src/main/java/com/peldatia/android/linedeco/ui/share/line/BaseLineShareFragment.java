/*
 * Base fragment for a LINE share page, generic over the share payload T, which must be
 * Serializable when state is saved. It reads the payload and a LineShareTarget name from arguments
 * or saved state, keeps its view hidden, and runs a login check through LineShareHelper.
 * LoginCheckCallback, LoginStateCallback or onActivityResult then makes the view visible and calls
 * the subclass's onContentReady. Login callbacks post their UI work to the handler created in
 * onViewCreated, and onDestroyView clears that handler's queue. Errors reach the host activity
 * through the ErrorListener captured in onAttach.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.share.line.LineShareHelper;
import com.peldatia.android.linedeco.share.line.LineShareTarget;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.dialog.FirstLoginToast;
import com.peldatia.android.linedeco.util.StringUtils;

import java.io.Serializable;

public abstract class BaseLineShareFragment<T> extends Fragment {
    Handler handler;
    ErrorListener callback;    // activity 에 에러를 전달하기 위한 콜백
    private T shareData;
    LineShareTarget shareType;
    private FontTextView titleView;
    private Bundle viewBundle;
    private View rootView;

    protected Handler getHandler() {
        return handler;
    }

    protected T getShareData() {
        return shareData;
    }

    protected FontTextView getTitleView() {
        return titleView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = resolveBundle(savedInstanceState);
        // Unchecked cast: if the stored object is not really a T, the ClassCastException appears
        // later, where the subclass uses it.
        shareData = (T) bundle.getSerializable("line_share_data");
        // valueOf needs the exact name of a LineShareTarget constant. onSaveInstanceState writes
        // name() under the same key, so a restore round-trips.
        shareType = LineShareTarget.valueOf(bundle.getString("line_share_type"));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Left null when the host does not implement ErrorListener; AuthFailureRunnable checks for
        // that case.
        if (activity instanceof ErrorListener) {
            callback = (ErrorListener) activity;
        }
    }

    /**
     * 뷰를 숨긴 채 라인 로그인 상태를 확인하고, 확인되면 내용을 표시한다.
     */
    @Override
    public final void onViewCreated(View root, Bundle savedInstanceState) {
        rootView = root;
        viewBundle = savedInstanceState;
        super.onViewCreated(root, savedInstanceState);
        // The view stays hidden until a login path calls onContentReady. If LoginCheckCallback's
        // check is cancelled, it stays gone.
        root.setVisibility(View.GONE);

        // Reads the type string from the bundle again. An empty value ends the activity before any
        // login call or handler is created.
        if (StringUtils.isEmpty(readShareType(savedInstanceState))) {
            finishActivity();
            return;
        }

        // Inflation happens only while titleView is null. A layout without the stub leaves
        // titleView null, and setTitle tolerates that.
        if (titleView == null) {
            ViewStub titleStub = (ViewStub) root.findViewById(R.id.aa_textView_title_viewStub);
            if (titleStub != null) {
                titleView = (FontTextView) titleStub.inflate();
            }
        }

        // Created before login, because the login callbacks post to it.
        handler = new Handler(getActivity().getMainLooper());

        // The first check passes null instead of the activity. If it fails for a non-invite
        // target, LoginCheckCallback calls checkLineAuth, which retries with the activity.
        LineShareHelper.login(null,
                new LoginCheckCallback(this, root, savedInstanceState));
    }

    final void checkLineAuth(View root, Bundle savedInstanceState) {
        LineShareHelper.login(getActivity(), new LoginStateCallback(this, root, savedInstanceState));
    }

    /**
     * Guards against a detached fragment, where getActivity is null, and against calling finish
     * twice.
     */
    void finishActivity() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token removes every pending runnable, so posted show or error runnables never
        // touch a destroyed view. The handler is null if onViewCreated returned early.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    abstract protected void onContentReady(View root, Bundle savedInstanceState);

    /**
     * Uses the action bar title size from dimens, which is given in pixels.
     */
    protected void setTitleRes(int titleRes) {
        setTitle(titleRes, getResources().getDimensionPixelSize(R.dimen.action_bar_title_textSize));
    }

    protected void setTitle(int titleRes, float sizePx) {
        if (titleView != null) {
            String title = this.getString(titleRes);
            // An empty string resource hides the title instead of showing a blank area.
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
                titleView.setSelected(true);
            }
        }
    }

    /**
     * 저장된 상태가 없으면 arguments 를 사용한다.
     *
     * @param savedInstanceState
     */
    protected Bundle resolveBundle(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return getArguments();
        } else {
            return savedInstanceState;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing these makes a late login result finish the activity rather than show a released
        // view.
        rootView = null;
        viewBundle = null;
    }

    private String readShareType(Bundle savedInstanceState) {
        Bundle bundle = resolveBundle(savedInstanceState);
        return bundle.getString("line_share_type");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (shareData != null) {
            // The cast requires T to implement Serializable; otherwise saving throws
            // ClassCastException.
            outState.putSerializable("line_share_data", (Serializable) shareData);
        }
        if (shareType != null) {
            outState.putString("line_share_type", shareType.name());
        }
    }

    public LineShareTarget getShareType() {
        return shareType;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 로그인 화면에서 돌아온 경우
        if (requestCode == 111) {
            // 111 is the request code LoginCheckCallback uses when it starts LoginActivity. Any
            // result other than RESULT_OK, or a missing root view, ends the screen.
            if (rootView == null || resultCode != Activity.RESULT_OK) {
                finishActivity();
            } else {
                FirstLoginToast.runIfActive(getActivity(), null);
                rootView.setVisibility(View.VISIBLE);
                onContentReady(rootView, viewBundle);
            }

        }
    }
}
