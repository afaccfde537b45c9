/*
 * Base detail screen for a deco item; it drives login, balance checks, purchase and apply flows,
 * while subclasses supply the item and the purchase, apply, refresh and retry logic. onCreate
 * registers a deco-change listener and a login receiver, and onDestroy removes both and cancels
 * pending session callbacks. A purchase click sends themes and widget packs without a session to
 * the login popup, applies an owned item, or calls purchaseDeco. showAlreadyPurchased starts the
 * balance check, whose callback comes back to showPurchaseDialog or showNeedMorePoint. The helper
 * callback classes reach back into the package-private fields here.
 */
package com.peldatia.android.linedeco.ui.deco;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.ThemeType;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchase;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.bean.serverapi.BaseWidgetPack;
import com.peldatia.android.linedeco.feature.FacebookAuthProvider;
import com.peldatia.android.linedeco.feature.LoginPopupFactory;
import com.peldatia.android.linedeco.feature.LoginPopupWindow;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.feature.WechatLogin;
import com.peldatia.android.linedeco.ui.broadcast.LineMessageShareCallback;
import com.peldatia.android.linedeco.ui.broadcast.LineMessageShareReceiver;
import com.peldatia.android.linedeco.ui.broadcast.LoginCallback;
import com.peldatia.android.linedeco.ui.broadcast.LoginReceiver;
import com.peldatia.android.linedeco.ui.dialog.SpinnerDialog;
import com.peldatia.android.linedeco.ui.dialog.PurchaseDialog;
import com.peldatia.android.linedeco.ui.dialog.PurchaseMode;
import com.peldatia.android.linedeco.ui.theme.ThemeDetailActivity;
import com.peldatia.android.linedeco.ui.widget.WidgetPackDetailActivity;

public abstract class DecoDetailActivity extends BaseActionBarActivity implements LoginCallback {
  public static final String TAG = DecoDetailActivity.class.getSimpleName();
  /**
   * Calls onRetry when a session exists and otherwise shows the end banner, through
   * LoginRetryListener.
   */
  protected LineMessageShareCallback retryListener = new LoginRetryListener(this);
  /**
   * These dialogs are created on first use and reused on later calls.
   */
  LoginPopupWindow loginDialog;
  PurchaseDialog purchaseDialog;
  PurchaseDialog needMorePointDialog;
  /**
   * Last balance stored by CoinBalanceCheckCallback; it is posted with the not-enough-point event.
   */
  int totalCoin = 0;
  /**
   * Login receiver registered in onCreate; null once unregistered.
   */
  private BroadcastReceiver connectionReceiver;

  /**
   * Receiver from registerRetryReceiver, released by unregisterRetryReceiver.
   */
  private BroadcastReceiver loginReceiver;

  public EventCompleteMode mode = EventCompleteMode.NORMAL;
  private DecoListener decoListener = new DecoUpdateListener(this);
  private boolean paused = false;

  /**
   * Registers the login receiver only if none is held, so repeated calls keep the existing one.
   */
  private void onDismissed() {
    if (connectionReceiver == null) connectionReceiver = LoginReceiver.registerLoginReceiver(this, this);
  }

  private void onPreviewReady() {
    if (connectionReceiver != null) {
      LoginReceiver.unregisterReceiver(this, connectionReceiver);
      connectionReceiver = null;
    }
  }

  protected void registerRetryReceiver(LineMessageShareCallback retryLoginListener) {
    // The null check keeps at most one receiver registered.
    if (loginReceiver == null) loginReceiver = LineMessageShareReceiver.registerLineMessageReceiver(this, retryLoginListener);
  }

  protected void unregisterRetryReceiver() {
    if (loginReceiver != null) {
      // An IllegalArgumentException from unregistering is swallowed, and the field is cleared
      // either way.
      try {
        LineMessageShareReceiver.unregisterReceiver(this, loginReceiver);
      } catch (IllegalArgumentException e) {
        // already unregistered
      }
      loginReceiver = null;
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    // The listener is added before super.onCreate, so deco changes are observed from the start.
    DecoListenerRegistry.addListener(decoListener);
    super.onCreate(savedInstanceState);
    onDismissed();
  }

  public boolean isPaused() {
    return paused;
  }

  public void setPaused(boolean paused) {
    this.paused = paused;
  }

  @Override protected void onResume() {
    super.onResume();
    this.paused = false;

    // When lineAuthorized is set, the auth provider is cast to WechatLogin, so it must be of that
    // type then.
    if (SessionManager.lineAuthorized) {
      WechatLogin authProvider = (WechatLogin)SessionManager.getAuthProvider();
      authProvider.shouldShowPopup();
    }
  }

  @Override protected void onPause() {
    super.onPause();
    this.paused = true;
  }

  @Override protected void onDestroy() {
    // Removes the listener added in onCreate, then the login receiver.
    if (decoListener != null) DecoListenerRegistry.removeListener(decoListener);
    onPreviewReady();
    SessionManager.cancelPendingCallbacks();
    super.onDestroy();
  }

  /**
   * Three outcomes: themes and widget packs need a session first, with the popup marked as coming
   * from a purchase; an owned item is applied; otherwise the type number and item seq are posted
   * and purchaseDeco runs.
   */
  public void onPurchaseClicked() {
    boolean isDecoItem = isThemeOrWidgetPack();
    if (isDecoItem && !SessionManager.isLoggedIn()) {
      ApiManager.postNameOnly("NotLoggedIn");
      showLoginDialog(true);
    } else if (getDeco().isPurchased()) {
      applyDeco();
    } else {
      ApiManager.postIntPair(getDeco().getDecoType().getTypeNo(), getDeco().getDecoSeq());
      purchaseDeco();
    }
  }

  /**
   * Returns true after showing the login popup when a theme or widget pack is viewed without a
   * session, and false otherwise.
   */
  public boolean checkLoginRequired() {
    boolean isDecoItem = isThemeOrWidgetPack();
    if (isDecoItem && !SessionManager.isLoggedIn()) {
      ApiManager.postNameOnly("NotLoggedIn");
      showLoginDialog(false);
      return true;
    }
    return false;
  }

  /**
   * An owned item gets only a toast; otherwise the balance fetch leads to one of the two dialogs
   * below.
   */
  protected void showAlreadyPurchased() {
    BaseDeco deco = getDeco();
    if (deco.isPurchased()) {
      Toast.makeText(getApplicationContext(), getString(R.string.android_purchase_already_purchased_item), Toast.LENGTH_LONG).show();
    } else {
      ApiManager.fetchCoinBalance(new CoinBalanceCheckCallback(this, deco));
    }
  }

  /**
   * Built once with the item current at first use; later calls reuse that dialog and only update
   * its message.
   */
  void showPurchaseDialog() {
    BaseDeco deco = getDeco();
    if (purchaseDialog == null) {
      purchaseDialog = new DecoPurchaseAction(this, this, PurchaseMode.CHECK_PURCHASE, deco.getDecoType(), deco);
      purchaseDialog.setOnDismissListener(new DecoDismissListener(this, deco));
    }
    purchaseDialog.showPurchaseMessage(deco.getDecoType(), deco.getDisplayName());
    if (!purchaseDialog.isShowing()) purchaseDialog.show();
  }

  protected abstract void purchaseDeco();

  protected abstract void applyDeco();

  /**
   * The dismiss listener is replaced on every call, while the dialog itself is reused.
   */
  protected void showNeedMorePoint(BaseDeco deco, int requiredCoinAmount) {
    if (needMorePointDialog == null) needMorePointDialog = new PurchasePointAction(this, this, PurchaseMode.NEED_MORE_POINT, deco.getDecoType());
    needMorePointDialog.setOnDismissListener(new PackDismissListener(this, deco));

    ApiManager.postStringIntAlt("NotEnoughPoint", totalCoin);
    needMorePointDialog.showRequiredPoint(requiredCoinAmount);
    if (!needMorePointDialog.isShowing()) {
      needMorePointDialog.show();
    }
  }

  ResultCallback<BasePurchase> createBalanceCallback() {
    BaseDeco deco = getDeco();
    return new PurchaseCallback(this, deco);
  }

  /**
   * SessionManager handles the error with a DecoApplyCallback bound to the current item.
   */
  void handleError(ErrorType errorType) {
    BaseDeco deco = getDeco();
    SessionManager.handleError(errorType, this, new DecoApplyCallback(this, deco));
  }

  private boolean isThemeOrWidgetPack() {
    return getDeco() instanceof BaseTheme || getDeco() instanceof BaseWidgetPack;
  }

  /**
   * The popup is built once with the first fromPurchase value, and later calls reuse it.
   */
  private void showLoginDialog(boolean fromPurchase) {
    if (loginDialog == null) loginDialog = LoginPopupFactory.showLoginPopup(this, new ProgressCallback(this, fromPurchase));
    loginDialog.showFromActivity();
  }

  /**
   * A new popup is built on each call, carrying the login type to ApplyPositionCallback.
   */
  protected void showEndBanner(int loginType) {
    LoginPopupWindow endPopup = LoginPopupFactory.buildLoginPopup(this, true, R.string.wallpapers_end_cardBanner, new ApplyPositionCallback(this, loginType));
    endPopup.showFromActivity();
  }

  /**
   * No-op hook for subclasses.
   */
  protected void onPurchaseFailed(int itemDeco) {
  }

  protected abstract void refresh();

  protected void onDataReady() {
  }

  protected abstract BaseDeco getDeco();

  /**
   * True only when the changed item is a theme, the current item is not, and both share a theme
   * seq.
   */
  boolean isSameThemeSeq(BaseDeco d) {
    if (d == null) return false;
    final BaseDeco deco = getDeco();
    return !(deco instanceof BaseTheme) && d instanceof BaseTheme && (d.getThemeSeq() == deco.getThemeSeq());
  }

  protected void openThemeDetail(BaseTheme theme) {
    if (theme == null) return;
    // 틀테마이면 팩디테일 페이지로 이동.
    int seq = theme.getThemeSeq();
    // Widget-pack themes open the widget pack detail screen and all other themes open the theme
    // detail screen; both get the seq and false.
    if (theme.getThemeType().equals(ThemeType.WIDGETPACK)) {
      Intent intent = new Intent(this, WidgetPackDetailActivity.class);
      intent.putExtras(WidgetPackDetailActivity.createArguments(seq, false));
      startActivity(intent);
    } else {
      Intent intent = new Intent(this, ThemeDetailActivity.class);
      intent.putExtras(ThemeDetailActivity.buildArgs(seq, false));
      startActivity(intent);
    }
  }

  /**
   * The spinner stays up until DialogResultCallback dismisses it on a result or an error.
   */
  protected <T> void fetchDecoById(DecoType decoType, int seq, Callback<T> dataCallback) {
    final SpinnerDialog dialog = new SpinnerDialog(this);
    dialog.show();

    ApiManager.fetchDecoById(decoType, seq, new DialogResultCallback(this, dialog, dataCallback));
  }

  protected abstract void onRetry(int loginType);

  protected void onDecoChanged(BaseDeco deco) {
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards the result to the Facebook callback manager only when one exists.
    if (FacebookAuthProvider.callbackManager != null) FacebookAuthProvider.callbackManager.onActivityResult(requestCode, resultCode, data);
  }
}
