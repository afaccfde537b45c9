/*
 * Hosts one popup event read from the launching intent. On first creation it picks a fragment by
 * popup type: BannerPopupFragment for Banner, PopupEventFragment for WebViewEvent. It then sets
 * RESULT_OK; with no popup, it finishes at once. Activity results are forwarded to
 * FacebookAuthProvider's callback manager. On resume, the WechatLogin provider's shouldShowPopup
 * is called while SessionManager.lineAuthorized is set.
 */
package com.peldatia.android.linedeco.ui.popupevent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BasePopupBannerList.IBasePopup;
import com.peldatia.android.linedeco.bean.serverapi.BaseWebViewEvent;
import com.peldatia.android.linedeco.feature.FacebookAuthProvider;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.feature.WechatLogin;
import com.peldatia.android.linedeco.ui.deco.BaseFragmentActivity;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.io.Serializable;

public class PopupEventActivity extends BaseFragmentActivity {

    private static final String TAG = PopupEventActivity.class.getSimpleName();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_event);

        IBasePopup popup = getPopupFromIntent();

        if (popup != null) {
            // On recreation the fragment manager restores the existing fragment, so dispatching
            // again would replace it with a fresh copy.
            if (savedInstanceState == null) {
                dispatchPopup(popup);
            }
            // Set whenever a popup is present, before any user action.
            setResult(Activity.RESULT_OK);
        } else {
            finish();
        }

    }

    @Override protected void onResume() {
        super.onResume();

        // The cast expects the provider to be a WechatLogin whenever lineAuthorized is true.
        if (SessionManager.lineAuthorized) {
            ((WechatLogin) SessionManager.getAuthProvider()).shouldShowPopup();
        }
    }

    private void dispatchPopup(IBasePopup popup) {
        // Other popup types match no case and add no fragment.
        switch (popup.getPopupType()) {
            case Banner:
                showBannerEvent(popup);
                break;
            case WebViewEvent:
                showWebViewEvent(popup);
                break;
        }
    }

    private void showWebViewEvent(IBasePopup popup) {
        Fragment fragment = new PopupEventFragment();
        Bundle bundle = PopupEventFragment.createArguments(popup);
        fragment.setArguments(bundle);

        // Replacing into R.id.content keeps at most one popup fragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }

    private void showBannerEvent(IBasePopup popup) {
        Fragment fragment = new BannerPopupFragment();
        Bundle bundle = BannerPopupFragment.createArguments(popup);
        fragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }

    /**
     * Returns null when there is no intent or no popup_event_info extra, which makes onCreate
     * finish. Each of these cases is logged.
     */
    private IBasePopup getPopupFromIntent() {

        IBasePopup popup = null;
        Intent intent = getIntent();
        if (intent == null) {
            AppLog.debug(TAG, "getIntent == null _Err");
        } else {
            Serializable bundleData = intent.getSerializableExtra("popup_event_info");
            if (bundleData == null) {
                AppLog.debug(TAG, "wrong Event Info Bundle _Err : bundleData is null");
            } else {
                popup = (IBasePopup) bundleData;
            }
        }

        return popup;

    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded only once FacebookAuthProvider has created its callback manager.
        if (FacebookAuthProvider.callbackManager != null) {
            FacebookAuthProvider.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** 이 화면을 호출하기 위한 encode 메서드. */
    public static Bundle createArguments(int eventSeq) {
        // Wraps a BaseWebViewEvent that has only its event sequence set, under popup_event_info,
        // the key getPopupFromIntent reads.
        final Bundle bundle = new Bundle();
        BaseWebViewEvent event = new BaseWebViewEvent();
        event.setEventSeq(eventSeq);

        bundle.putSerializable("popup_event_info", event);

        return bundle;
    }

}
