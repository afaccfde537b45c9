/*
 * Draws an invite-progress strip with these parts: a background bar, four dots (one at the start,
 * two at threshold positions and one at the end), a progress bar sized by the current count, and a
 * number label over each dot. It also shows the current and total count texts. Callers must call
 * setMissionFriendCount and setTotalInviteCount before setCurrentInviteCount, because
 * setCurrentInviteCount rebuilds everything from missionFriendCounts and unitWidth. The thresholds
 * array needs at least three entries, since the dot and label loops read indices 0 to 2.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.util.DisplayUtils;

import java.util.ArrayList;

/**
 * 친구추천 미션 현황 View
 */
public class EventMissionStatusView extends RelativeLayout {
    private Context context;

    private RelativeLayout statusBarLayer;

    private FontTextView currentCountView;
    private FontTextView totalCountView;

    private int currentInviteCount;
    private int totalInviteCount;

    /**
     * Entries 0 and 1 position dots 1 and 2. Entry 2 only supplies the last label's text, because
     * dot 3 sits at barWidth.
     */
    private int[] missionFriendCounts;
    
    /**
     * 상태바에 있는 점들
     */
    private ArrayList<ImageView> barViews;

    /**
     * 상태바에 있는 라벨들
     */
    private ArrayList<FontTextView> labelViews;
    
    /**
     * 상태바의 길이
     */
    private int barWidth;

    /**
     * 1명 간격 폭
     */
    private int unitWidth;

    /**
     * 프로그래스바
     */
    private ImageView progressBar;


    public EventMissionStatusView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public EventMissionStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public EventMissionStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        if( inflater != null ) {
            inflater.inflate(R.layout.view_event_mission_status, this);

            currentCountView = (FontTextView)findViewById(R.id.event_invited_status_current_count);
            totalCountView = (FontTextView)findViewById(R.id.event_invited_status_total_count);
            statusBarLayer = (RelativeLayout)findViewById(R.id.event_status_bar_layer);
            barViews = new ArrayList<ImageView>(4);
            labelViews = new ArrayList<FontTextView>(4);
        }

        // barWidth is read here from the dimension resource. setTotalInviteCount derives unitWidth
        // from it, so it must already be set, and the constructor ensures that.
        barWidth = getContext().getResources().getDimensionPixelOffset(R.dimen.invite_mission_status_bar_width);
    }

    /**
     * Children are cleared and re-added in the same order each time, and later children draw over
     * earlier ones: background first, then dots, then the progress bar, with labels on top.
     */
    private void refresh() {
        statusBarLayer.removeAllViews();
        barViews.clear();
        labelViews.clear();

        addBackgroundBar();
        addBars();
        addProgressBar();
        addLabels();
    }

    private void addLabels() {
        // A throwaway dot view is measured unconstrained to get the dot drawable's intrinsic size.
        // Each label gets that same box, so it sits centred over its dot.
        final ImageView targetView = new ImageView(context);
        targetView.setBackgroundResource(R.drawable.bg_round_b);
        targetView.measure(0, 0);
        for(int i = 0; i < 4; i++) {
            FontTextView labelView = new FontTextView(context);
            labelView.setFont(FontFamily.LINE, FontWeight.REGULAR);
            labelView.setIncludeFontPadding(false);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            labelView.setGravity(Gravity.CENTER);
            labelView.setText(String.valueOf(i == 0 ? 0 : missionFriendCounts[i - 1]));

            // Label 0 always counts as reached. The others count as reached once
            // currentInviteCount meets their threshold.
            if (i != 0 && missionFriendCounts[i - 1] > currentInviteCount) {
                //레이블 텍스트는 진행바 옆에서만 하이라이트 되도록
                labelView.setTextColor(Color.parseColor("#99000000"));
            } else {
                labelView.setTextColor(Color.parseColor("#ffffff"));
            }

            labelView.setLayoutParams(createBarParams(i, targetView.getMeasuredWidth(), targetView.getMeasuredHeight()));
            labelViews.add(labelView);
            statusBarLayer.addView(labelView);
        }
    }

    private void addBars() {
        for(int i = 0; i < 4; i++) {
            ImageView targetView = new ImageView(context);
            if (i != 0 && missionFriendCounts[i - 1] > currentInviteCount) {
                //점들은 현재 친구수에 도달한 것만 hilight
                targetView.setBackgroundResource(R.drawable.bg_round_w);
            } else {
                targetView.setBackgroundResource(R.drawable.bg_round_b);
            }

            targetView.setLayoutParams(createBarParams(i, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            barViews.add(targetView);
            statusBarLayer.addView(targetView);
        }
    }

    /**
     * The left margin puts index 0 at 0, indices 1 and 2 at their threshold times unitWidth, and
     * index 3 at the full barWidth. Example: barWidth 300 and a total of 10 give unitWidth 30, so
     * thresholds {3, 6, 10} give margins 0, 90, 180 and 300.
     */
    private RelativeLayout.LayoutParams createBarParams(int index, int width, int height) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        int margin = 0;
        if(index == 1 || index == 2) {
            margin = missionFriendCounts[index - 1] * unitWidth;
        } else if(index == 3) {
            margin = barWidth;
        }

        params.setMargins(margin, 0, 0, 0);
        return params;
    }

    private void addBackgroundBar() {
        //배경 (프로그래스 바)
        ImageView backgroundBar = new ImageView(context);
        // The same width as barWidth, offset by the bubble radius and centred vertically in the
        // layer.
        int backgroundBarWidth = context.getResources().getDimensionPixelOffset(R.dimen.invite_mission_status_bar_width);
        int backgroundBarHeight = DisplayUtils.dipToPx(15.0f);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(backgroundBarWidth, backgroundBarHeight);
        layoutParams.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.invite_status_bubble_radius),
                0, 0, 0);
        //프로그래스 바 영역의 센터에 배경색상 영역이 있다.
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backgroundBar.setLayoutParams(layoutParams);
        backgroundBar.setBackgroundColor(Color.parseColor("#ffffff"));
        statusBarLayer.addView(backgroundBar);
    }

    private void addProgressBar() {
        progressBar = new ImageView(context);
        int barWidth = this.barWidth;

        // The bar stays at full width once the current count reaches the total. Below that, its
        // width is unitWidth times the count. Example: unitWidth 30 and 4 invites give 120 px.
        if( totalInviteCount > currentInviteCount) {
            barWidth = unitWidth * currentInviteCount;
        }

        int barHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.invite_mission_status_progress_bar_height);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(barWidth, barHeight);
        layoutParams.setMargins(getContext().getResources().getDimensionPixelOffset(R.dimen.invite_status_bubble_radius),
                DisplayUtils.dipToPx(6.5f), 0, 0);
        progressBar.setLayoutParams(layoutParams);
        progressBar.setBackgroundColor(Color.parseColor("#0197ff"));
        statusBarLayer.addView(progressBar);
    }
    
    public void setTotalInviteCount(int inviteCount) {
        totalInviteCount = inviteCount;
        // Integer division: 300 px over 7 invites gives 42 and drops the remainder. A total of 0
        // throws ArithmeticException. Nothing is redrawn here; the next setCurrentInviteCount
        // redraws.
        unitWidth = barWidth / totalInviteCount;
        totalCountView.setText("/" + totalInviteCount);
    }

    public void setCurrentInviteCount(int inviteCount) {
        currentInviteCount = inviteCount;
        // Updates the count text and then rebuilds the whole strip.
        currentCountView.setText(String.valueOf(currentInviteCount));

        refresh();
    }

    public void setMissionFriendCount(int[] friendsArr) {
        this.missionFriendCounts = friendsArr;
    }
}
