/*
 * Base activity that wraps every content view in a shared action-bar layout and builds the bar's
 * title and buttons from ViewStubs on first request. All three setContentView overloads end in
 * inflating activity_actionbar and adding the view to its content container, while detail screens
 * use a separate layout. setupActionBar attaches a ScrollFadeHost that fades the bar background,
 * title and shadow as a list scrolls, and that helper is released before replacement and on
 * destroy. Analytics sessions start in onStart and end in onStop, and a main-looper Handler runs
 * delayed update tasks.
 */
package com.peldatia.android.linedeco.ui.deco;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.share.BackgroundLoader;
import com.peldatia.android.linedeco.ui.common.bricklist.ScrollNotifier;
import com.peldatia.android.linedeco.ui.customview.FontFamily;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.customview.FontWeight;
import com.peldatia.android.linedeco.ui.customview.ScrollFadeHost;

/**
 * 액션바를 가진 액티비티의 기반 클래스
 */
public abstract class BaseActionBarActivity extends BaseFragmentActivity {
    // Title 텍스트뷰
    private FontTextView titleView;
    // 포인트값이 표시되는 버튼
    private ImageView pointButton;
    // 공유버튼
    private ImageView shareButton;
    // 메시지보내기 버튼
    private TextView sendButton;
    // 충전하기 버튼
    private TextView chargeButton;
    // 적용버튼
    private FontTextView applyButton;
    private Handler handler;
    private ScrollFadeHost actionBarHelper;

    @Override
    protected void onStart() {
        super.onStart();
        FlurryTracker.trackInBackground(this, "YOUR_FLURRY_API_KEY");
        FlurryTracker.startSession(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryTracker.endSession();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is bound to the main looper, so delayed tasks posted through postDelayedTask
        // run on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void setContentView(int layoutResId) {
        // Inflating with a null parent drops the root's layout params from XML, so the next
        // overload supplies full-size params instead.
        View view = getLayoutInflater().inflate(layoutResId, null);
        setContentView(view);
    }

    @Override
    public void setContentView(View view) {
        // Uses full-size LinearLayout params with weight 1; a caller that needs other params can
        // use the two-argument overload directly.
        setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
    }

    public void clearContentView() {
        // The null view skips the add step, leaving only the bare action-bar frame with no
        // content.
        setContentView(null);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        // Every call replaces the whole window content with a fresh action-bar layout, so any
        // earlier content view is discarded.
        super.setContentView(R.layout.activity_actionbar);
        if (view != null) {
            ViewGroup content = (ViewGroup) findViewById(R.id.content);
            content.addView(view, layoutParams);
        }
    }

    protected void setDetailContentView(int layoutResId) {
        View view = getLayoutInflater().inflate(layoutResId, null);
        if (view != null) {
        	// Detail screens use activity_actionbar_for_detail, and the view is inserted at index
        	// 0 so it comes first among the container's children and children from the layout draw
        	// over it.
        	super.setContentView(R.layout.activity_actionbar_for_detail);
        	ViewGroup content = (ViewGroup) findViewById(R.id.content);
        	RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			content.addView(view, 0, lParams);
		}
	}
    
    public void setupActionBar(ScrollNotifier listView, int abHeight, int sHeight) {
        // Releases the helper from an earlier call before building a new one, so an old list is no
        // longer tracked.
        onDismissed();
        actionBarHelper = new ScrollFadeHost();
        actionBarHelper.addFadeView(findViewById(R.id.aa_actionBarBackground));
        actionBarHelper.addFadeView(findViewById(R.id.layout_title));
        actionBarHelper.addFadeView(findViewById(R.id.action_bar_shadow));
        actionBarHelper.attach(listView, abHeight, sHeight);
    }

    /**
     * Releases the helper but leaves the field set, so a later call releases the same helper
     * again.
     */
    private void onDismissed() {
        if (actionBarHelper != null) {
            actionBarHelper.release();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onDismissed();
    }

    public View getActionBarView() {
        return findViewById(R.id.aa_actionBar);
    }

    public void setTitleStyle(FontFamily family, FontWeight weight) {
        getTitleView().setFont(family, weight);
    }

    @Override
    public void setTitle(CharSequence title) {
        // A null or empty title hides the title view instead of showing blank text; the stub is
        // still inflated by getTitleView. setSelected(true) gives the text view the selected state
        // that marquee scrolling needs if its layout enables it.
        if (TextUtils.isEmpty(title)) {
            getTitleView().setVisibility(View.GONE);
        } else {
            getTitleView().setText(title);
            getTitleView().setVisibility(View.VISIBLE);
            getTitleView().setSelected(true);
        }
    }

    /**
     * The size is in raw pixels, not scaled units. The view is shown here, but setTitle hides it
     * again when the title is empty.
     */
    public void setTitleWithSize(CharSequence title, float size) {
        if (getTitleView() != null) {
            getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            getTitleView().setVisibility(View.VISIBLE);
        }
        setTitle(title);
    }

    public FontTextView getTitleView() {
        if (titleView == null) {
            // ViewStub.inflate removes the stub from the hierarchy, so it can only be found and
            // inflated once; the cached field keeps later calls from looking it up again.
            titleView = (FontTextView) ((ViewStub) findViewById(R.id.aa_textView_title_viewStub)).inflate();
            titleView.setDrawingCacheEnabled(true); // for cache
        }

        return titleView;
    }

    /**
     * 포인트값이 표시되는 버튼을 돌려준다.
     */
    public ImageView getPointButton() {
        if (pointButton == null) {
            pointButton = (ImageView) ((ViewStub) findViewById(R.id.aa_button_point_viewStub)).inflate();
        }
        return pointButton;
    }

    /**
     * The custom drawable from BackgroundLoader is applied only on first inflation; if it returns
     * null, the image from the layout stays.
     */
    public ImageView getShareButton() {
        if (shareButton == null) {
            shareButton = (ImageView) ((ViewStub) findViewById(R.id.aa_button_share_viewStub)).inflate();
            Drawable shareButtonImage = BackgroundLoader.getShareDrawable(getApplicationContext());
            if (shareButtonImage != null) {
                shareButton.setImageDrawable(shareButtonImage);
            }
        }
        return shareButton;
    }

    /**
     * Unlike getShareButton, this reapplies the BackgroundLoader drawable on every call, so a
     * changed drawable is picked up even after the button already exists.
     */
    public void inflateShareButton() {
        if (shareButton == null) {
            shareButton = (ImageView) ((ViewStub) findViewById(R.id.aa_button_share_viewStub)).inflate();
        }

        Drawable shareButtonImage = BackgroundLoader.getShareDrawable(getApplicationContext());
        if (shareButtonImage != null) {
            shareButton.setImageDrawable(shareButtonImage);
        }
    }

    /**
     * Each call posts a new DelayedUpdateRunnable without cancelling earlier ones, so repeated
     * calls queue several updates. The handler is created here if onCreate has not yet run.
     */
    public void postDelayedTask(long milliseconds) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(new DelayedUpdateRunnable(this), milliseconds);
    }

    public TextView getChargeButton() {
        if (chargeButton == null) {
            chargeButton = (TextView) ((ViewStub) findViewById(R.id.aa_button_charge_viewStub)).inflate();
        }
        return chargeButton;
    }

    public TextView getSendButton() {
        if (sendButton == null) {
            sendButton = (TextView) ((ViewStub) findViewById(R.id.aa_button_send_viewStub)).inflate();
        }
        return sendButton;
    }

    public FontTextView getApplyButton() {
        if (applyButton == null) {
            applyButton = (FontTextView) ((ViewStub) findViewById(R.id.aa_button_apply_viewStub)).inflate();
        }
        return applyButton;
    }
    
    /**
     * Layouts without an action_bar_shadow view are ignored; visibility takes View.VISIBLE,
     * INVISIBLE or GONE.
     */
    public void setShadowVisibility(int visibility) {
    	View shadowView = findViewById(R.id.action_bar_shadow);
    	if (shadowView != null) {
    		shadowView.setVisibility(visibility);
    	}
    }
}
