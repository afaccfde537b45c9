/*
 * Shows one push pop-up with text, an optional image and OK/cancel buttons, driven by the
 * pushpopup_* extras of its intent. A static flag under a lock lets only one instance stay open: a
 * second one finishes at once, and only the instance that set the flag clears it in onDestroy.
 * While open it registers PopUpUpdateReceiver, which swaps in a newer intent and redraws through
 * showContent; OK then opens MainActivity with that intent's scheme.
 */
package com.peldatia.android.linedeco.ui.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.ui.deco.BaseActivity;
import com.peldatia.android.linedeco.ui.main.MainActivity;
import com.peldatia.android.linedeco.util.logging.AppLog;

public class PushPopUpWindowActivity extends BaseActivity
{
    public static final String TAG = PushPopUpWindowActivity.class.getName();

    /**
     * Shared by all instances and guarded by lock; isPopUpShowing exposes it to other code.
     */
    private static boolean isShowing = false;
    private static Object lock = new Object();
    private TextView okButton;
    private TextView cancelButton;
    VolleyImageView contentImage;
    private TextView contentText;
    private long pushSeq = 0;
    /**
     * True only in the instance that set isShowing, so a duplicate that finished early cannot
     * clear the flag of the visible one.
     */
    private boolean ownsShowing = false;
    View.OnClickListener buttonClickListener = new PopUpClickListener(this);
    BroadcastReceiver updateReceiver = new PopUpUpdateReceiver(this);

    @Override
    protected void onResume()
    {
        super.onResume();
        super.trackSite(PushPopUpWindowActivity.class.getSimpleName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_push_pop_up_window);

        synchronized (lock)
        {
            // Checking and setting in one synchronized block keeps two creations from both seeing
            // false.
            if (isShowing)
            {
                finish();
                return;
            }
            isShowing = true;
            ownsShowing = true;
        }

        if (!hasRequiredExtras(getIntent()))
        {
            // This instance owns the flag, so onDestroy clears it even though nothing was shown.
            finish();
        }
        else
        {
            bindViews();
            setClickListeners();
            showContent(getIntent());
            registerUpdateReceiver();
        }
    }

    public static boolean isPopUpShowing()
    {
        synchronized (lock)
        {
            return isShowing;
        }
    }

    private void setShowing(boolean showing)
    {
        synchronized (lock)
        {
            isShowing = showing;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (ownsShowing)
        {
            setShowing(false);
        }
        unregisterUpdateReceiver();
    }

    private void bindViews()
    {
        okButton = (TextView) findViewById(R.id.pushPopupDialog_okButton);
        cancelButton = (TextView) findViewById(R.id.pushPopupDialog_cancelButton);
        contentImage = (VolleyImageView) findViewById(R.id.pushPopupDialog_contentImg);
        contentText = (TextView) findViewById(R.id.pushPopupDialog_contentText);
    }

    private void setClickListeners()
    {
        okButton.setOnClickListener(buttonClickListener);
        cancelButton.setOnClickListener(buttonClickListener);
    }

    synchronized void showContent(Intent intent)
    {
        // Returns early when views were never bound, as in an instance that finished in onCreate.
        if (intent == null || contentText == null || contentImage == null)
        {
            return;
        }
        // Turns each literal backslash-n pair into a real line break; content is non-null because
        // callers check hasRequiredExtras first.
        String content = intent.getStringExtra("pushpopup_content").replaceAll("\\\\n", "\n");
        String imgUrl = intent.getStringExtra("pushpopup_imgurl");
        // A missing sequence stays 0 and is later sent as notification_id.
        pushSeq = intent.getLongExtra("pushpopup_seq", 0);

        contentText.setText(content);
        // A null URL hides the image; a failed load also hides it through PopUpImageListener.
        if (imgUrl != null)
        {
            contentImage.setVisibility(View.VISIBLE);
            contentImage.setImageUrl(imgUrl, new PopUpImageListener(this));
        }
        else
        {
            contentImage.setVisibility(View.GONE);
        }
    }

    boolean hasRequiredExtras(Intent intent)
    {
        boolean valid = false;
        if (intent != null)
        {
            String title = intent.getStringExtra("pushpopup_title");
            String content = intent.getStringExtra("pushpopup_content");
            String scheme = intent.getStringExtra("pushpopup_scheme");
            // Only null counts as missing, so empty strings pass.
            valid = !isMissing(title) && !isMissing(content) && !isMissing(scheme);
        }
        return valid;
    }

    private boolean isMissing(String content)
    {
        return content == null;
    }

    final void launchScheme()
    {
        // Reads the current intent, which PopUpUpdateReceiver may have replaced, so OK follows the
        // latest update.
        Intent intent = getIntent();
        if (intent == null)
        {
            return;
        }
        String scheme = intent.getStringExtra("pushpopup_scheme");
        if (scheme != null)
        {
            startActivity(createSchemeIntent(getApplicationContext(), scheme));
        }
    }

    private Intent createSchemeIntent(Context context, String scheme)
    {
        // Built like PushNotification's launch intent, but notification_id is the long pushSeq set
        // by showContent.
        Intent intent = new Intent(context, MainActivity.class);
        intent.setData(Uri.parse(scheme).buildUpon().appendQueryParameter("fromNotification", "true").build());
        intent.putExtra("notification_id", pushSeq);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private void registerUpdateReceiver()
    {
        IntentFilter filter = new IntentFilter("com.peldatia.android.linedeco.broadcast.pushpopupupdate");
        // The update comes from the app's own BasePushIntentService: since Android 13 the receiver says it is not exported.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(updateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(updateReceiver, filter);
        }
    }

    private void unregisterUpdateReceiver()
    {
        // An instance that finished in onCreate never registered the receiver; unregisterReceiver
        // then throws IllegalArgumentException, which is caught here.
        try
        {
            unregisterReceiver(updateReceiver);
        }
        catch (IllegalArgumentException e)
        {
            AppLog.debug(TAG, "not registered receiver");
        }
    }
}
