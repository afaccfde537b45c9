/*
 * Shows an age-tier coin limit and this month's cumulative coin total, and asks the user to
 * confirm or decline. The constructor fills every text from string resources in one pass and wires
 * both buttons to onClick, which runs the subclass hook and then dismisses.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.Mobile.wallpaper.R;

public abstract class OverchargeDialog extends Dialog implements View.OnClickListener {

    public OverchargeDialog(Context context, OverchargeLimit limit, double thisMonthBuyCumulativeCoin) {
        super(context, R.style.DialogTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is not cancelable, so back and outside touches do nothing and the user must
        // pick one of the two buttons.
        setCancelable(false);
        
        setContentView(R.layout.customdialog_for_overcharge_coins);

        Resources res = context.getResources();
        
        TextView titleTextView = (TextView) findViewById(R.id.overChargeDialog_titleTextView);
        TextView descTextView = (TextView) findViewById(R.id.overChargeDialog_descTextView);
        TextView amountTextView = (TextView) findViewById(R.id.overChargeDialog_amountTextView);
        TextView confirmTextView = (TextView) findViewById(R.id.overChargeDialog_confirmTextView);
        
        titleTextView.setText(R.string.android_overcharged_coins_title);
        // Format arguments are positional: the description gets age then amount, the amount line
        // gets the double total, and the confirm line gets only the age.
        descTextView.setText(res.getString(R.string.android_overcharged_coins_description, limit.getAge(), limit.getAmount()));
        amountTextView.setText(res.getString(R.string.android_overcharged_coins_cumulative_amount_of_month, thisMonthBuyCumulativeCoin));
        confirmTextView.setText(res.getString(R.string.android_overcharged_coins_confirm, limit.getAge()));

        TextView noButton = (TextView) findViewById(R.id.overChargeDialog_noButton);
        TextView yesButton = (TextView) findViewById(R.id.overChargeDialog_yesButton);

        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each hook runs before dismiss, so subclass code still sees the dialog showing.
        switch (v.getId()) {

            case R.id.overChargeDialog_noButton:
                onDecline();

                dismiss();
                break;

            case R.id.overChargeDialog_yesButton:
                onConfirm();

                dismiss();
                break;
        }
    }

    public abstract void onConfirm();

    public abstract void onDecline();
}
