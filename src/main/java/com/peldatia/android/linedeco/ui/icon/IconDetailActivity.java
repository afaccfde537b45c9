/*
 * Shows the detail page for one icon: it loads the icon from the server, fills the header, related
 * theme, related and similar icon lists and the action buttons, and routes taps to theme, list,
 * share, favorite, purchase and apply flows. onCreate wires the views and either checks the
 * minimum app version first or calls fetchIconData directly; result callbacks then store the
 * loaded icon in the icon field, which most other methods read and which stays null until then.
 * The purchase and app-recommend flags on that icon decide both the button set and the message
 * box, and refresh/onDataReady re-run that decision after a purchase. Lifecycle methods swap
 * receivers: the favorite receiver listens only while the activity is paused, the retry receiver
 * only while it is resumed, and the share-state receiver for the whole lifetime.
 */
package com.peldatia.android.linedeco.ui.icon;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.recommend.AppRecommendManager;
import com.peldatia.android.linedeco.share.ShareDialog;
import com.peldatia.android.linedeco.share.ShareBeltHelper;
import com.peldatia.android.linedeco.share.ShareStateManager;
import com.peldatia.android.linedeco.share.ShareType;
import com.peldatia.android.linedeco.share.recommend.DismissListener;
import com.peldatia.android.linedeco.share.recommend.RecommendShareManager;
import com.peldatia.android.linedeco.share.recommend.ShareSource;
import com.peldatia.android.linedeco.ui.broadcast.DecoFavoriteCallback;
import com.peldatia.android.linedeco.ui.broadcast.IconFavoriteReceiver;
import com.peldatia.android.linedeco.ui.applier.iconapplier.IconAddDialogs;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.common.PlaceholderImageLoader;
import com.peldatia.android.linedeco.ui.customview.EndpageButtonSet;
import com.peldatia.android.linedeco.ui.customview.ItemDetailDescription;
import com.peldatia.android.linedeco.ui.customview.LinearAdapterView;
import com.peldatia.android.linedeco.ui.customview.ObservableScrollView;
import com.peldatia.android.linedeco.ui.deco.DecoDetailActivity;
import com.peldatia.android.linedeco.ui.dialog.AutoDismissToast;
import com.peldatia.android.linedeco.ui.dialog.ShareRecommendType;
import com.peldatia.android.linedeco.ui.dialog.UpdateRequiredDialog;
import com.peldatia.android.linedeco.ui.newcard.adapter.LinearCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.EachItemViewType;
import com.peldatia.android.linedeco.ui.share.line.LineMessageSendActivity;
import com.peldatia.android.linedeco.ui.theme.ThemeDetailActivity;
import com.peldatia.android.linedeco.util.DecoUtils;
import com.peldatia.android.linedeco.util.DisplayUtils;
import com.peldatia.android.linedeco.util.DetailViewFactory;
import com.peldatia.android.linedeco.util.ScreenUtil;
import com.peldatia.android.linedeco.util.ShareDialogs;
import com.peldatia.android.linedeco.util.VersionUtil;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.List;

public class IconDetailActivity extends DecoDetailActivity implements View.OnClickListener, DismissListener, DecoFavoriteCallback<BaseIcon> {

    /**
     * Null until the icon request succeeds; onClick, updateMessageBox and onRetry guard against
     * that, while updateButtonState, bindIconInfo, refresh and fetchIconStatus expect it to be
     * set.
     */
    BaseIcon icon;
    private int dividerColor = Color.parseColor("#e5e5e5");
    /**
     * Divider thickness of 0.5dp, converted to pixels once; together with dividerColor it styles
     * both the related and the similar icon lists.
     */
    private int dividerWidth = DisplayUtils.dipToPx(0.5f);
    private View relatedIconSeeAllButton;
    private LinearLayout messageBoxLayout;
    private View similarIconSeeAllButton;
    private ViewGroup iconInfoLayout;
    /**
     * Set by onLoginResult when the login result arrives while paused, so that the status fetch
     * runs on the next onResume instead.
     */
    private boolean pendingRefresh = false;
    private View relatedIconSeeAllTab;
    private TextView similarIconTitle;
    ItemDetailDescription description;
    private LinearAdapterView similarIconList;
    EndpageButtonSet buttonSet;
    private ViewGroup messageBannerLayout;
    private View similarIconSeeAllTab;
    private ObservableScrollView scrollView;
    private TextView relatedThemeCreator;
    private TextView displayNameText;
    private LinearAdapterView relatedIconList;
    ShareBeltHelper shareTracker;
    private AutoDismissToast favoriteDialog;
    private RecommendShareManager recommendHelper;
    private TextView relatedThemePrice;
    private VolleyImageView relatedThemeImage;
    /**
     * Non-null only while registered, which is between onPause and the next onResume or onDestroy.
     */
    private BroadcastReceiver favoriteReceiver;
    private TextView relatedThemeButton;
    private TextView relatedThemeName;
    private VolleyImageView representativeImage;
    EmptyViewController loadingStateView;
    private ShareDialog shareDialog;
    /**
     * fetchIconData sets this to 2, or to 1 when not logged in because the campaign step is
     * skipped; onResume sets it to 1 before its single status fetch.
     */
    int loadState = 2;
    /**
     * Registered with ShareStateManager in onCreate and unregistered in onDestroy, so it lives as
     * long as the activity.
     */
    BroadcastReceiver shareStateReceiver = new AppListUpdateReceiver(this);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading, error and empty states are drawn over the aid_content view, which is also
        // the scroll view that drives the action bar and anchors the recommend-share popup.
        setDetailContentView(R.layout.activity_icon_detail);
        loadingStateView = EmptyViewController.create(this);
        loadingStateView.setTargetView((ViewGroup) findViewById(R.id.aid_content));
        loadingStateView.setErrorClickListener(new IconDetailRetryClickListener(this));

        scrollView = (ObservableScrollView) findViewById(R.id.aid_content);

        iconInfoLayout = (ViewGroup) findViewById(R.id.aid_layout_iconInfo);
        messageBoxLayout = (LinearLayout) findViewById(R.id.message_box_layout);
        representativeImage = (VolleyImageView) findViewById(R.id.aid_imageView_representative);

        displayNameText = (TextView) findViewById(R.id.aid_textView_displayName);

        buttonSet = (EndpageButtonSet) findViewById(R.id.aid_button_set);

        description = (ItemDetailDescription) findViewById(R.id.icon_description);

        similarIconTitle = (TextView) findViewById(R.id.aid_textView_similar_icon);

        relatedIconSeeAllTab = findViewById(R.id.aid_tab_related_icon_see_all);
        similarIconSeeAllTab = findViewById(R.id.aid_tab_similar_icon_see_all);
        relatedIconSeeAllButton = findViewById(R.id.aid_button_related_icon_see_all);
        similarIconSeeAllButton = findViewById(R.id.aid_button_similar_icon_see_all);
        relatedIconList = (LinearAdapterView) findViewById(R.id.aid_listView_related_icons);
        similarIconList = (LinearAdapterView) findViewById(R.id.aid_listView_similar_icons);
        relatedThemeImage = (VolleyImageView) findViewById(R.id.aid_imageView_relatedTheme_representative);
        relatedThemeCreator = (TextView) findViewById(R.id.aid_textView_relatedTheme_creator);
        relatedThemeName = (TextView) findViewById(R.id.aid_textView_relatedTheme_displayName);
        relatedThemePrice = (TextView) findViewById(R.id.aid_textView_relatedTheme_price);
        relatedThemeButton = (TextView) findViewById(R.id.aid_button_related_view_theme);

        messageBannerLayout = (ViewGroup) findViewById(R.id.aid_message_banner_layout);

        buttonSet.getDownloadButton().setOnClickListener(this);
        buttonSet.getGoToPackButton().setOnClickListener(this);
        buttonSet.getFavoriteButton().setOnClickListener(this);
        buttonSet.getShareButton().setOnClickListener(this);

        relatedIconSeeAllTab.setOnClickListener(this);
        similarIconSeeAllTab.setOnClickListener(this);
        relatedThemeButton.setOnClickListener(this);
        relatedThemeImage.setOnClickListener(this);
        // With check_update in the launch extras, the loading state is shown and the
        // minimum-version fetch runs first, and IconErrorListener continues from its result;
        // otherwise the icon data is requested at once.
        ShareStateManager.registerReceiver(this, shareStateReceiver);
        if (shouldCheckUpdate()) {
            loadingStateView.setState(EmptyViewState.LOADING);
            VersionUtil.fetchMinimumVersion(new IconErrorListener(this));
        } else {
            fetchIconData();
        }

        recommendHelper = new RecommendShareManager(this);
        recommendHelper.addListener(this);

        // The action bar reacts to scrolling between an eighth and a quarter of the screen height,
        // e.g. 240 and 480 pixels on a 1920-pixel screen.
        setupActionBar(scrollView, ScreenUtil.getScreenHeight()/8, ScreenUtil.getScreenHeight()/4);
    }


    /**
     * Guarded by the null check so a second onPause cannot register a second receiver.
     */
    private void registerFavoriteReceiver() {
        if (favoriteReceiver == null) {
            favoriteReceiver = IconFavoriteReceiver.registerIconFavoriteReceiver(this, this);
        }
    }

    public void unregisterFavoriteReceiver() {
        if (favoriteReceiver != null) {
            try {
                // An IllegalArgumentException from unregistering is swallowed and the field is
                // cleared anyway, so calling this twice, or after an unregistered state, does
                // nothing harmful.
                IconFavoriteReceiver.unregisterReceiver(this, favoriteReceiver);
            } catch (java.lang.IllegalArgumentException e) {
            }

            favoriteReceiver = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        super.trackSite(IconCollectionsActivity.class.getSimpleName());
        setPaused(false);

        // Favorite changes are only listened for while paused; in the foreground the favorite
        // button's own request callback updates the state.
        unregisterFavoriteReceiver();

        registerRetryReceiver(retryListener);

        // Replays a login result that arrived while paused, then clears the flag so it runs only
        // once.
        if (pendingRefresh) {
            fetchIconStatus();
            pendingRefresh = false;
        }
        // For a loaded app-recommend icon of a logged-in user, the item state is re-fetched on
        // every resume behind the loading view, with one outstanding request counted.
        if (SessionManager.isLoggedIn() && getDeco() != null) {
            if (getDeco().isAppRecommend()) {
                AppLog.debug("IconDetailActivity", "onResume().sendItemState()");
                loadingStateView.setState(EmptyViewState.LOADING);
                loadState = 1;
                fetchIconStatus();
            }
        }
    }

    @Override
    protected void onRetry(int type) {
        // Does nothing until the icon has loaded; otherwise opens the message-send screen with the
        // icon and the retry type.
        if (icon != null) {
            Intent intent = new Intent(this, LineMessageSendActivity.class);
            intent.putExtras(LineMessageSendActivity.createArguments(icon, type));
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        registerFavoriteReceiver();
        unregisterRetryReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The image views are emptied and nulled here; bindIconInfo and bindRelatedTheme check
        // them for null, so a callback arriving after destroy skips the image binding.
        if (representativeImage != null) {
            representativeImage.setImageDrawable(null);
            representativeImage = null;
        }
        if (relatedThemeImage != null) {
            relatedThemeImage.setImageDrawable(null);
            relatedThemeImage = null;
        }
        recommendHelper.removeListener(this);
        unregisterFavoriteReceiver();
        ShareStateManager.unregisterReceiver(this, shareStateReceiver);
    }

    /**
     * When campaigns need refreshing, the refresh is started and the follow-up is posted to the
     * application handler as RefreshRunnable; otherwise CampaignLoadTask runs at once.
     * checkDescription is handed through to whichever runs.
     */
    final void showLoginDialog(final boolean checkDescription) {
        if (AppRecommendManager.needsRefresh()) {
            AppRecommendManager.refreshCampaigns();
            LineDecoApplication.postToHandler(new RefreshRunnable(this, checkDescription));
        } else {
            new CampaignLoadTask(this, checkDescription).execute();
        }
    }


    /**
     * Resets the counter to two pending loads, shows the loading view, starts the campaign step
     * only for logged-in users, and always requests the icon by the deco and component seqs from
     * the launch extras.
     */
    final void fetchIconData() {
        loadState = 2;
        loadingStateView.setState(EmptyViewState.LOADING);

        if (SessionManager.isLoggedIn()) {
            showLoginDialog(true);
        } else {
            loadState--;
        }
        AppLog.debug("IconDetailActivity", "getSeqFromBundle=" + getDecoSeqFromIntent());
        AppLog.debug("IconDetailActivity", "getComponentSeqFromBundle=" + getComponentSeqFromIntent());
        // -1 is the default when component_seq is absent, e.g. when launched with
        // createIconArgsWithoutComponent, and then no positive call is sent.
        if (getComponentSeqFromIntent() != -1) {
            ApiManager.fetchPositive(getComponentSeqFromIntent());
        }
        ApiManager.fetchIcon(true, getDecoSeqFromIntent(), getComponentSeqFromIntent(), new IconLoadResultCallback(this));
    }

    /**
     * Skipped for app-recommend icons and when there is no banner; otherwise old views are removed
     * first so repeated calls show a single banner.
     */
    final void showEventBanner(final BaseIcon data) {
        if (data != null && data.getEventBanner() != null && !data.isAppRecommend()) {
            messageBannerLayout.removeAllViewsInLayout();
            View messageBanner = DetailViewFactory.createMessageBanner(this, data.getEventBanner(), false, true);
            messageBannerLayout.addView(messageBanner);
        }
    }

    /**
     * Chooses the button layout from the icon flags, with no null check on icon. Purchased icons
     * get the plain set. An app-recommend icon with neither itself nor its theme downloaded is
     * shown as paid with a go-to-pack button and price when the user is logged out or a campaign
     * is available. Otherwise paid, unpurchased, non-separated icons get the go-to-pack layout and
     * price, and all others the plain set.
     */
    final void updateButtonState() {
        boolean isPaid = DecoUtils.isPaid(icon);
        boolean isPurchased = icon.isPurchased();
        boolean isSeparated = icon.isSeparated();
        boolean isAppRecommend = icon.isAppRecommend();
        boolean isDownloaded = icon.isDownloaded();
        boolean isThemeDownloaded = icon.isThemeDownloaded();
        if (isPurchased) {
            buttonSet.updateButtons(DecoType.ICON, isPaid, isPurchased,  false);
        } else {
            // Example: a free app-recommend icon, not downloaded, for a logged-out user is passed
            // true for paid here and shows its price, even though DecoUtils.isPaid may be false.
            if (isAppRecommend && !isDownloaded && !isThemeDownloaded) {
                boolean hasAvailableCampaign = AppRecommendManager.hasAvailableCampaign();
                if (!SessionManager.isLoggedIn() || hasAvailableCampaign) {
                    buttonSet.updateButtons(DecoType.ICON, true, isPurchased, true);
                    buttonSet.setGoToPackText(getString(R.string.android_deco_detail_button_go_deco_pack));
                    buttonSet.setPrice(Integer.toString(icon.getPrice()));
                    return;
                }
            }
            if (isPaid && !isPurchased && !isSeparated) {
                buttonSet.updateButtons(DecoType.ICON, isPaid, isPurchased, true);
                buttonSet.setGoToPackText(getString(R.string.android_deco_detail_button_go_deco_pack));
                buttonSet.setPrice(Integer.toString(icon.getPrice()));
            } else {
                buttonSet.updateButtons(DecoType.ICON, isPaid, isPurchased, false);
            }
        }
    }

    /**
     * Applies the same cases as updateButtonState: the message box is visible exactly in the two
     * cases where the go-to-pack button is shown, and hidden for purchased icons and all others.
     */
    final void updateMessageBox() {
        if (icon == null) return;
        boolean isPaid = DecoUtils.isPaid(icon);
        boolean isPurchased = icon.isPurchased();
        boolean isSeparated = icon.isSeparated();
        boolean isAppRecommend = icon.isAppRecommend();
        boolean isDownloaded = icon.isDownloaded();
        boolean isThemeDownloaded = icon.isThemeDownloaded();
        if (isPurchased) {
            messageBoxLayout.setVisibility(View.GONE);
        } else {
            if (isAppRecommend && !isDownloaded && !isThemeDownloaded) {
                boolean hasAvailableCampaign = AppRecommendManager.hasAvailableCampaign();
                if (!SessionManager.isLoggedIn() || hasAvailableCampaign) {
                    messageBoxLayout.setVisibility(View.VISIBLE);
                    return;
                }
            }
            if (isPaid && !isPurchased && !isSeparated) {
                messageBoxLayout.setVisibility(View.VISIBLE);
            } else {
                messageBoxLayout.setVisibility(View.GONE);
            }
        }
    }

    final void bindIconInfo() {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as a
        // colour name it does not know or a hex value of the wrong length.
        if (icon.getBackgroundColor() != null) {
            iconInfoLayout.setBackgroundColor(Color.parseColor(icon.getBackgroundColor()));
        }
        updateMessageBox();
        if (representativeImage != null) {
            representativeImage.setImageUrl(icon.getDownloadUrl(), new PlaceholderImageLoader(0, R.drawable.no_icon2, null));
        }
        // The display name is used both as the activity title and as the header text.
        setTitle(icon.getDisplayName());
        displayNameText.setText(icon.getDisplayName());
    }

    /**
     * Leaves the related theme views unchanged when either the data or its related theme is null.
     */
    final void bindRelatedTheme(final BaseIcon data) {
        if (data == null) return;

        final BaseTheme theme = data.getRelatedTheme();

        if (theme == null) return;

        if (relatedThemeImage != null) {
            relatedThemeImage.setImageUrl(theme.getThumbnailUrl(), new PlaceholderImageLoader(0, R.drawable.no_icon2_xml, null));
        }
        relatedThemeName.setText(theme.getDisplayName());

        // The label is built from the theme's price type, price and discounted price, sized by the
        // default_price_font_size integer resource.
        relatedThemePrice.setText(DecoUtils.getPriceLabel(theme.getPriceType(), CellItemType.THEME, theme.getPrice(), theme.getDiscountedPrice(), LineDecoApplication.getAppContext().getResources().getInteger(R.integer.default_price_font_size)));

        relatedThemeCreator.setText(theme.getCreator());
    }

    /**
     * Shows at most the first 6 related icons. With 9, six are shown and see-all stays active;
     * with 4, all four are shown and see-all is made invisible, keeping its space, with its tab
     * click removed. A null or empty list hides the aid_layout_similar_icons container.
     */
    final void bindRelatedIcons(final BaseIcon icon) {
        final List<BaseIcon> relatedIcons = icon.getRelatedIconList();

        if (relatedIcons == null) {
            findViewById(R.id.aid_layout_similar_icons).setVisibility(View.GONE);
            return;
        }

        final int origListSize = relatedIcons.size();
        final int listSize = Math.min(origListSize, 6);

        if (listSize == origListSize) {
            relatedIconSeeAllButton.setVisibility(View.INVISIBLE);
            relatedIconSeeAllTab.setOnClickListener(null);
        }
        if (listSize <= 0) {
            findViewById(R.id.aid_layout_similar_icons).setVisibility(View.GONE);
            return;
        }

        final LinearCardAdapter adapter = new LinearCardAdapter<>(EachItemViewType.ICON_REL_ICON_ITEM);
        adapter.setOnCardItemClickListener(new RelatedIconClickListener(this));
        adapter.addItems(relatedIcons.subList(0, listSize), false);

        relatedIconList.setDividerStyle(dividerColor, dividerWidth, true, true);
        relatedIconList.setAdapter(adapter);
    }
    /**
     * The title uses the parameter's display name, while the list and the has-more flag come from
     * the icon field.
     */
    final void bindSimilarIcons(final BaseIcon icon) {
        similarIconTitle.setText(getString(R.string.android_icon_related_icons_formatted, icon.getDisplayName()));
        final List<BaseIcon> iconList = this.icon.getSimilarIconList();

        if (iconList == null) {
            findViewById(R.id.aid_layout_similar_icons).setVisibility(View.GONE);
            return;
        }

        final int origListSize = iconList.size();
        final int listSize = Math.min(origListSize, 6);

        // See-all is disabled either when the server reports no more similar icons or when the
        // whole list fits in six rows; e.g. 6 items with has-more true still lose the button
        // because nothing is cut off.
        if (!this.icon.getSimilarIconHasMore()) {
            similarIconSeeAllButton.setVisibility(View.INVISIBLE);
            similarIconSeeAllTab.setOnClickListener(null);
        }

        if (listSize == origListSize) {
            similarIconSeeAllButton.setVisibility(View.INVISIBLE);
            similarIconSeeAllTab.setOnClickListener(null);
        }

        // A null or empty list hides the whole similar-icons container instead of showing an empty
        // list.
        if (listSize <= 0) {
            findViewById(R.id.aid_layout_similar_icons).setVisibility(View.GONE);
            return;
        }

        final LinearCardAdapter adapter = new LinearCardAdapter(EachItemViewType.ICON_REL_ICON_ITEM);
        adapter.setOnCardItemClickListener(new OtherIconClickListener(this));
        adapter.addItems(iconList.subList(0, listSize), false);

        similarIconList.setDividerStyle(dividerColor, dividerWidth, true, true);
        similarIconList.setAdapter(adapter);
    }


    /**
     * Returns its argument unchanged so callers can set the button and use the value in one
     * expression.
     */
    final boolean updateFavoriteButton(boolean isFavorite) {
        buttonSet.setLikeState(isFavorite);
        return isFavorite;
    }


    @Override
    public void onClick(View v) {
        // All clicks, including favorite, download and share, are ignored until the icon is loaded
        // and has a related theme.
        if (icon == null)
            return;

        final BaseTheme theme = icon.getRelatedTheme();
        if (theme == null)
            return;

        final Intent intent;
        switch(v.getId()) {
        // The related see-all tab opens the related theme, not an icon list.
        case R.id.aid_tab_related_icon_see_all: // See All Tab
            intent = new Intent(this, ThemeDetailActivity.class);
            intent.putExtras(ThemeDetailActivity.buildArgs(theme.getThemeSeq(), false));
            startActivity(intent);

            FlurryTracker.logTypedEvent(EventCode.ICON_END_RELATED_MORE);
            break;

        // Opens the icon list for this icon's app seq, titled with the icon's name.
        case R.id.aid_tab_similar_icon_see_all: // See All Tab 2
            intent = new Intent(this, IconListActivity.class);
            intent.putExtras(IconListActivity.createArguments(icon.getDisplayName(), icon.getAppSeq()));
            startActivity(intent);

            FlurryTracker.logTypedEvent(EventCode.ICON_END_OTHERS_MORE);
            break;

        case R.id.aid_button_related_view_theme: // Related Theme 이동 버튼
        case R.id.aid_imageView_relatedTheme_representative: // Related Theme 이미지 클릭
            intent = new Intent(this, ThemeDetailActivity.class);
            intent.putExtras(ThemeDetailActivity.buildArgs(theme.getThemeSeq(), false));
            startActivity(intent);

            FlurryTracker.logTypedEvent(EventCode.ICON_END_PACK);
            break;
        case R.id.btn_set_favorite_layout:
            toggleFavorite();
            break;
        case R.id.btn_set_download:
        case R.id.btn_set_go_to_pack:
            downloadOrApply();
            break;
        case R.id.btn_set_share_layout:
            // Past-free icons get the generic share dialog without the share event; all others log
            // the event and use the reused ShareDialog.
            if(null != icon && icon.isPastFree()){
                ShareDialogs.createShareDialog(this).show();
            }else {
                FlurryTracker.logTypedEvent(EventCode.ICON_END_SHARE);
                showShareDialog();
            }
            break;
        default:
            break;
        }
    }

    /**
     * Disables the favorite button before the request so repeated taps cannot send duplicate
     * requests; showFavoriteDialog or its dismiss listener is where it is enabled again.
     */
    private void toggleFavorite() {
        buttonSet.getFavoriteButton().setEnabled(false);
        ApiManager.submitRequest(icon, new FavoriteCallback(this));

        FlurryTracker.logTypedEvent(EventCode.ICON_END_LIKE);
    }

    /**
     * App-recommend icons whose theme is not downloaded go to the related theme; paid icons go
     * through the inherited purchase flow; free ones first report the component seq when present,
     * then apply.
     */
    private void downloadOrApply() {
        if (icon.isAppRecommend() && !icon.isThemeDownloaded()) {
            openThemeDetail(icon.getRelatedTheme());
            FlurryTracker.logTypedEvent(EventCode.ICON_END_GO_TO_PACK);
        } else if (DecoUtils.isPaid(icon)) {
            onPurchaseClicked();
        } else {
            if (getComponentSeqFromIntent() != -1) {
                ApiManager.fetchInfo(getComponentSeqFromIntent());
            }

            applyIcon();
            FlurryTracker.logTypedEvent(EventCode.ICON_END_USE);
        }
    }



    /**
     * An unlike only re-enables the button; any other result shows the reused auto-dismiss toast
     * and keeps the button disabled while it is showing, with FavoriteEnableListener attached to
     * its dismiss.
     */
    final void showFavoriteDialog(ShareRecommendType type) {
        if (type == ShareRecommendType.FAVOTIE_UNLIKED) {
            buttonSet.getFavoriteButton().setEnabled(true);
        } else {
            if (favoriteDialog == null) {
                favoriteDialog = new AutoDismissToast(this);
                favoriteDialog.setOnDismissListener(new FavoriteEnableListener(this));
            }

            favoriteDialog.setType(type);
            favoriteDialog.show();
            buttonSet.getFavoriteButton().setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
        // Request code 1 with RESULT_OK shows the add-icon dialog; other codes and results are
        // left to the base class.
        case 1:
            if (resultCode == Activity.RESULT_OK) {
                IconAddDialogs.showAddIconDialog(this, null);
            }
            break;
        default:
            break;
        }

    }

    /**
     * Keys written here are the ones read by getDecoSeqFromIntent, getComponentSeqFromIntent and
     * shouldCheckUpdate.
     */
    public static final Bundle createIconArgs(final int iconSeq, final int itemSeq, final boolean showUpdate) {
        final Bundle args = new Bundle();
        args.putInt("deco_seq", iconSeq);
        args.putInt("component_seq", itemSeq);
        args.putBoolean("check_update", showUpdate);
        return args;
    }

    /**
     * Omits component_seq, so getComponentSeqFromIntent returns -1 and the component calls in
     * fetchIconData and downloadOrApply are skipped.
     */
    public static final Bundle createIconArgsWithoutComponent(final int iconSeq, final boolean showUpdate) {
        final Bundle args = new Bundle();
        args.putInt("deco_seq", iconSeq);
        args.putBoolean("check_update", showUpdate);
        return args;
    }

    final boolean shouldCheckUpdate() {
        return getIntent().getBooleanExtra("check_update", false);
    }

    /**
     * Returns -1 when the extra is missing; fetchIconData still passes that value to the icon
     * request.
     */
    private int getDecoSeqFromIntent() {
        return getIntent().getIntExtra("deco_seq", -1);
    }

    private int getComponentSeqFromIntent() {
        return getIntent().getIntExtra("component_seq", -1);
    }

    /**
     * Created on first use and reused afterwards, so its listener is bound once.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this, new IconShareListener(this));
        }
        shareDialog.show();
    }

    /**
     * Returns false without showing anything once the activity is finishing; otherwise returns
     * whether the manager showed the popup for this icon, anchored to the scroll view.
     */
    final boolean showRecommendShare(ShareSource source) {
        if (isFinishing()) return false;

        return recommendHelper.showPopup(icon, source, ShareType.ICON, scrollView);
    }

    @Override
    public void onDismissed() {
        // Posts the inherited delayed task 500 ms after the recommend-share popup closes.
        postDelayedTask(500L);
    }

    @Override
    public void onDecoFavoriteReceived(BroadcastReceiver receiver, BaseIcon deco) {
        // Accepts only broadcasts from the receiver registered by this activity and for the icon
        // with the same seq, then copies its favorite state onto the loaded icon and the button.
        if (receiver == favoriteReceiver && icon.getIconSeq() == deco.getIconSeq()) {
            icon.setFavorite(deco.isFavorite());
            updateFavoriteButton(icon.isFavorite());
        }
    }

    /**
     * Marks the icon purchased and redraws; with purchased set, updateButtonState takes its first
     * branch and the message box is hidden. Skipped while finishing.
     */
    @Override
    public void refresh() {
        if (!isFinishing()) {
            icon.setPurchased(true);
            updateButtonState();
            updateMessageBox();
        }
    }

    @Override
    public void onDataReady() {
        if (!isFinishing()) {
            icon.setPurchased(true);
            updateButtonState();
            updateMessageBox();
        }
    }

    @Override
    protected BaseDeco getDeco() {
        return icon;
    }

    @Override
    protected void purchaseDeco() {
        // Separated icons show the update-required dialog instead of the theme page; the
        // go-to-pack event is logged in both cases.
        if (icon.isSeparated()) {
            new UpdateRequiredDialog(this).show();
        } else {
            openThemeDetail(icon.getRelatedTheme());
        }
        FlurryTracker.logTypedEvent(EventCode.ICON_END_GO_TO_PACK);
    }

    @Override
    protected void applyDeco() {
        applyIcon();
        FlurryTracker.logTypedEvent(EventCode.ICON_END_USE);
    }

    private void applyIcon() {
        // Loads the deco for this icon's deco seq as an ICON, and IconLoadCallback continues from
        // the result.
        fetchDecoById(DecoType.ICON, icon.getDecoSeq(), new IconLoadCallback(this));
    }


    /**
     * The success flag is not read, so the status is re-fetched after any login result; while
     * paused the fetch is deferred to onResume through pendingRefresh.
     */
    @Override
    public void onLoginResult(BroadcastReceiver receiver, boolean success) {
        if (!isFinishing()) {
            if (isPaused()) {
                pendingRefresh = true;
            } else {
                fetchIconStatus();
            }
        }
    }

    /**
     * Requires a loaded icon; the request carries its deco type, deco seq, theme seq and separated
     * flag, and IconStateCallback handles the reply.
     */
    private void fetchIconStatus() {
        ApiManager.fetchItemState(icon.getDecoType(), icon.getDecoSeq(), icon.getThemeSeq(), icon.isSeparated(), new IconStateCallback(this));
    }
}
