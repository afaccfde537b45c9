/*
 * Shows the offer campaigns a logged-in user can complete for points. onCreate builds the header
 * and state view, sends users without a session to LoginActivity, and otherwise picks a path from
 * the shared OfferwallState.loadState: wait for a running fetch, show the error screen, fetch
 * anew, or reuse the cached list until its expire time. Every loading path ends in showCampaigns,
 * which filters against installed packages and recorded install times before building
 * OfferwallAdapter. Results from the detail and login screens come back through onActivityResult.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.CampaignType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCampaign;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.IconPackageBO;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.deco.BaseFragmentActivity;
import com.peldatia.android.linedeco.ui.dialog.FirstLoginToast;
import com.peldatia.android.linedeco.ui.main.LoginActivity;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.android.linedeco.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class OfferwallActivity extends BaseFragmentActivity {
    ListView listView;

    EmptyViewController stateView;

    /**
     * Optional filters read from the launching intent; each stays null unless its extra is
     * non-empty, and both go as is to ApiManager.fetchCampaigns.
     */
    String bannerType;
    String bannerDetailType;
    TextView initStateView;

    TextView pointsView;

    /**
     * Rebuilt on every showCampaigns call and null until the first list is shown, which
     * onActivityResult checks before updating a row.
     */
    OfferwallAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_offerwall);

        listView = (ListView) findViewById(R.id.offerwall_listview);
        pointsView = (FontTextView) ((ViewStub)findViewById(R.id.aa_button_mypoint_viewStub)).inflate();

        initStateView = (FontTextView) ((ViewStub)findViewById(R.id.aa_textView_title_viewStub)).inflate();
        initStateView.setText(getString(R.string.android_offerwall_title_top));
        pointsView.setVisibility(View.VISIBLE);
        pointsView.setOnClickListener(new MyPointsClickListener(this));
        AbsListView.LayoutParams campaignViewLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        ImageView campaignView = new ImageView(this);
        campaignView.setBackgroundColor(Color.parseColor("#15c35a"));
        campaignView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        campaignView.setImageResource(R.drawable.banner_freepoint);
        campaignView.setLayoutParams(campaignViewLayoutParams);
        listView.addHeaderView(campaignView);

        Intent intent = getIntent();
        if (intent != null) {
            String type = intent.getStringExtra("bannerType");
            if (type != null && type.length() != 0) {
                bannerType = type;
            }
            String detailType = intent.getStringExtra("bannerDetailType");
            if (detailType != null && detailType.length() != 0) {
                bannerDetailType = detailType;
            }
        }

        setupStateView();

        // Without a session nothing is loaded here; a successful login (request 111) triggers the
        // reload in onActivityResult, and any other result closes this screen.
        if (!SessionManager.isLoggedIn()) {
            Intent loginIntent = new Intent(this, LoginActivity.class);
            startActivityForResult(loginIntent, 111);
        } else {
            // While the shared state is LOADING, a background task polls it instead of starting
            // another fetch.
            if (OfferwallState.loadState == LoadState.LOADING) {
                loadCampaignsAsync();
            } else if (OfferwallState.loadState == LoadState.ERROR) {
                stateView.setState(EmptyViewState.ERROR);
            } else if (OfferwallState.loadState ==LoadState.INIT) {
                reloadCampaigns();
            } else {
                // For the remaining state, the cached OfferwallState.campaignList is reused until
                // the current time passes the stored expire time.
                long expireTime = PreferenceHelper.getOfferwallCampaignListExpireTime();
                if (System.currentTimeMillis() > expireTime) {
                    reloadCampaigns();
                } else {
                    showCampaigns(OfferwallState.campaignList.getCampaigns());
                }
            }

            ApiManager.postDefault();
        }
    }

    /**
     * Shows the loading state and starts a fresh fetch; its CampaignListCallback caches and shows
     * the result or shows the error screen.
     */
    final void reloadCampaigns() {
        stateView.setState(EmptyViewState.LOADING);
        CampaignListCallback callback = new CampaignListCallback(this);
        ApiManager.fetchCampaigns(bannerType, bannerDetailType, callback);
    }


     /**
      * Shows the loading screen and lets WaitForCampaignListTask post the outcome back once the
      * shared state changes.
      */
     private void loadCampaignsAsync() {
        stateView.setState(EmptyViewState.LOADING);
        WaitForCampaignListTask task = new WaitForCampaignListTask(this);
        task.execute();
    }

    /**
     * Builds the rows into a new list: campaigns without a landing URL are dropped; CPI_EXECUTE
     * campaigns are dropped when their package is in IconPackageBO.getLauncherPackages();
     * CPI_INSTALL campaigns whose package is there are kept, marked complete, only with an install
     * time under 86,400,000 ms (24 hours) old. Example: a time recorded 2 hours ago (7,200,000 ms)
     * keeps the row, while one 25 hours ago drops it.
     */
    void showCampaigns(List<BaseCampaign> campaignsList) {
        ArrayList<BaseCampaign> campaigns = new ArrayList<BaseCampaign>();
        ArrayList<BaseCampaign> filteredList = new ArrayList<BaseCampaign>();
        List<String> packages = IconPackageBO.getLauncherPackages();
        for (int i = 0; i < campaignsList.size(); i++) {
            BaseCampaign campaign = campaignsList.get(i);
            if (campaign.getLandingUrl() == null || campaign.getLandingUrl().isEmpty()) {
                continue;
            }
            String targetPackage = campaign.getPackageName();
            if (campaign.getCampaignType().equals(CampaignType.CPI_INSTALL)) {
                if (packages.contains(targetPackage)) {
                    long installTime = com.peldatia.android.linedeco.PreferenceHelper.getOfferwallTime(targetPackage);
                    long currentTime = System.currentTimeMillis();
                    // A stored time of 0, or one older than 86,400,000 ms, clears that preference
                    // entry and leaves the campaign out of the list.
                    if (installTime == 0 || ((currentTime - installTime )> 8.64E07)) {
                        PreferenceHelper.removeOfferwallTime(targetPackage);
                    } else {
                        campaign.setInstallComplete(true);
                        filteredList.add(campaign);
                    }
                } else {
                    filteredList.add(campaign);
                }
            } else if (campaign.getCampaignType().equals(CampaignType.CPI_EXECUTE)) {
                // A null package cannot be matched against the list, so such campaigns are always
                // kept.
                if (targetPackage == null || !packages.contains(targetPackage)) {
                    filteredList.add(campaign);
                }
            } else {
                filteredList.add(campaign);
            }

        }
        campaigns.addAll(filteredList);
        adapter = new OfferwallAdapter(OfferwallActivity.this, this, R.id.offerwall_listview, campaigns);
        listView.setAdapter(adapter);
        if (stateView != null)
            stateView.setState(EmptyViewState.CONTENT);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1001 returns from OfferwallDetailActivity with isInstalled and package_name;
        // only the matching row's complete mark changes, with no new fetch.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                AppLog.debug("OfferwallActivity", "onActivityResult.RESULT_OK.REQUEST_CALL_OFFERWALL_DETAIL");
                if (data != null) {
                    boolean installed = data.getBooleanExtra("isInstalled", false);
                    String targetPackage = data.getStringExtra("package_name");
                    if (targetPackage == null || adapter == null) {
                        return;
                    }
                    int id = adapter.indexOfPackage(targetPackage);
                    if (id >= 0) {
                        adapter.getCampaign(id).setInstallComplete(installed);
                        adapter.notifyDataSetChanged();
                    }
                }
            } else if (requestCode == 111) {
                // Request 111 is the login screen; a successful login shows the first-login toast
                // and loads the list that onCreate skipped.
                FirstLoginToast.runIfActive(this, null);
                reloadCampaigns();
            }
        } else if (resultCode == 2000) {
            // Result code 2000 from any request reloads the list.
            reloadCampaigns();
        } else {
            // Any other result, including a cancelled login, cancels this screen as well and
            // closes it.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // 나가기 전에 결과 값 전해주자
            setResult(RESULT_OK);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Creates the state controller over the main layout; clicking its error screen retries the
     * fetch.
     */
    private void setupStateView() {
        stateView = EmptyViewController.create(this);
        stateView.setTargetView((ViewGroup)findViewById(R.id.offerwall_main_linearlayout));
        stateView.setErrorClickListener(new RetryClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen by its simple class name each time it resumes.
        super.trackSite(OfferwallActivity.class.getSimpleName());
    }
}
