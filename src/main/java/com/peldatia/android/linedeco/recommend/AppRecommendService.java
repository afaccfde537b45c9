/*
 * Handles recommendation work one intent at a time on the IntentService worker thread, keyed by
 * the "package_name" and "actionType" extras from createExtras. Every action needs a store record
 * for the package. Action 1, sent by AppInstallReceiver, acts only before limitedTime and when the
 * record's theme differs from the current one. A CPI_INSTALL record posts its campaign ticket and
 * theme, with the reply going to ServiceInstallCallback. A CPI_EXECUTE record builds a push
 * message and starts loading its icon. Action 2 queues updateAsync for the package.
 */
package com.peldatia.android.linedeco.recommend;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.imageloader.BitmapDecodeRequest;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.CampaignImageInfo;
import com.peldatia.android.linedeco.bean.CampaignImageType;
import com.peldatia.android.linedeco.bean.CampaignType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCampaign;
import com.peldatia.android.linedeco.ui.push.PushMessage;
import com.peldatia.android.linedeco.util.DecoUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.List;
import java.util.Map;

public class AppRecommendService extends IntentService {

    public AppRecommendService() {
        super("AppRecommendService");
    }

    /**
     * The next handled intent overwrites this field, so ServiceInstallCallback and IconApplyThread
     * copy it when they are made.
     */
    String packageName;
    @Override
    protected void onHandleIntent(Intent intent) {

        if(intent == null){
            return;
        }

        // Kept in a field rather than a local so ServiceInstallCallback can read it when it is
        // constructed.
        packageName = intent.getStringExtra("package_name");

        // A missing extra gives 0, which matches no case, so only the store lookup happens.
        final int actionType = intent.getIntExtra("actionType", 0);


        final Map<String, Object> itemByPackage = AppRecommendManager.store.getByPackageName(packageName);
        if(itemByPackage == null){
            return;
        }
        switch (actionType) {

            case 1:
                long limitedTime = (long) itemByPackage.get("limitedTime");
                long nowTime = System.currentTimeMillis();

                // A record past its limit ends handling with no post or push.
                if(nowTime > limitedTime){
                    return;
                }

                int themeSeq = (int) itemByPackage.get("themeSeq");
                // A record for the theme already in use is skipped.
                if(themeSeq == AppRecommendManager.currentThemeSeq){
                    return;
                }
                long executeTime = (long) itemByPackage.get("executeTime");
                long clickTime = (long) itemByPackage.get("clickTime");

                BaseCampaign campaign = (BaseCampaign) DecoUtils.fromJson((String) itemByPackage.get("baseCampaign"), BaseCampaign.class);

                String campaignType = (String) itemByPackage.get("campaignType");
                String themeTitle = (String)itemByPackage.get("themeTitle");
                String  themeIconUrl = (String)itemByPackage.get("themeIconUrl");

                // Compared with the enum names, so the record's campaignType holds the string form
                // of CampaignType.
                if(campaignType.equals(CampaignType.CPI_INSTALL.name())){
                    AppLog.debug("AppRecommendService","onHandleIntent() : packageName : CPI_INSTALL");
                    ApiManager.postMapWithIndex(campaign.getUserCampaignTicket(),themeSeq,new ServiceInstallCallback(this,nowTime));
                }else if(campaignType.equals(CampaignType.CPI_EXECUTE.name())){
                    AppLog.debug("AppRecommendService","onHandleIntent() : packageName : CPI_EXECUTE");
                    PushMessage notiInfo = new PushMessage();
                    notiInfo.setHeadline(themeTitle);
                    notiInfo.setTitle(getString(R.string.android_recommendedApp_end_popup_cpa_common));
                    // The link is the package name itself, not a URL.
                    notiInfo.setLinkUrl(packageName);

                    List<CampaignImageInfo> imageList = campaign.getImages();

                    // Only the first image typed ICON is requested, and IconLoadCallback continues
                    // the chain from there. With no ICON image, no notification is built.
                    for (int i = 0; i < imageList.size(); i++) {
                        CampaignImageInfo imageInfo = imageList.get(i);
                        if (imageInfo.getImageType() != null) {
                            if (imageInfo.getImageType().equals(CampaignImageType.ICON)) {
                                BitmapDecodeRequest request = new BitmapDecodeRequest(imageInfo.getUrl(), new IconLoadCallback(this,notiInfo,themeIconUrl), 0 , 0, Bitmap.Config.ARGB_8888, new IconApplyThread(this));
                                LineDecoApplication.requestQueue.add(request);
                                break;
                            }
                        }
                    }

                }

                break;
            case 2:
                AppLog.debug("AppRecommendService","onHandleIntent() : packageName : " + packageName);
                AppRecommendManager.store.updateAsync("packageName", packageName);
                break;
        }
    }

    /**
     * The keys written here must match those read in onHandleIntent; AppInstallReceiver passes
     * actionType 1.
     */
    public static Bundle createExtras(int actionType, String packageName){
        Bundle data = new Bundle();
        data.putInt("actionType", actionType);
        data.putString("package_name",packageName);
        return data;
    }

}
