/*
 * Exercises AppRecommendManager's campaign list, its saved install records in store, and the path
 * from the system's package-added broadcast through AppInstallReceiver and AppRecommendService to
 * the server's coin reward. Each test that needs the list first calls refreshCampaigns and polls
 * state until SUCCESS, because the list arrives from the content server asynchronously. A record
 * saved in store stands for a user who followed a campaign link. Once the service reports the
 * install, the campaign leaves getAvailableCampaigns and the record is dropped. coins() reads the
 * free-coin balance through ApiManager, so a reward is checked as the difference between two
 * reads.
 */
package com.peldatia.android.linedeco.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCampaign;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseCoinBalance;
import com.peldatia.android.linedeco.receiver.AppInstallReceiver;
import com.peldatia.android.linedeco.ui.deco.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 5: app recommendations: the campaign list, and the install of a recommended app reported for its reward. */
@RunWith(RobolectricTestRunner.class)
public class AppRecommendTest extends WithContentServer {

    @Test
    public void installingARecommendedAppReportsItEarnsTheRewardAndTakesItOffTheList() {
        AppRecommendManager.refreshCampaigns();
        assertTrue(Screens.waitFor(() -> AppRecommendManager.state == RecommendState.SUCCESS));
        // A successful fetch leaves the cached list fresh, so needsRefresh must be false right
        // after it.
        assertFalse(AppRecommendManager.needsRefresh());
        BaseCampaign notes = campaign("com.example.notes");
        // The balance is read before the install so the reward is checked as a difference: a
        // balance of 40 here must be 50 at the end.
        int coins = coins();
        // What a detail page stores when the user follows the campaign's install link.
        AppRecommendManager.store.save("com.example.notes", notes, 101, "Pink Cats", "");

        Application app = RuntimeEnvironment.getApplication();
        // The system tells the app's install receiver.
        new AppInstallReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes")));
        // The receiver only starts the service; under Robolectric the started intent is captured,
        // not run.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(AppRecommendService.class.getName(), service.getComponent().getClassName());
        // handleIntent feeds the captured intent to the service's onHandleIntent, which is how the
        // IntentService's work is run here.
        Robolectric.buildIntentService(AppRecommendService.class, service).handleIntent();
        // The campaign drops off the list only after the server's answer is processed, so the
        // check is polled.
        assertTrue(Screens.waitFor(() -> campaign("com.example.notes") == null));
        assertEquals(coins + 10, coins());
    }

    @Test
    public void twoInstallsHandledBeforeTheServerAnswersEachDropTheirOwnRecord() {
        AppRecommendManager.refreshCampaigns();
        assertTrue(Screens.waitFor(() -> AppRecommendManager.state == RecommendState.SUCCESS));
        AppRecommendManager.store.save("com.example.notes", campaign("com.example.notes"), 101, "Pink Cats", "");
        AppRecommendManager.store.save("com.example.music", campaign("com.example.music"), 101, "Pink Cats", "");
        // The service is created without an intent so onHandleIntent can be called directly, twice
        // in a row.
        AppRecommendService service = Robolectric.buildIntentService(AppRecommendService.class).create().get();
        // The service handles the second install before the answer to the first arrives.
        service.onHandleIntent(new Intent().putExtras(AppRecommendService.createExtras(1, "com.example.notes")));
        service.onHandleIntent(new Intent().putExtras(AppRecommendService.createExtras(1, "com.example.music")));
        // Both records have to disappear; if handling the second install lost track of the first,
        // the first record would stay and the wait would time out.
        assertTrue(Screens.waitFor(() -> AppRecommendManager.store.getByPackageName("com.example.notes") == null
                && AppRecommendManager.store.getByPackageName("com.example.music") == null));
    }

    @Test
    public void anOfferwallTapKeepsItsCampaignOffTheListOnlyUntilTheOfferwallListExpires() {
        AppRecommendManager.refreshCampaigns();
        assertTrue(Screens.waitFor(() -> AppRecommendManager.state == RecommendState.SUCCESS));
        // An expire time of 1000 ms after the epoch is long past, so the offerwall list counts as
        // expired.
        PreferenceHelper.setOfferwallCampaignListExpireTime(1000L);
        // What the offerwall's detail page stores when the user follows the campaign's link.
        AppRecommendManager.store.save("com.example.notes", campaign("com.example.notes"), AppRecommendManager.currentThemeSeq, "", "");
        // With the offerwall list expired, the saved record must not hide the campaign, so the
        // wait ends once it is listed.
        assertTrue(Screens.waitFor(() -> campaign("com.example.notes") != null));
    }

    @Test
    public void aResetClearsTheCachedListSoTheNextScreenFetchesItAgain() {
        // reset clears both the cached list and its expire time; an expire time of 0 is what makes
        // needsRefresh true again.
        AppRecommendManager.reset();
        assertEquals("", PreferenceHelper.getRecommendCampaignList());
        assertEquals(0L, PreferenceHelper.getRecommendCampaignListExpireTime().longValue());
        assertTrue(AppRecommendManager.needsRefresh());
    }

    /**
     * Linear search of the available campaigns by package name. It returns null when no campaign
     * matches, which the tests use to detect that a campaign has been removed.
     */
    private static BaseCampaign campaign(String packageName) {
        for (BaseCampaign campaign : AppRecommendManager.getAvailableCampaigns()) {
            if (packageName.equals(campaign.getPackageName())) {
                return campaign;
            }
        }
        return null;
    }

    /** The free coins of this install's account, as the server answers them. */
    private static int coins() {
        // One-element array so the anonymous callback can hand back its result; -1 marks "no
        // answer yet", and the wait below ends at any value of 0 or more.
        final int[] free = {-1};
        ApiManager.fetchCoinBalance(new ResultCallback<BasePurchaseCoinBalance>() {
            @Override
            public void onResult(BasePurchaseCoinBalance balance) {
                free[0] = balance.getFreeCoin();
            }

            @Override
            public void onError(ErrorType errorType) {
            }
        });
        assertTrue(Screens.waitFor(() -> free[0] >= 0));
        return free[0];
    }
}
