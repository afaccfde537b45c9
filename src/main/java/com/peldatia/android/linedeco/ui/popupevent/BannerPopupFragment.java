/*
 * Shows one popup banner inside PopupEventActivity. The banner arrives as a serializable argument.
 * Once the views are bound, PopupEventPrefs decides whether it may be shown; if not, the activity
 * closes. Otherwise the thumbnail loads through BannerImageCallback, which switches to the banner
 * layout or the fallback layout. The dismissed flag, shared with that callback, stops further
 * loads once set. The do-not-show checkbox is saved by the click listener and again when the
 * fragment detaches.
 */
package com.peldatia.android.linedeco.ui.popupevent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.serverapi.BasePopupBanner;
import com.peldatia.android.linedeco.bean.serverapi.BasePopupBannerList.IBasePopup;
import com.peldatia.android.linedeco.ui.main.scheme.parser.SchemeLauncher;
import com.peldatia.android.linedeco.util.ActivityHelper;

/**
 * A fragment showing a banner popup event.
 */
public class BannerPopupFragment extends Fragment {
    public static final String TAG = BannerPopupFragment.class.getSimpleName();

    private VolleyImageView eventImage;
    TextView goButton;
    ImageView closeButton;
    CheckBox doNotShowCheckBox;

    private ViewGroup doNotShowLayout;
    private TextView doNotShowText;
    private ProgressBar progressBar;

    /**
     * Set in onCreate from the popup_event_info argument written by createArguments.
     */
    BasePopupBanner banner;

    /**
     * Shared with BannerImageCallback. While true, loadBanner and loadImage start nothing; a
     * loaded image resets it to false.
     */
    boolean dismissed = false;

    View.OnClickListener clickListener = new BannerClickListener(this);

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast expects a BasePopupBanner. PopupEventActivity routes popups of type Banner
        // here.
        banner = (BasePopupBanner) getArguments().getSerializable("popup_event_info");
    }

    @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_popup, container, false);
        return view;
    }

    @Override public void onViewCreated(final View view, final Bundle savedInstanceState) {

        progressBar = (ProgressBar)
                view.findViewById(R.id.eventPopupDialog_progressBar);

        eventImage = (VolleyImageView)
                view.findViewById(R.id.eventPopupDialog_eventImage);

        doNotShowLayout = (ViewGroup)
                view.findViewById(R.id.eventPopupDialog_doNotShowAgainLayout);

        doNotShowText = (TextView)
                view.findViewById(R.id.eventPopupDialog_doNotShowAgainText);

        goButton = (TextView)
                view.findViewById(R.id.eventPopupDialog_goButton);

        goButton.setOnClickListener(clickListener);

        closeButton = (ImageView)
                view.findViewById(R.id.eventPopupDialog_closeButton);

        closeButton.setOnClickListener(clickListener);

        doNotShowCheckBox = (CheckBox)
                view.findViewById(R.id.eventPopupDialog_doNotShowAgainCheckBox);


        // Runs only after every view is bound, because the image callback's layout switches touch
        // these views.
        loadBanner();

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Does nothing once dismissed is set. Otherwise PopupEventPrefs.canShowPopup, given its
     * testMode flag, chooses between loading the image and finishing the activity.
     */
    final void loadBanner() {
        if (!dismissed) {
            boolean canShow = PopupEventPrefs.canShowPopup(LineDecoApplication.getAppContext(), banner, PopupEventPrefs.testMode);
            if (canShow) loadImage();
            else {
                closeActivity();
            }
        }
    }

    /**
     * Fallback layout: spinner visible, event_bg2 in place of the banner, and both buttons hidden.
     * The do-not-show option is hidden and unchecked, so onDetach then saves false.
     */
    final void showFallback() {
        progressBar.setVisibility(View.VISIBLE);
        eventImage.setImageDrawable(getResources().getDrawable(R.drawable.event_bg2));
        doNotShowLayout.setVisibility(View.INVISIBLE);
        doNotShowCheckBox.setChecked(false);
        goButton.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Banner layout: hides the spinner and sets the do-not-show option from the banner's dismiss
     * days. Close is always shown; go is shown only when the end page is non-empty.
     */
    final void showBanner() {

        progressBar.setVisibility(View.INVISIBLE);
        updateDismissOption(banner);

        goButton.setVisibility(TextUtils.isEmpty(banner.getEndPage()) ? View.INVISIBLE : View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
    }

    private void updateDismissOption(BasePopupBanner banner) {
        int dismissDays = banner.getDismissDays();
        if (dismissDays < 0) {
            // no dismiss
            doNotShowLayout.setVisibility(View.INVISIBLE);
        } else if (dismissDays == 0) {
            // just one time
            doNotShowLayout.setVisibility(View.VISIBLE);
            doNotShowText.setText(getString(R.string.android_eventPoup_dont_show_this_again));
        } else {
            // Any positive count, for example 7, becomes the format argument of the days string.
            doNotShowLayout.setVisibility(View.VISIBLE);
            doNotShowText.setText(getString(R.string.android_eventPoup_dont_show_this_again_for_days, dismissDays));
        }
    }

    private void loadImage() {
        if (!dismissed) {
            // The callback decides the next state: loaded shows the banner, set shows the
            // fallback, and failed shows the fallback too.
            eventImage.setImageUrl(banner.getThumbnailUrl(), new BannerImageCallback(this), false);
        }
    }

    /**
     * The null check covers a fragment created without a banner argument.
     */
    final void openEndPage() {
        if (banner != null) {
            SchemeLauncher.openUrls(getActivity(), banner.getEndPage());
        }
    }

    /**
     * Uses the same popup_event_info key that onCreate reads and that PopupEventActivity reads
     * from its intent.
     */
    public static Bundle createArguments(IBasePopup popup) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("popup_event_info", popup);
        return bundle;
    }

    /**
     * Finishes the host only if ActivityHelper.isActivityAlive accepts it. Both button paths and a
     * refused canShowPopup end here.
     */
    public void closeActivity() {
        if (ActivityHelper.isActivityAlive(getActivity())) {
            getActivity().finish();
        }
    }

    @Override public void onDetach() {
        // Runs on every detach, so the checkbox state is saved even when the user leaves without
        // pressing a button. After a button click, the same value is saved a second time.
        PopupEventPrefs.setDismissed(LineDecoApplication.getAppContext(), banner, doNotShowCheckBox.isChecked());
        super.onDetach();
    }

}
