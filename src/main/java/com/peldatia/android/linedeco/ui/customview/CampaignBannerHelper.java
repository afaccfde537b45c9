/*
 * Chooses which one of five banners a deco detail header shows and fills it in: an event-ended
 * notice, an app install prompt, an app launch prompt, a discount banner or the detail image
 * banner. The public updateBanner passes straight to applyBannerState, which checks its inputs in
 * a fixed order and hands off to one show or hide method. Each show method looks the five banner
 * containers up by id on the header, makes its own VISIBLE and the other four GONE, then fills in
 * text or an icon. Some paths return without touching any view, so the header keeps whatever the
 * previous call left. buildStrikethroughText is a separate helper that builds styled price text.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.bean.CampaignImageInfo;
import com.peldatia.android.linedeco.bean.CampaignImageType;
import com.peldatia.android.linedeco.bean.CampaignType;
import com.peldatia.android.linedeco.bean.DiscountType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCampaign;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.recommend.AppRecommendManager;
import com.peldatia.android.linedeco.ui.common.CustomTypefaceSpan;
import com.peldatia.android.linedeco.ui.common.FontManager;

import java.util.List;
import java.util.Map;

public class CampaignBannerHelper {

    /**
     * isInstalled and isExecuted come from the caller; isExecuted outranks every other input,
     * including login state and discount type.
     */
    public static void updateBanner(View healderView, BaseDeco decoInfo, BaseCampaign cpi, boolean isInstalled,
            boolean isExecuted) {
        applyBannerState(healderView, decoInfo, cpi, isInstalled, isExecuted);
    }

    /**
     * Order of checks: an executed event wins, then a recommend deco that is neither downloaded
     * nor purchased goes through login and campaign checks, then any recommend deco still here
     * gets every banner hidden, and only non-recommend decos reach the discount switch.
     */
    private static void applyBannerState(View healderView, BaseDeco decoInfo, BaseCampaign cpi, boolean isInstalled,
            boolean isExecuted) {
        // The discount switch below needs a non-null type, since switching on a null enum throws
        // NullPointerException.
        DiscountType discountType = decoInfo.getDiscountType();
        long discountStartTime = decoInfo.getDiscountStartDateTime();
        long discountEndTime = decoInfo.getDiscountEndDateTime();
        boolean bIsAppRecommend = decoInfo.isAppRecommend();
        boolean bIsPurchased = decoInfo.isPurchased();
        boolean bIsDownload = decoInfo.isDownloaded();

        // 0. 이벤트 종료 안내를 제공해야 할 경우
        if (isExecuted) {
            showEventCompletedBanner(healderView);
            return;
        }

        if (bIsAppRecommend && !bIsDownload && !bIsPurchased) {
            // A logged-out user sees no banner on a recommend deco, whatever its campaign.
            if(!SessionManager.isLoggedIn()) {
                hideAllBanners(healderView);
                return;
            }
            // With no campaign, control skips the switch and the recommend check below hides every
            // banner.
            if (cpi != null) {
                CampaignType campaignType = cpi.getCampaignType();
                switch (campaignType) {
                    case CPI_INSTALL:
                        // 앱 설치를 추천하는 경우
                        if (isInstalled) {
                            // An installed app under an install campaign returns without touching
                            // any view, so the banners keep their earlier state.
                            return;
                        } else {
                            // 앱이 설치되지 않은 경우
                            showInstallBanner(healderView, decoInfo, cpi);
                            return;
                        }
                    // For a launch campaign, being installed is not enough: the stored record for
                    // the campaign's package name decides between a launch prompt and hiding
                    // everything.
                    case CPI_EXECUTE:
                        // 앱 실행 추천의 경우
                        if (isInstalled) {
                            // 앱이 설치된 경우
                            Map<String, Object> appRecommendInfo = AppRecommendManager.store.getByPackageName(cpi.getPackageName());

                            if (appRecommendInfo == null) {
                                // 앱 실행 정보가 없다면 아무것도 보여주지 않는다.
                                return;
                            }
                            // executeTime must be stored as a Long; a missing value fails when
                            // unboxed. Zero means the app was never launched, and any other value
                            // counts as already launched.
                            long executed = (Long) appRecommendInfo.get("executeTime");
                            if (executed == 0) {
                                // 앱 실행 배너 보여줘
                                showExecuteBanner(healderView, decoInfo, cpi);
                                return;
                            } else {
                                // 이미 실행했다면 배너를 모두 숨긴다.
                                hideAllBanners(healderView);
                            }
                        } else {
                            // 앱이 설치되지 않았다면 설치를 권유해야 한다.
                            showInstallBanner(healderView, decoInfo, cpi);
                            return;
                        }
                    // Reached by any other campaign type and also by the already-launched case
                    // above, which has no return and drops into this branch; either way the
                    // recommend check below then hides every banner.
                    default:
                        break;
                }
            }
        }

        // A downloaded or purchased recommend deco comes here directly and gets no discount
        // banner.
        if (bIsAppRecommend) {
            // 추천 앱 데코는 배너를 숨긴다.
            hideAllBanners(healderView);
            return;
        }

        // 할인 배너
        switch (discountType) {
            case First:
                // First and Always pass zero times because showDiscountBanner only checks the time
                // window for other types.
                showDiscountBanner(healderView, discountType, 0, 0);
                return;
            case TimeLimit:
                showDiscountBanner(healderView, discountType, discountStartTime, discountEndTime);
                return;
            case Always:
                showDiscountBanner(healderView, discountType, 0, 0);
                return;
            // Any discount type other than the three above gets the detail image banner, which
            // itself may leave the views unchanged.
            default:
                // 그렇지 않은 경우
                showDetailImageBanner(healderView);
                break;
        }
    }

    private static void showEventCompletedBanner(View healderView) {
        if (healderView == null) {
            return;
        }

        View detailBannerJames = healderView.findViewById(R.id.awd_banner_james);
        if (detailBannerJames != null) {
            detailBannerJames.setVisibility(View.GONE);
        }
        View detailBannerCony = healderView.findViewById(R.id.awd_banner_cony);
        if (detailBannerCony != null) {
            detailBannerCony.setVisibility(View.GONE);
        }
        View executeBanner = healderView.findViewById(R.id.recommend_app_execute_banner);
        if (executeBanner != null) {
            executeBanner.setVisibility(View.GONE);
        }
        View installBanner = healderView.findViewById(R.id.recommend_app_install_banner);
        if (installBanner != null) {
            installBanner.setVisibility(View.GONE);
        }
        View eventCompletedBanner = healderView.findViewById(R.id.recommend_app_event_completed_banner);
        if (eventCompletedBanner != null) {
            eventCompletedBanner.setVisibility(View.VISIBLE);
        }


        // The stored limit is in milliseconds; dividing by 3,600,000 gives whole hours, truncated,
        // e.g. 86,400,000 ms gives 24 and 5,400,000 ms gives 1.
        final long limit = PreferenceHelper.getRecommendEventCompletedLimitedTime() / (60*60*1000);
        final String totalHour = "" + (int)limit;
        String strLocalized = LineDecoApplication.getAppContext().getString(R.string.android_recommendedApp_end_24hours_popup, totalHour);


        Spannable ss;
        // split takes a regular expression, and a string of digits matches itself, so
        // splittedWord[0] is the text before the first occurrence of the hour number. For "Ends in
        // 24 hours" that is "Ends in ", giving startIndex 8 and endIndex 10 so only "24" is
        // coloured; text starting with the number gives startIndex 0.
        String[] splittedWord = strLocalized.split(totalHour);

        ss = new SpannableString(strLocalized);

        // Opaque ARGB colour (alpha 0xff) applied to the hour digits only.
        final int color = 0xff15c35a;
        ForegroundColorSpan css = new ForegroundColorSpan(color);

        // 시간 숫자 부분만 색을 입힌다.
        int startIndex = splittedWord[0].length();
        int endIndex = startIndex + totalHour.length();

        ss.setSpan(css, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The text view is looked up inside the event banner, so this path needs that banner in
        // the header layout.
        final TextView textView = (TextView) eventCompletedBanner.findViewById(R.id.recommend_app_event_completed_banner_text);
        textView.setText(ss);
    }

    private static void showDetailImageBanner(View healderView) {
        // Runs only when the first-run flag, the offerwall banner info and the stored preference
        // all allow it; otherwise no view changes and the previous banner stays.
        if (!LineDecoApplication.isFirstRun || !LineDecoApplication.offerwallBannerInfo.isDetailImageBanner()) {
            return;
        }

        if (PreferenceHelper.isDetailOfferwallBanner() && healderView != null) {
            View detailBannerJames = healderView.findViewById(R.id.awd_banner_james);
            if (detailBannerJames != null) {
                detailBannerJames.setVisibility(View.VISIBLE);
            }
            View detailBannerCony = healderView.findViewById(R.id.awd_banner_cony);
            if (detailBannerCony != null) {
                detailBannerCony.setVisibility(View.GONE);
            }
            View installBanner = healderView.findViewById(R.id.recommend_app_install_banner);
            if (installBanner != null) {
                installBanner.setVisibility(View.GONE);
            }
            View executeBanner = healderView.findViewById(R.id.recommend_app_execute_banner);
            if (executeBanner != null) {
                executeBanner.setVisibility(View.GONE);
            }
            View eventCompletedBanner = healderView.findViewById(R.id.recommend_app_event_completed_banner);
            if (eventCompletedBanner != null) {
                eventCompletedBanner.setVisibility(View.GONE);
            }
        }
    }

    private static void showInstallBanner(View healderView, BaseDeco decoInfo, BaseCampaign cpi) {
        if (healderView != null) {
            View detailBannerJames = healderView.findViewById(R.id.awd_banner_james);
            if (detailBannerJames != null) {
                detailBannerJames.setVisibility(View.GONE);
            }
            View detailBannerCony = healderView.findViewById(R.id.awd_banner_cony);
            if (detailBannerCony != null) {
                detailBannerCony.setVisibility(View.GONE);
            }

            View executeBanner = healderView.findViewById(R.id.recommend_app_execute_banner);
            if (executeBanner != null) {
                executeBanner.setVisibility(View.GONE);
            }

            View eventCompletedBanner = healderView.findViewById(R.id.recommend_app_event_completed_banner);
            if (eventCompletedBanner != null) {
                eventCompletedBanner.setVisibility(View.GONE);
            }

            View installBanner = healderView.findViewById(R.id.recommend_app_install_banner);
            if (installBanner != null) {
                installBanner.setVisibility(View.VISIBLE);
            }

            // The icon and text are looked up inside the install banner, so it must exist in the
            // layout. Only the first image whose type is ICON is loaded; if none has that type,
            // the image view keeps its old content.
            final VolleyImageView view = (VolleyImageView) installBanner.findViewById(R.id.recommend_app_install_banner_img);
            List<CampaignImageInfo> cpiImages = cpi.getImages();

            for (int i = 0; i < cpiImages.size(); ++i) {
                CampaignImageInfo imageInfo = cpiImages.get(i);
                if (imageInfo.getImageType() != null && imageInfo.getImageType().equals(CampaignImageType.ICON)) {
                    view.setImageUrl(imageInfo.getUrl(), new IconLoadListener(), false);
                    break;
                }
            }

            final TextView textView = (TextView) installBanner.findViewById(R.id.recommend_app_install_banner_text);
            // A launch campaign whose app is not installed also lands here, hence the per-type
            // text; any other type leaves the previous text in place.
            if (cpi.getCampaignType().equals(CampaignType.CPI_INSTALL)) {
                textView.setText(healderView.getResources().getString(R.string.android_recommendedApp_end_popup_cpi));
            } else if (cpi.getCampaignType().equals(CampaignType.CPI_EXECUTE)) {
                textView.setText(healderView.getResources().getString(R.string.android_recommendedApp_end_popup_cpa));
            }
        }
    }

    /**
     * Sets all five banner containers GONE; with a null header it does nothing.
     */
    private static void hideAllBanners(View healderView) {
        if (healderView != null) {
            View detailBannerJames = healderView.findViewById(R.id.awd_banner_james);
            if (detailBannerJames != null) {
                detailBannerJames.setVisibility(View.GONE);
            }
            View detailBannerCony = healderView.findViewById(R.id.awd_banner_cony);
            if (detailBannerCony != null) {
                detailBannerCony.setVisibility(View.GONE);
            }
            View installBanner = healderView.findViewById(R.id.recommend_app_install_banner);
            if (installBanner != null) {
                installBanner.setVisibility(View.GONE);
            }
            View executeBanner = healderView.findViewById(R.id.recommend_app_execute_banner);
            if (executeBanner != null) {
                executeBanner.setVisibility(View.GONE);
            }
            View eventCompletedBanner = healderView.findViewById(R.id.recommend_app_event_completed_banner);
            if (eventCompletedBanner != null) {
                eventCompletedBanner.setVisibility(View.GONE);
            }
        }
    }

    private static void showExecuteBanner(View healderView, BaseDeco decoInfo, BaseCampaign cpi) {
        if (healderView != null) {
            View detailBannerJames = healderView.findViewById(R.id.awd_banner_james);
            if (detailBannerJames != null) {
                detailBannerJames.setVisibility(View.GONE);
            }
            View detailBannerCony = healderView.findViewById(R.id.awd_banner_cony);
            if (detailBannerCony != null) {
                detailBannerCony.setVisibility(View.GONE);
            }

            View installBanner = healderView.findViewById(R.id.recommend_app_install_banner);
            if (installBanner != null) {
                installBanner.setVisibility(View.GONE);
            }

            View eventCompletedBanner = healderView.findViewById(R.id.recommend_app_event_completed_banner);
            if (eventCompletedBanner != null) {
                eventCompletedBanner.setVisibility(View.GONE);
            }
            View executeBanner = healderView.findViewById(R.id.recommend_app_execute_banner);
            if (executeBanner != null) {
                executeBanner.setVisibility(View.VISIBLE);
            }

            // Same first-ICON rule as the install banner, but with ExecuteIconLoadListener and one
            // common text for every campaign type.
            final VolleyImageView view = (VolleyImageView) executeBanner.findViewById(R.id.recommend_app_execute_banner_img);
            List<CampaignImageInfo> cpiImages = cpi.getImages();
            for (int i = 0; i < cpiImages.size(); ++i) {
                CampaignImageInfo imageInfo = cpiImages.get(i);
                if (imageInfo.getImageType() != null && imageInfo.getImageType().equals(CampaignImageType.ICON)) {
                    view.setImageUrl(imageInfo.getUrl(), new ExecuteIconLoadListener(), false);
                    break;
                }
            }
            final TextView textView = (TextView) executeBanner.findViewById(R.id.recommend_app_execute_banner_text);
            textView.setText(LineDecoApplication.getAppContext().getString(R.string.android_recommendedApp_end_popup_cpa_common));
        }
    }

    private static void showDiscountBanner(View headerView, DiscountType discountType, long discountStartTime, long discountEndTime) {
        if (headerView == null) {
            return;
        }

        // First and Always always qualify; any other type needs DiscountType.isDiscountTime to
        // accept its window. When none hold, the method returns without changing any view, so a
        // time-limited deco outside its window keeps whatever banner was shown before.
        if (discountType == DiscountType.First
            || discountType == DiscountType.Always
            || DiscountType.isDiscountTime(discountStartTime, discountEndTime)) {

            View discountBanner = headerView.findViewById(R.id.awd_banner_cony);
            if (discountBanner != null) {
                discountBanner.setVisibility(View.VISIBLE);
            }

            View detailBannerJames = headerView.findViewById(R.id.awd_banner_james);
            if (detailBannerJames != null) {
                detailBannerJames.setVisibility(View.GONE);
            }

            View installBanner = headerView.findViewById(R.id.recommend_app_install_banner);
            if (installBanner != null) {
                installBanner.setVisibility(View.GONE);
            }
            View executeBanner = headerView.findViewById(R.id.recommend_app_execute_banner);
            if (executeBanner != null) {
                executeBanner.setVisibility(View.GONE);
            }
            View eventCompletedBanner = headerView.findViewById(R.id.recommend_app_event_completed_banner);
            if (eventCompletedBanner != null) {
                eventCompletedBanner.setVisibility(View.GONE);
            }

            // These three views are used without null checks, so the header layout must contain
            // them whenever a discount banner is shown.
            FontTextView firstBuyTextView = (FontTextView) headerView.findViewById(R.id.first_buy_textview);
            FontTextView onSaleTextView = (FontTextView) headerView.findViewById(R.id.onsale_textview);
            TimerTextView discountTimeTextView = (TimerTextView) headerView.findViewById(R.id.discount_time_textview);

            switch (discountType) {
                case First:
                    firstBuyTextView.setVisibility(View.VISIBLE);
                    onSaleTextView.setVisibility(View.GONE);
                    discountTimeTextView.setVisibility(View.GONE);

                    firstBuyTextView.setText(LineDecoApplication.getStringById(R.string.sale_first_buy));
                    break;
                // Always reuses the first-buy text view and only swaps in a different string.
                case Always:
                    firstBuyTextView.setVisibility(View.VISIBLE);
                    onSaleTextView.setVisibility(View.GONE);
                    discountTimeTextView.setVisibility(View.GONE);

                    firstBuyTextView.setText(LineDecoApplication.getStringById(R.string.sale_special_random));
                    break;
                // TimeLimit and any other type show the on-sale label and a countdown; the timer
                // gets 1000L and a callback that rewrites the text from discountEndTime on each
                // tick.
                case TimeLimit:
                default: {
                    firstBuyTextView.setVisibility(View.GONE);
                    onSaleTextView.setVisibility(View.VISIBLE);
                    discountTimeTextView.setVisibility(View.VISIBLE);

                    discountTimeTextView.startTimer(1000L, new DiscountTimerCallback(discountEndTime));
                }
                break;
            }
        }
    }

    /**
     * Returns price as text; when listPrice is not -1, the price part is dimmed to white at alpha
     * 0x66 (about 40%), struck through, sized 18 dp and set in Roboto Regular, then a space and
     * listPrice are appended. For price 3 and listPrice 2 the result is "3 2" with only "3"
     * styled; with listPrice -1 it is plain "3".
     */
    public static SpannableStringBuilder buildStrikethroughText(int price, int listPrice) {
        SpannableStringBuilder builder = new SpannableStringBuilder(String.valueOf(price));

        if (listPrice != -1) {
            builder.setSpan(new ForegroundColorSpan(0x66ffffff), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StrikethroughSpan(), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(18, true), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new CustomTypefaceSpan(FontManager.getRobotoRegular(LineDecoApplication.getAppContext())), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The spans were set before this append with SPAN_EXCLUSIVE_EXCLUSIVE, so they end at
            // the price and do not cover the appended text.
            builder.append(" ").append(String.valueOf(listPrice));
        }
        return builder;
    }
}
