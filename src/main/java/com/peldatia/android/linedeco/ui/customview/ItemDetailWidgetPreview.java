/*
 * Builds the detail view for a widget pack: a swipeable preview pager with a page indicator, a set
 * of banners, and a button set whose mode depends on applied, download, purchase, login and
 * campaign state. After construction, bind() fills the pager, configures the buttons, sets the
 * like state from the API cache, and then hands banner visibility to CampaignBannerHelper.
 * refreshState() can later redo only the banner step. The buttons and banners share one click
 * listener that dispatches by view id to the UseButtonListener, except the offerwall banner, which
 * opens OfferwallActivity itself. Page selection and scroll position start or stop GIF previews,
 * found through view tags.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import au.com.elrovik.pager.SimpleViewPagerIndicator;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.imageloader.gif.GifLoaderType;
import com.android.volleyextend.imageloader.gif.gifWithMovie.GifMovieImageView;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.CampaignBannerDetailType;
import com.peldatia.android.linedeco.bean.CampaignBannerType;
import com.peldatia.android.linedeco.bean.CampaignType;
import com.peldatia.android.linedeco.bean.DecoPriceType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCampaign;
import com.peldatia.android.linedeco.bean.serverapi.BaseWidgetPack;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.ui.common.bricklist.ScrollListener;
import com.peldatia.android.linedeco.ui.offerwall.OfferwallActivity;
import com.peldatia.android.linedeco.ui.preview.WidgetDetailPreview;
import com.peldatia.android.linedeco.ui.preview.pager.PreviewAdapter;
import com.peldatia.android.linedeco.util.DecoUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.List;

public class ItemDetailWidgetPreview extends FrameLayout implements ScrollListener {
	Context context;
	private LayoutInflater inflater;
	private SimpleViewPagerIndicator pageIndicator;
	/**
	 * Read by setupButtons and refreshState when choosing recommendation mode; it changes only
	 * through setIsRecommendAppDownload, so it must be set before bind() to affect that first
	 * pass.
	 */
	private boolean recommendAppDownload;

	ImageView banner;
	ViewPager viewPager;

	private View installBanner;
	private View executeBanner;
	private View eventCompletedBanner;

	private EndpageButtonSet buttonSet;
	UseButtonListener useButtonListener;

	public ItemDetailWidgetPreview(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	/**
	 * Returns early when no inflater is available, leaving every view field null.
	 */
	private void initViews() {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (null == inflater) {
			return;
		}
		inflater.inflate(R.layout.new_card_item_detail_widget_preview, this);

		viewPager = (ViewPager)findViewById(R.id.awd_viewPager_representative);
		pageIndicator = (SimpleViewPagerIndicator) findViewById(R.id.awd_viewPager_indicator);

		banner = (ImageView)findViewById(R.id.awd_banner_james);
		// Each banner and button below is given the same clickListener, which tells them apart by
		// view id.
		banner.setOnClickListener(clickListener);

		installBanner = findViewById(R.id.recommend_app_install_banner);
		installBanner.setOnClickListener(clickListener);

		executeBanner = findViewById(R.id.recommend_app_execute_banner);
		executeBanner.setOnClickListener(clickListener);

		eventCompletedBanner = findViewById(R.id.recommend_app_event_completed_banner);
		eventCompletedBanner.setOnClickListener(clickListener);

        buttonSet = (EndpageButtonSet) findViewById(R.id.widgetPack_detail_button_set);
		buttonSet.getFavoriteButton().setOnClickListener(clickListener);
		buttonSet.getDownloadButton().setOnClickListener(clickListener);
		buttonSet.getShareButton().setOnClickListener(clickListener);
		buttonSet.getPurchaseButton().setOnClickListener(clickListener);
		buttonSet.getInstallAppButton().setOnClickListener(clickListener);
		buttonSet.getExecuteAppButton().setOnClickListener(clickListener);
		buttonSet.getAppRecommnedRewardButton().setOnClickListener(clickListener);
	}

	public void setUseButtonListener(UseButtonListener useButtonListener) {
		this.useButtonListener = useButtonListener;
	}

	/**
	 * Runs the pager, button, like-state and banner steps in that order.
	 */
	public void bind(BaseWidgetPack widgetPack, BaseCampaign installInfo, boolean appliedItem) {
		setupPreviewPager(widgetPack);
		setupButtons(widgetPack, installInfo, appliedItem);
		applyAppliedState(widgetPack);
		refreshState(widgetPack, installInfo, appliedItem);
	}

	public void refreshState(BaseWidgetPack widgetPack, BaseCampaign installInfo, boolean appliedItem) {
		CampaignBannerHelper.updateBanner(this, widgetPack, installInfo, recommendAppDownload, appliedItem);
	}

	/**
	 * A null pack or an empty preview list leaves the pager without an adapter.
	 */
	private void setupPreviewPager(BaseWidgetPack widgetPack) {
		if (null == widgetPack) {
			return;
		}

		List<String> previews = widgetPack.getPreview();
		if (null == previews || previews.size() <= 0) {
			return;
		}

		PreviewAdapter previewAdapter = new PreviewAdapter();
		for (int i = 0; i < previews.size(); i++) {
			// Only the first preview is flagged free, and only for limited-period-free packs; with
			// three previews, index 0 gets true and indices 1 and 2 get false.
			boolean isFreePreview = 0 == i && DecoPriceType.LIMITED_PERIOD_FREE == widgetPack.getPriceType();
			previewAdapter.getItems().add(new WidgetDetailPreview(previews.get(i), isFreePreview));
		}
		viewPager.setAdapter(previewAdapter);

		// The indicator is wired for any non-empty list, but this code makes it visible only for
		// two or more pages; with one preview it keeps its layout visibility.
		if (previews.size() > 0) {
			pageIndicator.setViewPager(viewPager);
			pageIndicator.setOnPageChangeListener(pageChangeListener);
			pageIndicator.populateIndicators();
			if (previews.size() > 1) {
				pageIndicator.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Picks one of three modes. An applied item shows only the reward button. A pack that is not
	 * downloaded, not purchased and app-recommended gets recommendation mode. A logged-out user
	 * then defaults to an install campaign, while a logged-in user without installInfo falls
	 * through to the normal layout.
	 */
	public void setupButtons(BaseWidgetPack widgetPack, BaseCampaign installInfo, boolean appliedItem) {
		if (null == widgetPack || null == buttonSet) {
			return;
		}

		boolean isPaid = DecoUtils.isPaid(widgetPack);
		boolean isPurchased = widgetPack.isPurchased();
		boolean isSeparated = widgetPack.isSeparated();
		boolean isAppRecommend = widgetPack.isAppRecommend();
		boolean isDownloaded = widgetPack.isDownloaded();

		if (appliedItem) {
			buttonSet.showRewardButton();
			return;
		}

		if (!isDownloaded && isAppRecommend && !isPurchased) {
			if (!SessionManager.isLoggedIn()) {
				buttonSet.setRecommendButtonByCampaign(recommendAppDownload, CampaignType.CPI_INSTALL);
				return;
			} else if (null != installInfo) {
				CampaignType campaignType = installInfo.getCampaignType();
				buttonSet.setRecommendButtonByCampaign(recommendAppDownload, campaignType);
				return;
			}
		}

		buttonSet.updateButtons(DecoType.WIDGETPACK, isPaid, isPurchased, false);

		// A strikethrough price appears only for unpurchased paid packs that are not separated; a
		// paid, unpurchased, separated pack gets the normal buttons but no price.
		if (isPaid && !isPurchased && !isSeparated) {
			buttonSet.setPrice(CampaignBannerHelper.buildStrikethroughText(widgetPack.getPrice(), widgetPack.getDiscountedPrice()));
		}
	}

	/**
	 * The like state is true exactly when ApiManager.isInCache reports the pack.
	 */
	public void applyAppliedState(BaseWidgetPack widgetPack) {
		boolean isInPreference = ApiManager.isInCache(widgetPack);
		buttonSet.setLikeState(isInPreference);
	}

	public void setIsRecommendAppDownload(boolean isRecommendAppDownload) {
		this.recommendAppDownload = isRecommendAppDownload;
	}

	public void setEnableFavoriteButton(boolean isFavoriteEnabled) {
		buttonSet.getFavoriteButton().setEnabled(isFavoriteEnabled);
	}

	/**
	 * Purchase and download both call onDownloadClicked, and each button shares a case with its
	 * banner counterpart so both fire the same callback; with no UseButtonListener set, those
	 * clicks do nothing.
	 */
	View.OnClickListener clickListener = new View.OnClickListener(){
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.btn_set_favorite_layout:
					if (useButtonListener != null) {
						useButtonListener.onFavoriteClicked();
					}
					break;
				case R.id.btn_set_download:
					if (useButtonListener != null) {
						useButtonListener.onDownloadClicked();
					}
					break;
				case R.id.btn_set_purchase:
					if (useButtonListener != null) {
						useButtonListener.onDownloadClicked();
					}
					break;
				case R.id.btn_set_install_app:
				case R.id.recommend_app_install_banner:
					if (useButtonListener != null) {
						useButtonListener.onInstallClicked();
					}
					break;
				case R.id.btn_set_execute_app:
				case R.id.recommend_app_execute_banner:
					if (useButtonListener != null) {
						useButtonListener.onExecuteClicked();
					}
					break;
				case R.id.btn_set_app_recommend_reward:
				case R.id.recommend_app_event_completed_banner:
					if (useButtonListener != null) {
						useButtonListener.onRewardClicked();
					}
					break;
				case R.id.btn_set_share_layout:
					if (useButtonListener != null) {
						useButtonListener.onShareClicked();
					}
					break;
				// The preference flag is cleared and the banner hidden before OfferwallActivity
				// opens, with the banner type and detail type passed as enum names.
				case R.id.awd_banner_james:
					PreferenceHelper.setDetailOfferwallBanner(false);
					banner.setVisibility(View.GONE);
					Intent intent = new Intent(context, OfferwallActivity.class);
					intent.putExtra("bannerType", CampaignBannerType.DetailImageBanner.name());
					intent.putExtra("bannerDetailType", CampaignBannerDetailType.WidgetPack.name());
					context.startActivity(intent);
                    break;
				default:
					break;
			}
		}
	};

	/**
	 * Each GIF page is found by a tag made of the GifMovieImageView simple name plus the page
	 * index.
	 */
	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int state) {
			// If the selected page holds a GIF it is started without stopping the others;
			// otherwise every page's GIF is stopped.
			View gifView = viewPager.findViewWithTag(GifMovieImageView.class.getSimpleName() + Integer.toString(state));
			if (gifView instanceof GifMovieImageView) {
				((GifMovieImageView) gifView).start();
			} else {
				for (int s = 0; s < viewPager.getAdapter().getCount(); s++) {
					gifView = viewPager.findViewWithTag(GifMovieImageView.class.getSimpleName() + Integer.toString(s));
					if (gifView instanceof GifMovieImageView) {
						((GifMovieImageView) gifView).stop();
					}
				}
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		// The argument is the pager scroll state, so case 0 (idle) logs a preview event each time
		// a swipe settles.
		@Override
		public void onPageScrollStateChanged(int position) {
			switch (position) {
				case 0:
					FlurryTracker.logTypedEvent(EventCode.WIDGET_END_PREVIEW);
					break;
			}
		}
	};

	/**
	 * In MOVIE GIF mode, stops the current page's GIF once the view's top has left the window by
	 * more than a fifth of its height. For example, with height 500 and top at -120, -120 + 100 =
	 * -20 < 0, so it stops; at -80 it keeps playing. Playback is never restarted here.
	 */
	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (viewPager != null) {
			AppLog.debug("ItemDetailWidgetPreview", "onScrollChanged:[" + l + "," + t + "," + oldl + "," + oldt + "]");
			int[] locations = new int[2];
			this.getLocationInWindow(locations);
			int measureHeight = this.getMeasuredHeight();

			if (GifLoaderType.getCurrent().equals(GifLoaderType.MOVIE)) {
				AppLog.debug("ItemDetailWidgetPreview", "location:[" + locations[0] + "," + locations[1] + "]");
				View gifMovieView = viewPager.findViewWithTag(GifMovieImageView.class.getSimpleName()
						+ Integer.toString(viewPager.getCurrentItem()));
				if (gifMovieView instanceof GifMovieImageView) {
					if (locations[1] + (measureHeight/5) < 0) {
						((GifMovieImageView) gifMovieView).stop();
					}
				}
			}

		}
	}

}
