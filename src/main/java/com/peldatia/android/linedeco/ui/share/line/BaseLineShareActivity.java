/*
 * Base activity for the LINE share screens. It hosts one fragment in the lineShare_fragment
 * container and tracks whether it is resumed or paused. Error dialogs, toasts and delayed alerts
 * are posted through a Handler bound to the main looper, so callers can request UI from any
 * thread. Errors reported through onError show a dialog and finish the activity when that dialog
 * is dismissed.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.ui.deco.BaseFragmentActivity;

public class BaseLineShareActivity extends BaseFragmentActivity implements ErrorListener {

    private Handler handler;
    /**
     * Starts as RESUME and is set before the super calls in onResume and onPause, so subclass code
     * running inside those callbacks already sees the new state.
     */
    protected LifecycleState lifecycleState = LifecycleState.RESUME;
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        fragmentManager = getSupportFragmentManager();

        handler = new Handler(getMainLooper());
    }

    /**
     * Prefers saved state over the launching intent's extras. It throws IllegalStateException when
     * neither exists, so callers can rely on a non-null result.
     */
    protected Bundle getIntentBundle(Bundle savedInstanceState) {
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            if (getIntent() != null) {
                bundle = getIntent().getExtras();
            }
        }
        if (bundle == null) {
            throw new IllegalStateException("Bundle is null");
        }
        return bundle;
    }

    @Override
    protected void onResume() {
        lifecycleState = LifecycleState.RESUME;
        super.onResume();
    }

    @Override
    protected void onPause() {
        lifecycleState = LifecycleState.PAUSE;
        super.onPause();
    }

    protected void replaceFragment(Fragment fragment, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.replace(R.id.lineShare_fragment, fragment, tag);
        // commitAllowingStateLoss lets the swap happen after onSaveInstanceState without throwing,
        // at the cost of the transaction possibly being lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onError(ErrorType errorType) {
        // Any reported error ends the screen, because the dialog's dismiss listener calls finish.
        showErrorDialog(errorType, new FinishOnDismissListener(this));
    }

    public void showErrorDialog(ErrorType errorType, DialogInterface.OnDismissListener dismissListener) {
        handler.post(new ErrorDialogRunnable(this, errorType, dismissListener));
    }

    public void showMessage(int res) {
        handler.post(new LineShareToastRunnable(this, res));
    }

    public void showDelayedMessage(String msg, boolean cancellable, boolean closable, String title) {
        // The alert appears 1500 ms after this call, on the main thread.
        handler.postDelayed(new AlertRunnable(this, msg, cancellable, closable, title), 1500);
    }

    @Override
    public void finish() {
        super.finish();
        // The dialog exit animation is set right after super.finish, so it replaces the default
        // closing transition.
        overridePendingTransition(R.anim.enter_dialog, R.anim.exit_dialog);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
