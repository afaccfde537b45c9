/*
 * Builds and shows custom-view toasts by inflating a layout, filling its text views and handing
 * the view to a new Toast with a fixed gravity and duration. Each method takes an Activity or
 * Context and follows the same order: inflate, fill, configure, show. None of them returns the
 * toast. Two methods size the text view from dp arguments scaled by the R.dimen.dp resource; the
 * others keep the layout's sizes and switch views on or off by flags.
 */
package com.peldatia.android.linedeco.util;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.bean.serverapi.BaseWidgetPack;

public class ToastHelper {

    /**
     * Shows a short, vertically centred toast whose text view is resized to heightDp by widthDp
     * scaled units.
     */
    public static void showCustomToast(Activity activity, String message, int heightDp, int widthDp) {
        LayoutInflater li = activity.getLayoutInflater();
        // The view is inflated with a null parent, and the cast below requires the text view's
        // layout params to be RelativeLayout.LayoutParams.
        View toastLayout = li.inflate(R.layout.custom_toast_layout, null);
        TextView textView = (TextView) toastLayout.findViewById(R.id.customToast_textView);
        textView.setText(message);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        // Converts dp to pixels through getDimension; for example, heightDp 40 with a factor of
        // 3.0 gives 120 px, truncated to an int.
        layoutParams.height = (int) (heightDp * getDp(activity));
        layoutParams.width = (int) (widthDp * getDp(activity));
        textView.setLayoutParams(layoutParams);

        // The inflated layout is attached with setView on a new Toast, so the custom view is what
        // gets displayed.
        Toast toast = new Toast(activity);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastLayout);
        toast.show();
    }

    /**
     * Sizes the view the same way as showCustomToast, but works from any Context through the
     * inflater service and shows a long toast at the bottom.
     */
    public static void showBottomToast(Context context, String message, int heightDp, int widthDp) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View toastLayout = layoutInflater.inflate(R.layout.custom_toast_layout, null);
        TextView textView = (TextView) toastLayout.findViewById(R.id.customToast_textView);
        textView.setText(message);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.height = (int) (heightDp * getDp(context));
        layoutParams.width = (int) (widthDp * getDp(context));
        textView.setLayoutParams(layoutParams);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastLayout);
        toast.show();
    }

    public static void showLineShareToast(Activity activity, String upperText, String belowText, boolean removeBelow) {
        LayoutInflater li = activity.getLayoutInflater();
        View toastLayout = li.inflate(R.layout.custom_lineshare_toast_layout, null);
        ((TextView) toastLayout.findViewById(R.id.customLineShareToast_upperText)).setText(upperText);

        TextView belowTextView = (TextView) toastLayout.findViewById(R.id.customLineShareToast_belowText);
        // GONE hides the lower text so it takes no space, and belowText is then ignored.
        if (removeBelow) {
            belowTextView.setVisibility(View.GONE);
        } else {
            belowTextView.setText(belowText);
        }

        Toast toast = new Toast(activity);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastLayout);
        toast.show();
    }

    public static void showPurchaseToast(final Activity activity, final BaseDeco baseDeco) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View toastLayout = layoutInflater.inflate(R.layout.custom_toast_after_purchase, null);

        TextView titleTextView = (TextView) toastLayout.findViewById(R.id.afterPurchaseToast_titleTextView);
        titleTextView.setText(activity.getString(R.string.android_purchase_toast_purchase_done));

        TextView contentTextView = (TextView) toastLayout.findViewById(R.id.afterPurchaseToast_contentTextView);
        // Only themes and widget packs get content text; other BaseDeco types, or null, leave the
        // layout's default text.
        if (baseDeco instanceof BaseTheme) {
            contentTextView.setText(activity.getString(R.string.android_purchase_toast_use_button_decopack));
        } else if (baseDeco instanceof BaseWidgetPack) {
            contentTextView.setText(activity.getString(R.string.android_purchase_toast_use_button_widget_2));
        }

        TextView tailTextView = (TextView) toastLayout.findViewById(R.id.afterPurchaseToast_tailTextView);
        // Wraps the no-expiry string in parentheses, so text X becomes (X).
        tailTextView.setText("(" + activity.getString(R.string.android_purchase_toast_no_expiry_date) + ")");

        Toast toast = new Toast(activity);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastLayout);
        toast.show();
    }

    /**
     * Uses the same layout as showBonusPointsToast but fills only the middle and bottom texts; the
     * top text keeps the layout's default.
     */
    public static void showBonusToast(Activity activity, int stringResId) {
        LayoutInflater li = activity.getLayoutInflater();
        View toastLayout = li.inflate(R.layout.custom_event_bonus_points_toast_layout, null);
        TextView middleTextView = (TextView) toastLayout.findViewById(R.id.customBonusPointsToast_middleText);
        // Html.fromHtml lets the string resource carry markup such as bold tags.
        middleTextView.setText(Html.fromHtml(activity.getString(R.string.android_toast_event_bonus_points_message)));
        TextView bottomTextView = (TextView) toastLayout.findViewById(R.id.customBonusPointsToast_bottomText);
        bottomTextView.setText(activity.getString(stringResId));

        Toast toast = new Toast(activity);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastLayout);
        toast.show();
    }


    public static void showBonusPointsToast(Activity activity, String topText,  boolean showMiddle, boolean showBottom, String bottomText) {
        LayoutInflater li = activity.getLayoutInflater();
        View toastLayout = li.inflate(R.layout.custom_event_bonus_points_toast_layout, null);
        TextView topTextView = (TextView) toastLayout.findViewById(R.id.customBonusPointsToast_topText);
        topTextView.setText(topText);

        TextView middleTextView = (TextView) toastLayout.findViewById(R.id.customBonusPointsToast_middleText);
        // Visibility is set in both branches, so the result does not depend on the layout's
        // default visibility.
        if (showMiddle) {
            middleTextView.setVisibility(View.VISIBLE);
            middleTextView.setText(Html.fromHtml(activity.getString(R.string.android_toast_event_bonus_points_message)));
        } else {
            middleTextView.setVisibility(View.GONE);
        }

        TextView bottomTextView = (TextView) toastLayout.findViewById(R.id.customBonusPointsToast_bottomText);
        if (showBottom) {
            bottomTextView.setVisibility(View.VISIBLE);
            bottomTextView.setText(bottomText);
        } else {
            bottomTextView.setVisibility(View.GONE);
        }

        Toast toast = new Toast(activity);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastLayout);
        toast.show();
    }

    /**
     * Returns the R.dimen.dp resource in pixels, which callers use as a pixels-per-dp factor.
     */
    private static float getDp(Context context) {
        return context.getResources().getDimension(R.dimen.dp);
    }
}
