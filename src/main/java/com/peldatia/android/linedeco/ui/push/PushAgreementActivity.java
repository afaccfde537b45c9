/*
 * Shows the push-agreement screen and carries a launch request in its intent. Callers build its
 * extras with the static create*Bundle methods, and handleLaunchIntent reads the same keys to open
 * the main screen with options, handle a scheme, or only set RESULT_OK. onCreate may first start
 * SplashActivity on top, then wires listener objects that hold this activity. It then shows either
 * the update-user layout or the new-user layout, whose preview cycles through four drawables via
 * showPreviewImage and DelayedImageTask.
 */
package com.peldatia.android.linedeco.ui.push;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.customview.NotifySizeFrameLayout;
import com.peldatia.android.linedeco.ui.deco.BaseActivity;
import com.peldatia.android.linedeco.ui.main.SplashActivity;
import com.peldatia.android.linedeco.ui.main.scheme.parser.Scheme;
import com.peldatia.android.linedeco.util.ActivityHelper;
import com.peldatia.android.linedeco.util.LocaleHelper;
import com.peldatia.android.linedeco.util.logging.AppLog;

public class PushAgreementActivity extends BaseActivity
{
    /**
     * Loaded through the application context when each instance is constructed, before onCreate
     * runs; showPreviewImage indexes it modulo its length, so entries can be added or removed
     * without other changes.
     */
    final Drawable images[] = new Drawable[]{
            LineDecoApplication.getAppContext().getResources().getDrawable(R.drawable.img_agree_new_homescreen_1),
            LineDecoApplication.getAppContext().getResources().getDrawable(R.drawable.img_agree_new_homescreen_2),
            LineDecoApplication.getAppContext().getResources().getDrawable(R.drawable.img_agree_new_homescreen_3),
            LineDecoApplication.getAppContext().getResources().getDrawable(R.drawable.img_agree_new_homescreen_4)};
    TextView startButton = null;
    CheckBox agreementCheckBox = null;
    private TextView agreementCheckTextView = null;
    private FontTextView moreTextView = null;
    private FontTextView titleTextView = null;
    private RelativeLayout newUserLayout = null;
    private LinearLayout updateUserLayout = null;
    NotifySizeFrameLayout previewImageLayout = null;
    private ImageView previewImageView = null;
    ImageView previewBackgroundImageView = null;
    /**
     * Start of the preview cycle; setupTutorialLayout passes it to showPreviewImage only for new
     * users.
     */
    int currentImageIndex = 0;

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        AppLog.debug("ShowSplash", "onSaveInstanceState:" + isShowSplash());
        // By now onCreate has set the intent's show_splash extra to false after starting the
        // splash, so this saves false and a recreated activity does not start the splash a second
        // time.
        outState.putBoolean("show_splash", isShowSplash());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_agreement);

        if (isShowSplash())
        {
            AppLog.debug("ShowSplash", "onCreate::showSplash");
            // A null bundle means a fresh start, not a recreation after a configuration change or
            // restore.
            if (savedInstanceState == null)
            {
                AppLog.debug("ShowSplash", "onCreate::savedInstanceState: NULL");
                // Clearing the extra before starting the splash makes isShowSplash return false
                // from here on, which is the value onSaveInstanceState records.
                getIntent().putExtra("show_splash", false);
                startActivity(new Intent(this, SplashActivity.class));
            }
            else
            {
                // On recreation the saved flag decides; a missing key counts as false.
                boolean splashSavedState = savedInstanceState.getBoolean("show_splash", false);
                AppLog.debug("ShowSplash", "onCreate::savedInstanceState: EXIST, splashSavedState:" + splashSavedState);
                if (splashSavedState)
                {
                    getIntent().putExtra("show_splash", false);
                    startActivity(new Intent(this, SplashActivity.class));
                }
            }
        }

        startButton = (TextView) findViewById(R.id.start_button);
        startButton.setOnClickListener(new AgreeClickListener(this));

        agreementCheckBox = (CheckBox) findViewById(R.id.agreement_checkbox);
        agreementCheckBox.setOnCheckedChangeListener(new AgreeCheckListener(this));
        agreementCheckTextView = (TextView) findViewById(R.id.agreement_check_textview);
        agreementCheckTextView.setOnClickListener(new ToggleClickListener(this));

        moreTextView = (FontTextView) findViewById(R.id.more_textview);
        moreTextView.setOnClickListener(new TermsClickListener(this));
        // The initial enabled state follows the checkbox's current state; later checkbox changes
        // go to AgreeCheckListener.
        startButton.setEnabled(agreementCheckBox.isChecked());

        titleTextView = (FontTextView) findViewById(R.id.title_textview);
        // Korean locales get a fixed 23dip title; other locales keep the layout's size.
        if (LocaleHelper.isKorean()) titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
        previewImageLayout = (NotifySizeFrameLayout) findViewById(R.id.preview_image_layout);
        previewImageLayout.setNotifyLayoutListener(new ScrollPositionListener(this));
        previewImageView = (ImageView) findViewById(R.id.preview_imageview);
        previewImageView.setDrawingCacheEnabled(true);
        previewBackgroundImageView = (ImageView) findViewById(R.id.preview_background_imageview);

        setupTutorialLayout();
    }

    private void setupTutorialLayout()
    {
        // Update users get the update title and lose the new-user layout; new users lose the
        // update layout and start the preview cycle, so the cycle only runs for new users.
        if (isUpdateUser())
        {
            titleTextView.setText(getResources().getText(R.string.update_tutorial_title));
            newUserLayout = (RelativeLayout) findViewById(R.id.new_user_layout);
            newUserLayout.setVisibility(View.GONE);
        }
        else
        {
            titleTextView.setEnableAutoTextSize(true);
            updateUserLayout = (LinearLayout) findViewById(R.id.update_user_layout);
            updateUserLayout.setVisibility(View.GONE);
            showPreviewImage(currentImageIndex);
        }
    }

    private boolean isUpdateUser()
    {
        // Any stored last push-accept time above -1 marks an update user; -1 or below counts as
        // new.
        return PreferenceHelper.getLastPushAcceptTime() > -1;
    }

    final void handleLaunchIntent()
    {
        Intent intent = getIntent();
        if (intent != null)
        {
            // A missing launch_type defaults to 1, the deco path.
            switch (intent.getIntExtra("launch_type", 1))
            {
                case 1:
                    int typeNo = intent.getIntExtra("decotype", -1);
                    // A missing decotype reads as -1 and passes null as the deco type to the main
                    // activity.
                    DecoType decoType = typeNo != -1 ? DecoType.get(typeNo) : null;
                    boolean eventPopup = intent.getBooleanExtra("show_eventpopup", false);
                    boolean showGuide = intent.getBooleanExtra("show_guide", false);
                    ActivityHelper.startMainActivityWithOptions(this, decoType, eventPopup, showGuide);
                    break;
                case 2:
                    Scheme scheme = intent.getParcelableExtra("scheme");
                    ActivityHelper.handleScheme(this, scheme);
                    break;
                case 3:
                    // Type 3, from createFirstRunBundle, starts nothing and only reports RESULT_OK
                    // to the caller.
                    setResult(RESULT_OK);
                    break;
                default:
                    // Unknown launch types fall back to the main screen on the wallpaper type with
                    // no event pop-up and no guide.
                    ActivityHelper.startMainActivityWithOptions(this, DecoType.WALLPAPER, false, false);
                    break;
            }
        }
    }

    /**
     * Builds extras for launch type 1; decotype is left out when null, so handleLaunchIntent reads
     * -1 and passes null. The first_run flag here is what isFirstRun reads back.
     */
    public static Bundle createDecoBundle(DecoType decoType, boolean showEventPopup, boolean showGuide, boolean firstRun)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("launch_type", 1);
        if (decoType != null)
        {
            bundle.putInt("decotype", decoType.getTypeNo());
        }

        bundle.putBoolean("show_eventpopup", showEventPopup);
        bundle.putBoolean("show_guide", showGuide);
        bundle.putBoolean("first_run", firstRun);
        return bundle;
    }

    /**
     * Same extras as the deco bundle plus show_splash, so onCreate starts SplashActivity on first
     * creation.
     */
    public static Bundle createSplashBundle(DecoType decoType, boolean showEventPopup, boolean showGuide, boolean firstRun)
    {
        Bundle bundle = createDecoBundle(decoType, showEventPopup, showGuide, firstRun);
        bundle.putBoolean("show_splash", true);
        return bundle;
    }

    public static Bundle createSchemeBundle(Scheme scheme, boolean firstRun)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("launch_type", 2);
        bundle.putParcelable("scheme", scheme);
        bundle.putBoolean("first_run", firstRun);
        return bundle;
    }

    public static Bundle createFirstRunBundle()
    {
        Bundle bundle = new Bundle();
        bundle.putInt("launch_type", 3);
        // The first-run value is taken from PreferenceHelper when the bundle is built, not when
        // the activity starts.
        bundle.putBoolean("first_run", PreferenceHelper.consumeFirstRun());
        return bundle;
    }

    private boolean isShowSplash()
    {
        Intent intent = getIntent();
        // A null intent and a missing extra both read as false.
        return intent != null ? intent.getBooleanExtra("show_splash", false) : false;
    }

    final boolean isFirstRun()
    {
        Intent intent = getIntent();
        return intent != null ? intent.getBooleanExtra("first_run", false) : false;
    }

    void animatePreview(int duration)
    {
        // Zero or negative durations start no animation.
        if (duration > 0)
        {
            FlipAnimation rotation = new FlipAnimation();
            rotation.setDuration(duration);
            rotation.setRepeatMode(Animation.RESTART);
            // An infinite repeat count keeps the flip running until the view's animation is
            // cleared or replaced.
            rotation.setRepeatCount(Animation.INFINITE);
            rotation.setFillAfter(true);
            rotation.setFillEnabled(true);
            rotation.setAnimationListener(new ApplyListener(this));
            previewImageView.startAnimation(rotation);
        }
    }

    final void showPreviewImage(int index)
    {
        // Example with four images: index 5 shows images[1] and queues 2; index 3 shows images[3]
        // and wraps next to 0.
        int previous = index % images.length;
        int next = images.length <= (previous + 1) ? 0 : previous + 1;
        previewImageView.setImageDrawable(images[previous]);
        // Posting on the view runs DelayedImageTask with the next index on the view's message
        // queue after 500 ms.
        previewImageView.postDelayed(new DelayedImageTask(this, next), 500);
    }
}
