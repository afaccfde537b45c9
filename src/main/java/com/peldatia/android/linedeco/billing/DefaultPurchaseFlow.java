/*
 * Asks the server to reserve a purchase for the stored product code, currency and price, then
 * turns the reservation into billing parameters and launches the payment screen on the held
 * activity. ReserveCallback calls buildParams or buildParamsFromReserve, and ReserveFlowListener
 * calls launchPayment with the result. The product fields are filled only by restoreState, so it
 * must run before validation can pass. release drops the activity and tears down the billing
 * facade.
 */
package com.peldatia.android.linedeco.billing;

import android.app.Activity;
import android.os.Bundle;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseReserve;
import com.peldatia.android.linedeco.bean.BaseAlipayExtra;
import com.peldatia.android.linedeco.util.ActivityHelper;
import com.peldatia.android.linedeco.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

import jp.quatenex.common.android.billing.BillingListener;
import jp.quatenex.common.android.billing.BillingFacade;
import jp.quatenex.common.android.billing.PaymentGateway;
import jp.quatenex.common.android.billing.PurchaseInfo;

/**
 * 기본적인 구현체. 생성자에 Activity 객체와 결제타입 값을 받아옴.
 * <p/>
 * 서버에 예약을 요청하고, 예약 결과로 결제 파라미터를 만들어 결제를 시작한다.
 */
class DefaultPurchaseFlow extends PurchaseFlow {

  private PaymentGateway store;
  private PurchaseView view;
  private String productCode;
  private String productPrice;
  private String currency;
  /**
   * Held weakly so that a pending purchase does not keep a finished activity alive; release sets
   * it to null.
   */
  private WeakReference<Activity> activityRef;

  /**
   * 생성자.
   *
   * @param activity 구매하려는 Activity
   * @param store 결제타입
   */
  public DefaultPurchaseFlow(Activity activity, PaymentGateway store) {
    this.activityRef = new WeakReference<Activity>(activity);
    this.store = store;
  }

  @Override
  public void restoreState(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      // These keys must match the ones used when the state was saved; a null bundle leaves the
      // current values unchanged.
      this.productCode = savedInstanceState.getString("billing_purchase_product_code");
      this.productPrice = savedInstanceState.getString("billing_purchase_product_price");
      this.currency = savedInstanceState.getString("billing_purchase_currency");
    }
  }

  @Override
  public void setView(PurchaseView view) {
    this.view = view;
  }

  @Override
  public PurchaseView getView() {
    return view;
  }

  @Override
  public final void requestReserve(ReserveListener listener) {
    // The callback receives this flow so it can build payment params from the server's
    // reservation.
    ApiManager.reservePurchase(productCode, currency, productPrice, new ReserveCallback(this, listener));
  }

  @Override
  protected void launchPayment(final PurchaseInfo reserveParam, final BillingListener billListener) {
    // After release, or when the activity is collected or no longer alive, payment is skipped and
    // no listener is called, so the progress display stays.
    if (this.activityRef != null) {
      Activity follower = this.activityRef.get();
      if (ActivityHelper.isActivityAlive(follower)) {
        // Always passes the SHOP_GOOGLE store name, the same name both init classes register their
        // handler under.
        BillingFacade.purchaseItem(follower, billListener, StoreType.SHOP_GOOGLE.name(), reserveParam);

      }
    }
  }

  @Override
  protected boolean isInputValid() {
    // All three strings must be non-empty and a gateway must be set; otherwise startPurchase
    // reports onFailed.
    return StringUtils.isNotEmpty(productCode) && StringUtils.isNotEmpty(productPrice) && StringUtils.isNotEmpty(currency) && store != null;
  }

  @Override
  public void release() {
    activityRef = null;
    // Also destroys the billing facade, not only this flow's own reference.
    BillingFacade.destroy();
  }

  PurchaseInfo buildParams(String reservationStatus, String orderId) {
    PurchaseInfo params = new PurchaseInfo();
    // The user hash is always empty.
    params.userHash = "";
    params.productId = productCode;
    params.paymentGateway = store;
    params.locale = Locale.getDefault();
    // The reservation handlers read back status and orderId under these same keys.
    params.addApiParam("status", reservationStatus);
    params.addApiParam("orderId", orderId);
    return params;
  }

  PurchaseInfo buildParamsFromReserve(BasePurchaseReserve purchaseReserve) {
    PurchaseInfo params = buildParams(purchaseReserve.getStatus(), purchaseReserve.getOrderId());
    BaseAlipayExtra extras = purchaseReserve.getExtras();
    // Without extras the result is the same as buildParams; each extra field is copied under its
    // gateway parameter name.
    if (extras != null) {
      params.addApiParam("sign", extras.getSign());
      params.addApiParam("orderInfo", extras.getOrderInfo());
      params.addApiParam("body", extras.getBody());
      params.addApiParam("subject", extras.getSubject());
      params.addApiParam("total_fee", extras.getTotal_fee());
      params.addApiParam("sign_type", extras.getSign_type());
      params.addApiParam("notify_url", extras.getNotify_url());
      params.addApiParam("partner", extras.getPartner());
      params.addApiParam("out_trade_no", extras.getOut_trade_no());
      params.addApiParam("seller", extras.getSeller());
    }
    return params;
  }

}
