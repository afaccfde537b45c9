/*
 * Binds rows of a selectable friend list and shows a short-lived tooltip. bindView checks each
 * friend's field b against three caller-supplied sets of mids. Selected friends are checked.
 * Disabled or preselected friends get a disabled checkbox and the other background colour, and
 * preselected ones also show a lock icon. Checkbox changes, lock taps and row taps go to listener
 * objects built with this adapter. showTooltip places one shared PopupWindow below or above an
 * anchor and posts refreshRunnable for 3000 ms later; dismissTooltip closes the popup and removes
 * that pending post.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.common.PlaceholderImageLoader;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.util.DisplayUtils;
import com.peldatia.android.linedeco.util.StringUtils;

import jp.elvivan.android.sdk.f.j;

import java.util.List;
import java.util.Set;

public class FriendAdapter extends LineFriendsAdapter {

    /**
     * A single popup is reused for every tooltip; showTooltip dismisses it before giving it new
     * content.
     */
    private PopupWindow popupWindow;
    private LayoutInflater layoutInflater;

    /**
     * Sets of mids are only read in this class, and bindView tests membership again on every bind.
     */
    private Set<String> selectedMids;
    private Set<String> disabledMids;
    private Set<String> preselectedMids;

    private Handler handler;

    FriendCheckStateListener checkListener;

    /**
     * showTooltip first calls dismissTooltip, which removes any earlier post, so at most one
     * delayed run is pending after a tooltip is shown.
     */
    Runnable refreshRunnable = new RefreshRunnable(this);

    public FriendAdapter(Context context, List<j> friends, Set<String> selectedMids, Set<String> disabledMids, Set<String> preselectedMids) {
        super(context, friends);
        this.selectedMids = selectedMids;
        this.disabledMids = disabledMids;
        this.preselectedMids = preselectedMids;

        layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        popupWindow = new PopupWindow(this.context);
        // With no popup background, only the speech-bubble drawable set on the layout is visible.
        popupWindow.setBackgroundDrawable(null);

        handler = new Handler();
    }

    public void setCheckListener(FriendCheckStateListener listener) {
        this.checkListener = listener;
    }

    @Override
    public void updateFriends(List<j> friends) {
        this.friends.clear();
        this.friends.addAll(friends);
        notifyDataSetChanged();
    }

    @Override
    protected void bindView(FriendViewHolder holder, j friend, final int position) {

        holder.nameView.setText(friend.c);

        // A blank d sends a null URL to the image view instead of calling getProfileImageUrl.
        boolean isDefaultImage = StringUtils.isBlank(friend.d);
        String profileImageUrl = isDefaultImage ? null : getProfileImageUrl(friend.d);

        PlaceholderImageLoader placeholder = new PlaceholderImageLoader(R.drawable.transparent, R.drawable.img_photo, null);

        holder.profileImage.setImageUrl(profileImageUrl, placeholder, true);

        final boolean isSelected = selectedMids.contains(friend.b);
        final boolean isPreselected = preselectedMids.contains(friend.b);
        // A preselected friend counts as disabled even when absent from disabledMids: with b only
        // in preselectedMids, the checkbox is disabled, the selected colour is used and the lock
        // shows.
        final boolean isDisabled = disabledMids.contains(friend.b) || isPreselected;

        // The listener is set before setChecked, so if setChecked changes the state it notifies
        // the listener for this friend, not one left from an earlier bind of a recycled view.
        holder.checkBox.setOnCheckedChangeListener(new ItemCheckedChangeListener(this, holder, friend));
        holder.checkBox.setChecked(isSelected);
        holder.checkBox.setEnabled(!isDisabled);

        // The colour depends only on the disabled state: enabled rows use item_color_notSelected
        // and disabled rows item_color_selected, whatever the checked state.
        if (!isDisabled) {
            holder.rowLayout.setBackgroundColor(resources.getColor(R.color.item_color_notSelected));
        } else {
            holder.rowLayout.setBackgroundColor(resources.getColor(R.color.item_color_selected));
        }

        holder.lockIcon.setVisibility(isPreselected ? View.VISIBLE : View.GONE);
        holder.lockIcon.setOnClickListener(new ViewClickListener(this));

        holder.rowLayout.setOnClickListener(new ProxyClickListener(this, holder));
    }

    /**
     * Opens the bubble below the anchor when the anchor's bottom is above invalidSpace (screen
     * height minus the share button height minus twice the anchor height), and above it otherwise.
     * Example: a 1920 px screen, a 150 px button and a 120 px anchor give 1530, so an anchor
     * ending at y=1600 gets the bubble above.
     */
    void showTooltip(View anchorView) {
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        Rect anchorRect = new Rect(location[0], location[1], location[0]
                + anchorView.getWidth(), location[1]
                + anchorView.getHeight());

        int offsetX = DisplayUtils.dipToPx(15);
        int offsetY = DisplayUtils.dipToPx(4);

        int buttonHeight = resources.getDimensionPixelOffset(R.dimen.line_share_button_height);

        int invalidSpace = DisplayUtils.getScreenHeight(context) - buttonHeight - anchorView.getHeight() * 2;

        // Closes any tooltip still showing, and cancels its pending run, before the popup is
        // reused.
        dismissTooltip();

        View tooltipRoot = layoutInflater.inflate(R.layout.linedeco_user_tooltip, null);
        LinearLayout layout = (LinearLayout) tooltipRoot.findViewById(R.id.linedeco_user_speechbubble_layout);
        FontTextView textView = (FontTextView) layout.findViewById(R.id.linedeco_user_speechbubble);

        // The layout is measured unconstrained so the popup size can be taken from its content
        // before it is shown.
        layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int speechbubble = context.getResources().getDimensionPixelOffset(R.dimen.invite_mission_linedeco_user_tooltip_arrow);
        int popupWidth = layout.getMeasuredWidth();
        // The arrow dimension is added to the height because the same amount is added as padding
        // around the text below.
        int popupHeight = layout.getMeasuredHeight() + speechbubble;

        if (invalidSpace > anchorRect.bottom) {
            textView.setPadding(0, speechbubble, 0, 0);
            layout.setBackgroundResource(R.drawable.img_speechbubble_3);
            popupWindow.setWidth(layout.getWidth());
            popupWindow.setContentView(layout);
            popupWindow.setWidth(popupWidth);
            popupWindow.setHeight(popupHeight);
            // With TOP|RIGHT gravity, x is measured from the right edge, so the bubble sits
            // offsetX in from it, and its top is offsetY below the anchor.
            popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.RIGHT, offsetX, anchorRect.bottom + offsetY);
        } else {
            textView.setPadding(0, 0, 0, speechbubble);

            layout.setBackgroundResource(R.drawable.img_speechbubble_2);
            popupWindow.setContentView(layout);
            popupWindow.setWidth(popupWidth);
            popupWindow.setHeight(popupHeight);
            // y is the anchor top minus the gap and the full popup height, so the popup ends just
            // above the anchor.
            popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.RIGHT, offsetX, anchorRect.top - offsetY - popupHeight);
        }

        scheduleDismiss();
    }

    private void scheduleDismiss() {
        // refreshRunnable runs on the handler's thread after 3000 ms unless dismissTooltip removes
        // it first.
        handler.postDelayed(refreshRunnable, 3000);
    }

    public void dismissTooltip() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            handler.removeCallbacks(refreshRunnable);
        }
    }
}
