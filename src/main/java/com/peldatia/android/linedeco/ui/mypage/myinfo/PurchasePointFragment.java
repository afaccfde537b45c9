/*
 * Screen for buying points: it shows the current coin balance, a product list filled by
 * PurchaseProductAdapter and, on first run, an optional banner header that links to the offerwall.
 * Choosing a product leads either to a payment check or straight to BillingActivity. Results from
 * billing (request 120) and from the offerwall (request 1000) come back to onActivityResult, which
 * re-reads the balance and redraws the list. The adapter, callbacks and dialog in this package
 * read and set the fields here.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseProductList.BasePurchaseProductListItem;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.ui.billing.BillingActivity;
import com.peldatia.android.linedeco.ui.dialog.OverchargeLimit;

import java.util.Locale;

public class PurchasePointFragment extends Fragment {

    ListView pointListView;
    ProgressBar loadingProgress;
    BasePurchaseAdapter adapter;
    TextView myPointText;

    /**
     * Set to true when the view is created, after billing returns, and when the spending-limit
     * dialog is declined.
     */
    boolean needsRefresh;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_purchase_point, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pointListView = (ListView) view.findViewById(R.id.purchasePoint_listView);
        myPointText = (TextView) view.findViewById(R.id.purchasePoint_myPoint);
        loadingProgress = (ProgressBar) view.findViewById(R.id.purchasePoint_loadingIcon);

        needsRefresh = true;

        // The banner is added as a header here, before PurchaseProductAdapter.onItemsLoaded
        // attaches the adapter.
        if (LineDecoApplication.isFirstRun && LineDecoApplication.offerwallBannerInfo.isPurchasePointBanner()) {
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.MATCH_PARENT);
            ImageView imageBanner = new ImageView(getActivity());
            imageBanner.setImageResource(R.drawable.banner_chargepoint);
            imageBanner.setBackgroundColor(Color.parseColor("#15c35a"));
            imageBanner.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageBanner.setLayoutParams(layoutParams);
            imageBanner.setOnClickListener(new BannerClickListener(this));
            pointListView.addHeaderView(imageBanner);
        }

        // refreshCoinBalance needs myPointText, so it must run after the views above are bound;
        // constructing the adapter then starts the product fetch.
        refreshCoinBalance();
        adapter = new PurchaseProductAdapter(this, getActivity());
    }

    /**
     * Returns true when the locale is Japan and the over-18 spending consent has not been stored.
     */
    final boolean isJapanNonAdult() {
        // Locale.JAPAN is ja_JP, so only that exact default locale matches. Confirming the over-13
        // dialog stores the over-13 age, so this method still returns true afterwards.
        return Locale.getDefault().equals(Locale.JAPAN)
                && (PreferenceHelper.getOverchargeAgreed() != OverchargeLimit.OVER_18_YEARS.getAge());
    }

    void openPaymentCheck(BasePurchaseProductListItem listItem) {
        ApiManager.fetchTotalPayment(new PaymentCheckCallback(this, listItem));
    }

    View createFooterView(Context context) {
        // PurchaseProductAdapter uses this as the list footer for the Japanese locale; its button
        // opens the trade law page.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_point_footer, null);
        view.findViewById(R.id.pointFooterSpecificTradeLawButton).setOnClickListener(new TradeLawClickListener(this));
        return view;
    }

    final void refreshCoinBalance() {
        // The cached session balance is shown at once, then PurchasePointBalanceCallback replaces
        // it with the fetched value.
        myPointText.setText(Long.toString(SessionManager.getUser().getCoinBalance()));
        ApiManager.fetchCoinBalance(new PurchasePointBalanceCallback(this));
    }

    final void startBilling(BasePurchaseProductListItem listItem) {
        // The count is coin plus bonus coin, e.g. 100 and 10 post 110 under the "from" argument;
        // nothing is posted when that argument is absent.
        trackFromSource(listItem.getCoin() + listItem.getBonusCoin());
        Intent i = new Intent(getActivity(), BillingActivity.class);
        i.putExtra("billing_purchase_product_code", listItem.getItemId());
        i.putExtra("billing_purchase_product_price", listItem.getPrice());
        i.putExtra("billing_purchase_currency", listItem.getCurrency());
        startActivityForResult(i, 120);
    }

    private void trackFromSource(int count) {
        Bundle args = getArguments();
        if (args != null) {
            String from = args.getString("from");
            if (from != null) {
                ApiManager.postStringInt(from, count);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 120) {
            // Any billing result sets needsRefresh, but only RESULT_OK refreshes the balance and
            // list and broadcasts the change_tab action.
            needsRefresh = true;
            if (resultCode == Activity.RESULT_OK) {
                refreshCoinBalance();
                adapter.notifyDataSetChanged();

                getActivity().sendBroadcast(
                        new Intent("com.peldatia.android.linedeco.ui.mypage.myinfo.ChargeHistoryListFragment.change_tab"));
            }
        } else if (requestCode == 1000) {
            // The offerwall result is handled whatever its resultCode is.
            refreshCoinBalance();
            adapter.notifyDataSetChanged();
        }
    }
}
