/*
 * Shows one campaign passed in as the BaseCampaign extra and lets the user act on it. onCreate
 * binds the header fields and four text sections, then for CPI_INSTALL campaigns asks
 * PackageManager whether the package is installed and checks for an install time under 86,400,000
 * ms (24 hours) old, which sets installed and the button text. A download click either reports
 * completion through ApiManager.postMapResponse or posts the ticket and opens the landing URL,
 * registering a package-added receiver first when the app is missing. Pressing back returns
 * installed and the package name to OfferwallActivity.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.CampaignImageInfo;
import com.peldatia.android.linedeco.bean.CampaignImageType;
import com.peldatia.android.linedeco.bean.CampaignType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCampaign;
import com.peldatia.android.linedeco.ui.deco.BaseFragmentActivity;
import com.peldatia.android.linedeco.ui.dialog.ContactDialog;
import com.peldatia.android.linedeco.ui.dialog.ContactMenuItem;
import com.peldatia.android.linedeco.ui.mypage.about.FeedbackMailComposer;
import com.peldatia.android.linedeco.util.ScreenUtil;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.List;
import java.util.Map;

public class OfferwallDetailActivity extends BaseFragmentActivity implements View.OnClickListener {

    BaseCampaign campaign;
    /**
     * Sent back in onBackPressed as isInstalled; onCreate sets it true for an installed
     * CPI_INSTALL package whose recorded time is under 24 hours old.
     */
    boolean installed = false;

    VolleyImageView thumbnailView;

    TextView nameView;
    TextView contentView;
    TextView priceView;
    LinearLayout bodyLayout;
    /**
     * Parallel arrays for the four body sections built by initDetailItems; contents has the same
     * length as titles.
     */
    String[] titles;
    String[] contents;
    TextView downloadButton;
    FrameLayout completeLayout;
    ImageView completeImage;
    TextView titleView;
    ImageView helpButton;

    /**
     * Holds the registered package-added receiver so it can be unregistered before registering
     * again and in onDestroy.
     */
    BroadcastReceiver packageReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_offerwall_detail);

        if (getIntent() == null) {
            finish();
        }
        campaign = (BaseCampaign) getIntent().getSerializableExtra("BaseCampaign");

        titleView =  (TextView) ((ViewStub)findViewById(R.id.aa_textView_title_viewStub)).inflate();
        helpButton = (ImageView) ((ViewStub)findViewById(R.id.aa_button_help_viewStub)).inflate();


        thumbnailView = (VolleyImageView)findViewById(R.id.offerwall_detail_campaign_thumbnail);
        nameView = (TextView)findViewById(R.id.offerwall_detail_campaign_name);
        contentView = (TextView)findViewById(R.id.offerwall_detail_campaign_content);
        priceView = (TextView)findViewById(R.id.offerwall_detail_campaign_price);
        bodyLayout = (LinearLayout)findViewById(R.id.offerwall_detail_body);
        downloadButton = (TextView)findViewById(R.id.offerwall_detail_download);
        completeLayout = (FrameLayout)findViewById(R.id.offerwall_detail_campaign_complete);
        completeImage  = (ImageView)findViewById(R.id.offerwall_detail_campaign_complete_image);


        titleView.setText(getString(R.string.android_offerwall_title_top));

        bindCampaign();
        initDetailItems();
        if (campaign.getCampaignType() == CampaignType.CPI_INSTALL) {
            PackageManager pm = LineDecoApplication.getPackageManagerInstance();
            try {
                pm.getApplicationInfo(campaign.getPackageName(), PackageManager.GET_META_DATA);
                long installTime = PreferenceHelper.getOfferwallTime(campaign.getPackageName());

                if (installTime == 0) {
                    downloadButton.setText(getString(R.string.android_offerwall_detail_button1));
                } else {
                    // Example: with a time recorded 3 hours ago the difference is 10,800,000 ms,
                    // under 86,400,000, so the campaign counts as installed and shows the second
                    // button text.
                    if (System.currentTimeMillis() - installTime < 8.64E07) {
                        // Set the flag saying already installed.
                        installed = true;
                        // The complete banner depends on the preference; the installed flag and
                        // button text are set either way.
                        if (PreferenceHelper.isDetailOfferwallCpiInstallBanner())
                            completeLayout.setVisibility(View.VISIBLE);
                        downloadButton.setText(getString(R.string.android_offerwall_detail_button2));
                    } else {
                        downloadButton.setText(getString(R.string.android_offerwall_detail_button1));
                    }
                }

            } catch (PackageManager.NameNotFoundException e) {
                // not installed
                installed = false;
                downloadButton.setText(getString(R.string.android_offerwall_detail_button1));
            }
        } else {
            downloadButton.setText(getString(R.string.android_offerwall_detail_button1));
        }

        completeImage.setOnClickListener(this);
        downloadButton.setOnClickListener(this);

        helpButton.setVisibility(View.VISIBLE);
        helpButton.setOnClickListener(this);
    }

    /**
     * Sections 0 and 1 come from string resources, the first chosen by campaign type; sections 2
     * and 3 are the campaign's mission and description, rendered as HTML, while 0 and 1 get one
     * bullet per line from buildBulletText.
     */
    void initDetailItems() {
        // Fill titles
        titles = new String[] {getString(R.string.android_offerwall_detail_title1), getString(R.string.android_offerwall_detail_title2),
                getString(R.string.android_offerwall_detail_title3), getString(R.string.android_offerwall_detail_title4)};
        // Fill Contents
        contents = new String[titles.length];

        if (campaign.getCampaignType() == null) {
            contents[0] = "";
        } else if (campaign.getCampaignType().equals(CampaignType.CPI_INSTALL)) {
            contents[0] = getString(R.string.android_offerwall_detail_script_installtype);
        } else {
            contents[0] = getString(R.string.android_offerwall_detail_script_etctype);
        }
        contents[1] = getString(R.string.android_offerwall_detail_script2);
        contents[2] = campaign.getMissionDescription();
        contents[3] = campaign.getCampaignDescription();
        //Populate views
        for (int i = 0; i < titles.length; i++) {
            // Inflated without a parent, so the item's root layout attributes are not applied and
            // bodyLayout uses its default params.
            LinearLayout item  = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_offerwall_detail_linearlayout_item, null);
            TextView titleView = (TextView) item.findViewById(R.id.offerwall_detail_text_title);
            TextView contentView = (TextView)item.findViewById(R.id.offerwall_detail_text_content);
            titleView.setText(titles[i]);
            if (i > 1) {
                contentView.setText(Html.fromHtml(contents[i]), TextView.BufferType.SPANNABLE);
            } else {
                contentView.setText(buildBulletText(contents[i], "\n"));
            }
            bodyLayout.addView(item);
        }
    }

    /**
     * Posts the campaign ticket before opening the landing URL in whatever app handles
     * ACTION_VIEW; if none does, the exception is caught and nothing else happens.
     */
    void openLandingUrl() {
        ApiManager.postMapDummy(campaign.getUserCampaignTicket(), new DetailTicketCallback(this));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(campaign.getLandingUrl()));
        try {
            startActivity(intent);
        } catch(ActivityNotFoundException e) {
        }
    }

    void bindCampaign() {

        List<CampaignImageInfo> imageInfos = campaign.getImages();

        // Loads only the first ICON image, as the list rows do; with no ICON image the thumbnail
        // is left unset.
        for (int i = 0; i < imageInfos.size(); i++) {
            CampaignImageInfo ci = imageInfos.get(i);
            if (ci.getImageType() != null  && ci.getImageType().equals(CampaignImageType.ICON)) {
                thumbnailView.setImageUrl(ci.getUrl(), new DetailImageCallback(this), false);
                break;
            }
        }
        nameView.setText(campaign.getCampaignTitle());
        nameView.setSelected(true);
        contentView.setText(campaign.getCampaignDescription());
        priceView.setText(campaign.getRewardQuantity() + "");
    }


    /**
     * Puts a bullet over each piece of str between delimiters: pieces are walked in order and
     * position skips one extra character after each, matching the single-character "\n" used here.
     * Example: "ab\nc" splits into "ab" and "c", giving spans over 0 to 2 and 3 to 4.
     */
    SpannableString buildBulletText(String str, String delimiter){
        String[] sentences = str.split(delimiter);

        SpannableString ss = new SpannableString(str);
        int position = 0;
        for(String sentence : sentences){
            ss.setSpan(new BulletSpan(ScreenUtil.dpToPx(8.0)), position, position + sentence.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            position += sentence.length() + 1;
        }
        return ss;
    }

    /**
     * Unregisters any earlier receiver so only one is active, then listens for
     * ACTION_PACKAGE_ADDED; the package data scheme is needed because those broadcasts carry
     * package: URIs.
     */
    public void registerPackageReceiver() {
        if (packageReceiver != null) {
            unregisterReceiver(packageReceiver);
        }
        packageReceiver = new PackageChangeReceiver(this);
        //package intentFilter 생성
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addDataScheme("package");
        registerReceiver(packageReceiver, packageFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        super.trackSite(OfferwallDetailActivity.class.getSimpleName());
    }

    /**
     * Returns RESULT_OK with isInstalled and, when present, package_name, which OfferwallActivity
     * uses under request 1001 to update that row.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("isInstalled", installed);
        String targetPackage = campaign.getPackageName();
        if (targetPackage != null)
            intent.putExtra("package_name", targetPackage);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (packageReceiver != null) {
            unregisterReceiver(packageReceiver);
            packageReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // The download button and the complete image share the same action; the help button opens
        // the contact dialog.
        if (view.getId() == R.id.offerwall_detail_download) {
            handleDownloadClick();
        } else if (view.getId() == R.id.offerwall_detail_campaign_complete_image) {
            handleDownloadClick();
        } else if (view.getId() == R.id.aa_button_help) {
            showContactDialog();

        }
    }

    /**
     * For CPI_INSTALL: an installed package with a time under 24 hours old reports completion; an
     * older time opens the landing URL again; an installed package with a time of 0 makes the
     * click do nothing; a missing package registers the install receiver and opens the landing
     * URL. Other types always open the landing URL.
     */
    void handleDownloadClick() {
        if (campaign.getCampaignType() == CampaignType.CPI_INSTALL) {
            PackageManager pm = LineDecoApplication.getPackageManagerInstance();
            try {
                pm.getApplicationInfo(campaign.getPackageName(), PackageManager.GET_META_DATA);
                long installTime = PreferenceHelper.getOfferwallTime(campaign.getPackageName());
                if (installTime != 0) {
                    if (System.currentTimeMillis() - installTime < 8.64E07) {
                        ApiManager.postMapResponse(campaign.getUserCampaignTicket(), new EventCompletedCallback(this));
                    } else {
                        AppLog.debug("OfferwallDetailActivity", "TIME OVER!!!!");
                        openLandingUrl();
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // The receiver is registered before leaving for the landing URL so the later
                // install broadcast is caught.
                registerPackageReceiver();
                openLandingUrl();
            }

        } else {
            openLandingUrl();
        }
    }

    /**
     * Offers the single inquiry item; picking it goes to OfferwallItemClickListener along with the
     * mail composer and the dialog.
     */
    private void showContactDialog() {
        FeedbackMailComposer mailComposer = new FeedbackMailComposer(this);
        ContactDialog dialog = new ContactDialog(this, getString(R.string.android_my_deco_contact_us));
        dialog.addItem(new ContactMenuItem(getString(R.string.android_csmail_freepoint_Inquiry), -1));
        dialog.setOnItemClickListener(new OfferwallItemClickListener(this, mailComposer, dialog));
        dialog.setConfirmCallback(new ContactPopupCancelCallback(this));
        dialog.show();
    }

    /**
     * Builds a plain text block of package name, ticket, mission description and reward, each on
     * its own line, ending with a dashed separator and a blank line. The userSeq entry is removed
     * from the map returned by getUserCampaignTicket before it is printed.
     */
    String buildDebugInfo() {
        Map<String, Object> ticket = campaign.getUserCampaignTicket();
        if (ticket.containsKey("userSeq")) {
            ticket.remove("userSeq");
        }
        String packageName = "\npackageName : " + campaign.getPackageName();
        String userCampaignTicket = "\nuserCampaignTicket : " + ticket.toString();
        String missionDesc = "\nmissionDescription : " + campaign.getMissionDescription();
        String rewardQuantity = "\nrewardQuantity : " + campaign.getRewardQuantity() + "\n";
        String sopportDonotEditIt = "----------------------------------------------------\n\n";

        return packageName + userCampaignTicket + missionDesc + rewardQuantity + sopportDonotEditIt;

    }

}
