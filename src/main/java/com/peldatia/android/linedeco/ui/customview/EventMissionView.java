/*
 * A card for one step of a three-step invite mission: it inflates its layout into itself, reads a
 * title and a step number from XML attributes, and shows the step's image, invite count and reward
 * text. The step (1 to 3) indexes three parallel static arrays, and the completed flag chooses
 * between two image-and-color sets in updateColors. Set the step before calling setMissionComplete
 * or setReward, since both read it, and setMissionStep on its own redraws nothing.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.StyleableResources;

public class EventMissionView extends RelativeLayout {
    /**
     * The three arrays are parallel and indexed by missionStep - 1, so step 2 uses element 1 of
     * each; adding a step means adding an entry to all three.
     */
    private static int[] missionImages = {R.drawable.img_mission1, R.drawable.img_mission2, R.drawable.img_mission3};
    private static int[] missionCompletedImages = {R.drawable.img_mission1_completed, R.drawable.img_mission2_completed, R.drawable.img_mission3_completed};
    private static int[] missionRewardStrings = {R.string.android_event_mission_1_reward_point, R.string.android_event_mission_2_reward_point, R.string.android_event_mission_3_reward_point};

    private ImageView stepImageView;
    private FontTextView stepText;
    private FontTextView inviteCountText;
    private FontTextView rewardText;

    private int missionStep;
    private boolean missionComplete;

    public EventMissionView(Context context) {
        super(context);
        initViews();
    }

    public EventMissionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EventMissionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Views are looked up before the attributes are applied, because applyAttributes writes
        // the title into stepText and recolors through those views.
        initViews();
        applyAttributes(attrs, defStyleAttr);
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null) {
            inflater.inflate(R.layout.view_event_mission, this);

            stepText = (FontTextView) findViewById(R.id.mission_step);
            inviteCountText = (FontTextView) findViewById(R.id.mission_invite_count);
            stepImageView = (ImageView) findViewById(R.id.mission_step_image_view);
            // At this point missionStep is still 0 and rewardText is not yet found, so this call
            // changes nothing; the null check on rewardText inside updateColors keeps it harmless.
            updateColors();
            rewardText = (FontTextView) findViewById(R.id.mission_reward);
        }
    }

    private void applyAttributes(AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray styleAttrs = getContext().obtainStyledAttributes(attrs,
                    StyleableResources.EventMissionView, defStyle, 0);

            String title = styleAttrs.getString(R.styleable.EventMissionView_missionTitle);
            // The step's default of 0 is outside 1 to 3, so updateColors then leaves the image and
            // colors as the layout set them.
            missionStep = styleAttrs.getInt(R.styleable.EventMissionView_missionStep, 0);

            updateColors();

            styleAttrs.recycle();

            stepText.setText(title);
        }
    }

    private void updateColors() {
        // A step outside 1 to 3 skips every change instead of indexing past the arrays; the
        // completed branch sets the completed image and a muted palette, the other branch the
        // active image and palette.
        if (missionStep >= 1 && missionStep <= 3) {
            if (missionComplete) {
                stepImageView.setImageResource(missionCompletedImages[missionStep - 1]);
                stepText.setTextColor(Color.parseColor("#313131"));
                inviteCountText.setTextColor(Color.parseColor("#aeaeae"));
                if (rewardText != null) {
                    rewardText.setTextColor(Color.parseColor("#b3b3b3"));
                }
            } else {
                stepImageView.setImageResource(missionImages[missionStep - 1]);
                stepText.setTextColor(Color.parseColor("#424242"));
                inviteCountText.setTextColor(Color.parseColor("#10c257"));
                if (rewardText != null) {
                    rewardText.setTextColor(Color.parseColor("#ff6600"));
                }
            }
        }
    }

    public void setMissionStep(int step) {
        // This only stores the step. The image and colors change on the next setMissionComplete
        // call, and setReward reads the step directly.
        missionStep = step;
    }

    public void setMissionComplete(boolean missionComplete) {
        this.missionComplete = missionComplete;
        updateColors();
    }

    public void setInviteCount(int count) {
        if (inviteCountText != null) {
            inviteCountText.setText(getResources()
                    .getString(R.string.android_event_mission_invte_count, count));
        }
    }

    public void setReward(int reward) {
        // With step 3 and reward 500, the third reward string is formatted with 500; any step
        // outside 1 to 3 leaves the reward text unchanged.
        if (missionStep >= 1 && missionStep <= 3) {
            if (rewardText != null) {
                rewardText.setText(getResources()
                        .getString(missionRewardStrings[missionStep - 1], reward));
            }
        }
    }

    public void setTitle(String title) {
        if (stepText != null) {
            stepText.setText(title);
        }
    }
}
