/*
 * Builds AlertDialog builders from five fixed text sets and manages one progress indicator at a
 * time through a lazily created shared instance. The static builders return a builder the caller
 * must show, or null when the activity is finishing or building throws. The instance methods track
 * two indicators, mDialog (a ProgressDialog with text) and mSimpleDialog (a translucent dialog
 * holding only a spinner), which share mActivity as their owner. Showing either kind first
 * dismisses and clears the other. Any dismissal is skipped while the owner activity is finishing,
 * but the references are always dropped.
 */
package com.nhn.android.inappwebview.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.nhn.android.inappwebview.InAppBaseWebView;
import com.nhn.android.log.Logger;

public class DialogManager {
    private Activity mActivity;
    private ProgressDialog mDialog;
    private Dialog mSimpleDialog;

    /**
     * Created on the first getInstance call and reused afterwards, so the indicator fields below
     * live across activities.
     */
    static DialogManager mInstance = null;

    /**
     * Filled once by the static block below and shared by every builder, so changing a field here
     * changes all later dialogs built from it.
     */
    static DialogResource mNetworkErrorDlgRes = null;
    static DialogResource mNetworkErrorSimpleNotifyDlgRes = null;
    static DialogResource mNoUrlErrorDlgRes = null;
    static DialogResource mLocAgreementDlgRes = null;
    static DialogResource mTelephoneyErrorDlgRes = null;

    public static DialogManager getInstance() {
        if(mInstance == null) {
            mInstance = new DialogManager();
        }
        return mInstance;
    }

    /**
     * Copies title, icon, message and both button labels onto a new, unshown builder; the caller
     * may still adjust it and must call show(). A null listener makes that button only dismiss the
     * dialog.
     */
    static AlertDialog.Builder createAlertDialog(Context context, DialogResource dlgRes,
                                                 DialogInterface.OnClickListener posButtonListener,
                                                 DialogInterface.OnClickListener negButtonListener) {

        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(context);

        dlgAlert.setTitle(dlgRes.mTitle);
        dlgAlert.setIcon(dlgRes.mIcon);
        dlgAlert.setMessage(dlgRes.mMessageText);
        dlgAlert.setPositiveButton(dlgRes.mPositiveButtonName, posButtonListener);
        dlgAlert.setNegativeButton(dlgRes.mNegativeButtonName, negButtonListener);
        dlgAlert.setOnKeyListener(SearchKeyIgnoreListener.getInstnace());
        return dlgAlert;
    }

    /**
     * Stateless, so a single lazily created instance is shared by the createAlertDialog builders
     * and the showIndicater ProgressDialog.
     */
    public static class SearchKeyIgnoreListener implements DialogInterface.OnKeyListener {
        protected static SearchKeyIgnoreListener mInstance = null;
        protected SearchKeyIgnoreListener() {
        }
        public static SearchKeyIgnoreListener getInstnace() {
            if(mInstance == null) {
                mInstance = new SearchKeyIgnoreListener();
            }
            return mInstance;
        }

        @Override
        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
            // Returning true consumes KEYCODE_SEARCH so the dialog never acts on it; every other
            // key returns false and keeps its normal handling, e.g. back still cancels a
            // cancelable dialog.
            if(keyCode == KeyEvent.KEYCODE_SEARCH) {
                return true;
            }
            return false;
        }
    }

    /**
     * Fields start as empty text and icon 0 unless the static block overrides them; mTitle starts
     * null.
     */
    static class DialogResource {
        public String mTitle;
        public int mIcon = 0;
        public String mMessageText = "";
        public String mPositiveButtonName = "";
        public String mNegativeButtonName = "";
        public String mCancelButtonName = "";
    }
    static {
        // Runs once at class load, so all five resources are filled before any static builder can
        // read them.
        mNetworkErrorDlgRes = new DialogResource();
        mNetworkErrorDlgRes.mTitle = "네트워크연결";
        mNetworkErrorDlgRes.mIcon = -1;
        mNetworkErrorDlgRes.mMessageText = "네트워크에 접속할 수 없습니다. 네트워크 연결상태를 확인해 주세요.";
        mNetworkErrorDlgRes.mPositiveButtonName = "재시도";
        mNetworkErrorDlgRes.mNegativeButtonName = "취소";

        // No title is set here, so mTitle stays null.
        mNetworkErrorSimpleNotifyDlgRes = new DialogResource();
        mNetworkErrorSimpleNotifyDlgRes.mIcon = -1;
        mNetworkErrorSimpleNotifyDlgRes.mMessageText = "일시적인 네트워크 오류가 발생했습니다.\n잠시 후 다시 시도해 주세요.";
        mNetworkErrorSimpleNotifyDlgRes.mPositiveButtonName = "확인";

        mNoUrlErrorDlgRes = new DialogResource();
        mNoUrlErrorDlgRes.mTitle = "네트워크연결";
        mNoUrlErrorDlgRes.mIcon = -1;
        mNoUrlErrorDlgRes.mMessageText = "URL 주소가 잘못 입력되었거나 변경 혹은 삭제되어 페이지를 찾을 수 없습니다.";
        mNoUrlErrorDlgRes.mPositiveButtonName = "확인";
        mNoUrlErrorDlgRes.mNegativeButtonName = "취소";

        mLocAgreementDlgRes = new DialogResource();
        mLocAgreementDlgRes.mTitle = "위치정보 사용 동의";
        mLocAgreementDlgRes.mIcon = android.R.drawable.ic_dialog_alert;
        mLocAgreementDlgRes.mMessageText = "[예제 애플리케이션]에서 현재 위치 정보를 사용하고자 합니다. 동의하시겠습니까?";
        mLocAgreementDlgRes.mPositiveButtonName = "동의";
        mLocAgreementDlgRes.mNegativeButtonName = "설정";

        mTelephoneyErrorDlgRes = new DialogResource();
        mTelephoneyErrorDlgRes.mTitle = "3G 미 지원 알림";
        mTelephoneyErrorDlgRes.mIcon = android.R.drawable.ic_dialog_info;
        mTelephoneyErrorDlgRes.mMessageText = "3G가 지원되지 않는 기기 입니다.통화나 메시지와 같은 기능은 이용할 수 없습니다.";
        mTelephoneyErrorDlgRes.mPositiveButtonName = "확인";
        mTelephoneyErrorDlgRes.mNegativeButtonName = null;
    }

    /**
     * Returns null only for a null context; both listeners are null, so either button just
     * dismisses unless the caller replaces it on the returned builder.
     */
    public static AlertDialog.Builder createLocationAgreeDialog(Context context) {
        AlertDialog.Builder alertDlg = null;

        if(context != null) {
            alertDlg = createAlertDialog(context, mLocAgreementDlgRes, null, null);
        }

        return alertDlg;
    }


    /**
     * A null activity throws inside the try and is caught, so the result is null, the same as for
     * a finishing activity.
     */
    public static AlertDialog.Builder createNetworkErrorSimpleNotifyDialog(Activity activity) {
        DialogResource dlgRes;
        AlertDialog.Builder alertDlg = null;

        try {
            if(activity.isFinishing() == false) {
                dlgRes = mNetworkErrorSimpleNotifyDlgRes;
                alertDlg = new AlertDialog.Builder(activity);
                alertDlg.setMessage(dlgRes.mMessageText);
                alertDlg.setPositiveButton(dlgRes.mPositiveButtonName, null);
            }
        } catch(Exception e) {
            e.printStackTrace();
            alertDlg = null;
        }
        return alertDlg;
    }

    /**
     * Returns null when the web view is not on screen, the activity is finishing, or anything
     * throws (including null arguments); otherwise the builder carries its own positive-button
     * behaviour.
     */
    public static AlertDialog.Builder createNetworkErrorDialog(final Activity activity, final WebView webView, final int errorCode, final String errorString, final String url) {

        DialogResource dlgRes;
        AlertDialog.Builder alertDlg = null;

        try {
            if(webView.isShown() && activity.isFinishing() == false) {
                dlgRes = mNetworkErrorDlgRes;
                // The builder uses the web view's context, not the activity passed in.
                Context context = webView.getContext();
                alertDlg = new AlertDialog.Builder(context);
                alertDlg.setTitle(dlgRes.mTitle);
                alertDlg.setIcon(android.R.drawable.ic_dialog_alert);

                // Only these six codes get the first resource and the active positive button; any
                // other code, e.g. ERROR_AUTHENTICATION, switches to the second resource, whose
                // buttons only dismiss.
                if(errorCode == WebViewClient.ERROR_TIMEOUT ||
                        errorCode == WebViewClient.ERROR_CONNECT ||
                        errorCode == WebViewClient.ERROR_BAD_URL ||
                        errorCode == WebViewClient.ERROR_FILE_NOT_FOUND ||
                        errorCode == WebViewClient.ERROR_UNSUPPORTED_SCHEME ||
                        errorCode == WebViewClient.ERROR_HOST_LOOKUP
                ) {
                    alertDlg.setMessage(dlgRes.mMessageText);
                    alertDlg.setPositiveButton(dlgRes.mPositiveButtonName, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            try {
                                // Checked again at tap time because the activity can finish while
                                // the dialog is up.
                                if(activity.isFinishing()) {
                                    Logger.d("InappWebView", "Activity is already finished.");
                                } else if (InAppBaseWebView.mClearPageOnError) {
                                    webView.reload();
                                } else {
                                    if (webView.canGoBack()) {
                                        webView.goBack();
                                    } else {
                                        activity.finish();
                                    }
                                }
                            } catch(Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    alertDlg.setNegativeButton(dlgRes.mNegativeButtonName, null);
                } else {
                    dlgRes = mNoUrlErrorDlgRes;
                    alertDlg.setMessage(dlgRes.mMessageText);
                    // An empty listener, so tapping only dismisses the dialog.
                    alertDlg.setPositiveButton(dlgRes.mPositiveButtonName, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                    alertDlg.setNegativeButton(dlgRes.mNegativeButtonName, null);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
            alertDlg = null;
        }
        return alertDlg;
    }

    /**
     * Same error-code split as the WebView variant, but the builder uses the activity as context,
     * skips the isShown check and lets the caller supply the positive-button action for the six
     * listed codes.
     */
    public static AlertDialog.Builder createNetworkErrorDialog(Activity activity, DialogInterface.OnClickListener onClickListener, final int errorCode, final String errorString,  final String url) {

        DialogResource dlgRes;
        AlertDialog.Builder alertDlg = null;

        try {
            if(activity.isFinishing() == false) {
                dlgRes = mNetworkErrorDlgRes;
                alertDlg = new AlertDialog.Builder(activity);
                alertDlg.setTitle(dlgRes.mTitle);
                alertDlg.setIcon(android.R.drawable.ic_dialog_alert);

                if(errorCode == WebViewClient.ERROR_TIMEOUT ||
                        errorCode == WebViewClient.ERROR_CONNECT ||
                        errorCode == WebViewClient.ERROR_BAD_URL ||
                        errorCode == WebViewClient.ERROR_FILE_NOT_FOUND ||
                        errorCode == WebViewClient.ERROR_UNSUPPORTED_SCHEME ||
                        errorCode == WebViewClient.ERROR_HOST_LOOKUP) {

                    alertDlg.setMessage(dlgRes.mMessageText);
                    alertDlg.setPositiveButton(dlgRes.mPositiveButtonName, onClickListener);
                    alertDlg.setNegativeButton(dlgRes.mNegativeButtonName, null);
                } else {
                    dlgRes = mNoUrlErrorDlgRes;
                    alertDlg.setMessage(dlgRes.mMessageText);
                    alertDlg.setPositiveButton(dlgRes.mPositiveButtonName, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                    alertDlg.setNegativeButton(dlgRes.mNegativeButtonName, null);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
            alertDlg = null;
        }
        return alertDlg;
    }

    /**
     * Unlike createLocationAgreeDialog, the context is passed straight through without a null
     * check.
     */
    public static AlertDialog.Builder createTelephonyError(Context context) {

        return createAlertDialog(context, mTelephoneyErrorDlgRes, null, null);
    }

    public static void showDownloadCompleteToast(Context context) {

    }

    public static void showDownloadFailureToast(Context context) {

    }

    /**
     * Builds a translucent no-title dialog whose whole content is a ProgressBar, shows it at once
     * and returns it for later dismissal; cancelListener runs only if the user is allowed to
     * cancel.
     */
    public static Dialog showProgressDialog(Context context, CharSequence title, CharSequence message, boolean indeterminate, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        ProgressBar progressBar = new ProgressBar(context);
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);

        dialog.setTitle(title);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.setContentView(progressBar);
        dialog.show();
        return dialog;
    }

    /**
     * Replaces any simple spinner first. An existing mDialog of the same activity is reshown as is,
     * keeping its text; one bound to another activity is replaced.
     */
    public void showIndicater(Activity activity, int miniType, String text) {
        // The two indicators share mActivity, so the spinner is cleared first to keep mActivity
        // meaning the owner of mDialog alone.
        if(mSimpleDialog != null) {
            // Dismissing on a finishing activity is skipped, but the references are still
            // released.
            if(mActivity != null && !mActivity.isFinishing()) {
                mSimpleDialog.dismiss();
            }
            mActivity = null;
            mSimpleDialog = null;
        }

        if (activity != null && !activity.isFinishing())
        {
            if (mDialog == null || mActivity != activity)
            {
                // The old dialog is dismissed only if its owner is alive and it is still showing;
                // its reference is then replaced.
                if (mDialog != null && mActivity != null && !mActivity.isFinishing() && mDialog.isShowing())
                {
                    mDialog.dismiss();
                }
                mActivity = activity;
                mDialog = new ProgressDialog(mActivity);

                mDialog.setMessage(text);
                mDialog.setIndeterminate(true);
                mDialog.setCancelable(true);
                mDialog.setOnKeyListener(SearchKeyIgnoreListener.getInstnace());
            }
            // Runs for a new dialog and for a reused one, so calling again on the same activity
            // just reshows it.
            mDialog.show();
        }
    }

    /**
     * Clears the spinner first and then the text indicator, leaving both fields and mActivity
     * null.
     */
    public void hideIndecator()
    {
        if(mSimpleDialog != null) {
            if(mActivity != null && !mActivity.isFinishing()) {
                mSimpleDialog.dismiss();
            }
            mActivity = null;
            mSimpleDialog = null;
        }
        if (mDialog != null)
        {
            if (mActivity != null && !mActivity.isFinishing())
            {
                if (mDialog.isShowing())
                {
                    mDialog.dismiss();
                }
            }
            mActivity = null;
            mDialog = null;
        }
    }

    /**
     * The mirror of showIndicater: the text indicator is dropped first. activity must not be null
     * because it is read without a check; the result is null when the activity is finishing and no
     * spinner exists yet.
     */
    public Dialog showSimpleIndicater(Activity activity)
    {
        if (mDialog != null)
        {
            if (mActivity != null && !mActivity.isFinishing())
            {
                if (mDialog.isShowing())
                {
                    mDialog.dismiss();
                }
            }

            mActivity = null;
            mDialog = null;
        }

        if (activity.isFinishing() == false)
        {
            // An existing spinner is returned as is, neither reshown nor rebound, even when a
            // different activity is passed.
            if (mSimpleDialog == null)
            {
                mActivity = activity;
                mSimpleDialog = showProgressDialog(mActivity, null, null, true, true, null);
            }
        }
        return mSimpleDialog;
    }

    /**
     * Same clearing as hideIndecator, but the text indicator is handled before the spinner.
     */
    public void hideSimpleIndicator()
    {
        if (mDialog != null)
        {
            if (mActivity != null && !mActivity.isFinishing())
            {
                if (mDialog.isShowing())
                {
                    mDialog.dismiss();
                }
            }

            mActivity = null;
            mDialog = null;
        }
        if (mSimpleDialog != null)
        {
            if (mActivity != null && !mActivity.isFinishing())
            {
                mSimpleDialog.dismiss();
            }
            mActivity = null;
            mSimpleDialog = null;
        }
    }

    /**
     * Reports only the text indicator; a showing spinner from showSimpleIndicater still gives
     * false.
     */
    public boolean isIndecatorLoading()
    {
        if (mDialog != null && mDialog.isShowing())
        {
            return true;
        }
        return false;
    }
}
