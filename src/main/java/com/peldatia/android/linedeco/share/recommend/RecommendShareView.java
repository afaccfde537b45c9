/*
 * Inflates the recommend share layout and offers setters for its message bar, cancel button, tip
 * row and app icon row. Each icon is an AppIconView of fixed dp size. App icons and the see-all
 * icon share two click handlers that read the listener field when tapped, so a listener set after
 * the icons are added still gets the clicks.
 */
package com.peldatia.android.linedeco.share.recommend;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.util.ScreenUtil;

/**
 * 추천 공유창 팝업을 구현한 View
 */
public class RecommendShareView extends RelativeLayout {
    public static final String TAG = RecommendShareView.class.getSimpleName();

    /**
     * Read by the icon click handlers at tap time; while it is null, icon taps do nothing.
     */
    RecommendShareListener listener;

    private RelativeLayout messageBarTextLayout;
    private TextView largeMessageText;
    private TextView smallMessageText;
    private ImageView messageBarIcon;
    private ImageView cancelButton;
    private LinearLayout shareAppListLayout;
    private DisplayMetrics displayMetrics;
    private RelativeLayout tipLayout;
    private TextView tipText;

    /**
     * Each handler holds this view rather than a listener, and one instance serves every icon of
     * its kind.
     */
    private OnClickListener appClickListener = new AppIconClickListener(this);
    private OnClickListener seeAllClickListener = new SeeAllClickListener(this);

    public RecommendShareView(Context context) {
        super(context);
        initViews();
    }

    public RecommendShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RecommendShareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Every constructor calls this, so the layout is inflated whether the view is made in code or
     * from XML.
     */
    private void initViews() {
        displayMetrics = getContext().getResources().getDisplayMetrics();
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.view_recommend_share, this, true);

        messageBarTextLayout = (RelativeLayout) findViewById(R.id.recommendShareView_messageBarTextLayout);
        shareAppListLayout = (LinearLayout) findViewById(R.id.recommendShareView_shareAppListLayout);
        largeMessageText = (TextView) findViewById(R.id.recommendShareView_messageBarLargeTextView);
        smallMessageText = (TextView) findViewById(R.id.recommendShareView_messageBarSmallTextView);
        messageBarIcon = (ImageView) findViewById(R.id.recommendShareView_messageBarIcon);
        cancelButton = (ImageView) findViewById(R.id.recommendShareView_cancelButton);
        tipLayout = (RelativeLayout) findViewById(R.id.recommendShareView_tipLayout);
        tipText = (TextView) findViewById(R.id.recommendShareView_tipText);
    }

    public void setLargeMessage(String message) {
        largeMessageText.setText(message);
    }

    public void setSmallMessage(String message) {
        smallMessageText.setText(message);
    }

    public void setMessageBarIcon(int resId) {
        messageBarIcon.setImageResource(resId);
    }

    public void hideSmallMessage() {
        smallMessageText.setVisibility(GONE);
    }

    public void applyCompactMessageBar() {
        // The cast requires RelativeLayout params on the message text layout; its left margin
        // becomes 18 dp and the icon is removed from layout with GONE.
        RelativeLayout.LayoutParams params = (LayoutParams) messageBarTextLayout.getLayoutParams();
        params.setMargins(ScreenUtil.dpToPx(18.0), 0, 0, 0);
        messageBarTextLayout.setLayoutParams(params);
        messageBarIcon.setVisibility(GONE);
    }

    /**
     * 공유 앱 아이콘을 추가한다.
     */
    public void addAppIcon(ResolveInfo ri) {
        AppIconView appIcon = new AppIconView(getContext());
        // setIcon loads the image and label through the package manager and stores the ResolveInfo
        // that the click handler later passes on.
        appIcon.setIcon(ri);
        addIconView(appIcon, appClickListener);
    }

    public void addSeeAllIcon() {
        // This icon gets no ResolveInfo; its handler never reads one and only calls onSeeAll.
        AppIconView appIcon = new AppIconView(getContext());
        appIcon.setIconImage(getContext().getResources()
                                         .getDrawable(R.drawable.share_seeall));
        appIcon.setIconTitle(getContext().getString(R.string.android_see_all));
        addIconView(appIcon, seeAllClickListener);
    }

    private void addIconView(final AppIconView appIcon, OnClickListener listener) {
        // Each icon is 66 by 84 dp, for example 132 by 168 px at density 2.0.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dpToPx(66), dpToPx(84));

        int childCount = shareAppListLayout.getChildCount();
        // Only icons after the first get a 20 dp left margin, so the gaps fall between icons and
        // not before the first.
        if (childCount > 0) {
            layoutParams.setMargins(dpToPx(20), 0, 0, 0);
        }
        appIcon.setLayoutParams(layoutParams);
        appIcon.setClickable(true);
        appIcon.setOnClickListener(listener);

        shareAppListLayout.addView(appIcon);
    }

    public void setRecommendShareViewListener(RecommendShareListener listener) {
        this.listener = listener;
    }

    public void setOnClickCancelButtonListener(OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    /**
     * The click listener goes on the whole tip row, not only on its text.
     */
    public void showTip(String tip, OnClickListener tipListener) {
        tipLayout.setVisibility(VISIBLE);
        tipLayout.setOnClickListener(tipListener);
        tipText.setText(tip);
    }

    private int dpToPx(double dp) {
        // The cast truncates, so 66 dp at density 1.33 gives 87 px rather than 88.
        return (int) (this.displayMetrics.density * dp);
    }
}
