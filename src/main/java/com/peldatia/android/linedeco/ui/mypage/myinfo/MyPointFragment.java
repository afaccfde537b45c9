/*
 * Shows the user's total and bonus points, a point history tab area and an optional offerwall
 * banner, inside a parent activity that supplies the title and the charge button. onViewCreated
 * wires the views and places PointHistoryTabFragment in the tab container. On each onResume,
 * unless a login is pending, refreshBalance shows the session's cached totals at once and then
 * fetches the server balance, which CoinBalanceCallback writes back through pointText and
 * setBonusPointText. The charge button belongs to the parent: a successful balance makes it
 * visible, and destroying this view or a maintenance error hides it.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;

public class MyPointFragment extends Fragment {

    public static final String TAG = MyPointFragment.class.getSimpleName();
    /**
     * Package-visible so CoinBalanceCallback can write the fetched total into it.
     */
    TextView pointText;
    TextView chargeButton;
    private TextView bonusPointText;
    private FragmentManager fragmentManager;
    private ImageView bannerView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if(getActivity() instanceof BaseActionBarActivity){
            ((BaseActionBarActivity)getActivity()).setTitleWithSize(getString(R.string.android_mypoints_title),
                    getResources().getDimensionPixelSize(R.dimen.action_bar_title_textSize));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_point, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The button is looked up only while the field is null, so a recreated view keeps the
        // reference taken the first time.
        if(getActivity() instanceof BaseActionBarActivity && chargeButton == null){
            BaseActionBarActivity parentActivity = (BaseActionBarActivity)getActivity();
            chargeButton = parentActivity.getChargeButton();
        }

        pointText = (TextView) view.findViewById(R.id.point_myPoint);
        bonusPointText = (TextView) view.findViewById(R.id.point_myBonusPoint);

        chargeButton.setOnClickListener(new MyPointChargeClickListener(this));

        // The banner stays hidden unless this is the first run and the offerwall banner info
        // enables the my-points banner.
        if(LineDecoApplication.isFirstRun && LineDecoApplication.offerwallBannerInfo.isMypointsBanner()){
            bannerView = (ImageView)view.findViewById(R.id.point_banner);
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setOnClickListener(new MyPointBannerClickListener(this));
        }

        fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.point_tabFragment, new PointHistoryTabFragment());
        // commitAllowingStateLoss lets the child transaction go through after the host state was
        // saved, instead of throwing.
        transaction.commitAllowingStateLoss();
    }


    @Override
    public void onResume() {
        super.onResume();
        // No refresh while a login is pending; after a successful login CoinErrorHandlerListener
        // calls refreshBalance itself.
        if(SessionManager.isLoginPending()){
            return;
        }
        refreshBalance();
    }

    final void refreshBalance(){
        // Cached session values are shown first so the texts are filled before the server answers;
        // CoinBalanceCallback later overwrites them.
        pointText.setText(Long.toString(SessionManager.getUser().getTotalCoin()));
        setBonusPointText(SessionManager.getUser().getFreeCoin());
        ApiManager.fetchCoinBalance(new CoinBalanceCallback(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if(chargeButton != null){
            chargeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Formats the bonus text with the count, then colors the first occurrence of the count's
     * digits in it. For example, freeCoin 250 gives "250", and the span covers those three
     * characters where they first appear in the formatted string.
     */
    final void setBonusPointText(int freeCoin){
        final String balanceSt = Integer.toString(freeCoin);
        final String displayTxt = getString(R.string.android_mypoints_includes_bonus_points, balanceSt);

        int indexOfBalance = displayTxt.indexOf(balanceSt);
        SpannableStringBuilder ssb = new SpannableStringBuilder(displayTxt);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), indexOfBalance, indexOfBalance + balanceSt.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        bonusPointText.setText(ssb);
    }

}
