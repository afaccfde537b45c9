/*
 * Hosts PurchasePointFragment and passes the launching intent's extras to it as arguments. Its
 * static helpers build the extras it reads back later: "from", which it forwards to
 * ApiManager.fetchByCode when present, and "needToExitAnim", which controls the closing animation
 * in finish.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.ui.deco.BaseFragmentActivity;

public class PurchasePointActivity extends BaseFragmentActivity {
    public static final String CLASS_NAME = PurchasePointActivity.class.getSimpleName();

    private FragmentManager fragmentManager;

    @Override
    protected void onResume() {
        super.onResume();
        super.trackSite(PurchasePointActivity.class.getSimpleName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_point);

        // from 정보가 있다면 ApiManager 에 전달
        String from = getFromTag();
        if (from != null) {
            ApiManager.fetchByCode(from);
        }

        // fragment
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        PurchasePointFragment fragment = new PurchasePointFragment();

        // Intent 의 extras 가 있다면 Fragment에 bundle로 넘김
        Intent intent = getIntent();
        if (intent != null) {
            // The fragment receives the whole extras bundle, so any key put in by createArguments
            // reaches it too.
            fragment.setArguments(intent.getExtras());
        }

        transaction.replace(R.id.purchasePointActivity_fragment, fragment);
        // commitAllowingStateLoss lets the replace go through even if the state has already been
        // saved, at the cost of possibly losing it on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();

        // The exit animation is applied right after super.finish, and only when the launcher asked
        // for it; otherwise the default transition runs.
        if (shouldExitAnim()) {
            overridePendingTransition(R.anim.hold, R.anim.modal_down_exit);
        }
    }

    /**
     * arguments 생성
     */
    public static Bundle createArguments(String sourceTab) {
        Bundle arguments = new Bundle();
        arguments.putString("from", sourceTab);
        return arguments;
    }

    /**
     * Example: createArgumentsWithExitAnim("tab", true) gives the extras from = "tab" and
     * needToExitAnim = true.
     */
    public static Bundle createArgumentsWithExitAnim(String from, boolean needToExitAnim) {
        Bundle args = createArguments(from);
        args.putBoolean("needToExitAnim", needToExitAnim);
        return args;
    }

    private boolean shouldExitAnim() {
        Intent intent = getIntent();
        return intent != null ? intent.getBooleanExtra("needToExitAnim", false) : false;
    }

    private String getFromTag() {
        Intent intent = getIntent();
        return intent == null ? null : intent.getStringExtra("from");
    }
}
