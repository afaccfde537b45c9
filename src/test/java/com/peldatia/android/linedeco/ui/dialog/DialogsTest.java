/*
 * Builds each dialog on a fresh bare Activity, shows it, and reads its shown texts from the
 * window's decor view. It clicks its buttons or rows and counts callbacks through one-element
 * arrays set by lambdas. The purchase dialog test signs in first, so the user has a balance to
 * show. The report test uses a FragmentActivity, because the report dialog is a fragment that
 * needs a fragment manager.
 */
package com.peldatia.android.linedeco.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.ui.common.Views;
import com.peldatia.android.linedeco.ui.main.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest extends WithContentServer {

    private Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void purchaseDialogShowsTheBalanceAndTakesTheAnswer() throws Exception {
        // signing in passes the terms of paid service (JoinAgreementDialog)
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        // The tap opens the agreement dialog; accepting it lets the sign-in finish.
        login.findViewById(R.id.login_line_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.joinAgreementDialog_yesButton).performClick();
        assertTrue(Views.waitFor(() -> SessionManager.isLoggedIn() && login.isFinishing()));

        final int[] confirmed = {0};
        // An anonymous subclass counts confirmations by overriding onConfirm.
        PurchaseDialog dialog = new PurchaseDialog(activity(), PurchaseMode.CHECK_PURCHASE, DecoType.THEME) {
            @Override
            public void onConfirm() {
                confirmed[0]++;
            }
        };
        // The message is set before show(), so the first display already carries the product name.
        dialog.showPurchaseMessage(DecoType.THEME, "Cats");
        dialog.show();
        // The balance may be filled in after the dialog appears, so the text is waited for.
        String balance = String.valueOf(SessionManager.getUser().getCoinCount());
        assertTrue(Views.waitFor(() -> Views.texts(dialog.getWindow().getDecorView()).contains(balance)));
        assertTrue(Views.texts(dialog.getWindow().getDecorView()).contains("Buy Cats Themes?"));

        // One yes tap must confirm exactly once, mark yes as clicked and close the dialog.
        dialog.findViewById(R.id.purchaseDialog_yesButton).performClick();
        assertEquals(1, confirmed[0]);
        assertTrue(dialog.isYesClicked());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void errorDialogTellsWhatWentWrong() {
        ErrorDialog dialog = new ErrorDialog(activity());
        dialog.showError(ErrorType.INTERNAL_SERVER_ERROR);
        final int[] pressed = {0};
        // The listener stores its which argument, so the check passes only if the dialog hands it
        // BUTTON_POSITIVE, which is -1.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", (d, which) -> pressed[0] = which);
        dialog.show();
        List<String> shown = Views.texts(dialog.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("A server error occurred. Please try again later.") && shown.contains("OK"));
        // Resource id as spelled in the layout.
        dialog.findViewById(R.id.button_positivie).performClick();
        assertEquals(DialogInterface.BUTTON_POSITIVE, pressed[0]);
        // Only the positive button was set, so the negative one stays hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.button_negative).getVisibility());
    }

    @Test
    public void contactDialogListsItsRowsAndCancels() {
        ContactDialog dialog = new ContactDialog(activity(), "Contact us");
        dialog.addItem(new ContactMenuItem("FAQ", -1));
        dialog.addItem(new ContactMenuItem("General inquiry", -1));
        final List<Integer> picked = new ArrayList<>();
        dialog.setOnItemClickListener((parent, view, position, id) -> picked.add(position));
        final int[] cancelled = {0};
        dialog.setConfirmCallback(() -> cancelled[0]++);
        dialog.show();

        ListView list = (ListView) dialog.findViewById(R.id.listDialog_appListView);
        // measure(0, 0) is unspecified in both directions; with the layout this creates row views,
        // so getChildAt(1) exists.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the second row; picking a row records it and leaves the dialog open.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(List.of(1), picked);
        assertTrue(dialog.isShowing());

        // Cancel runs the confirm callback once and closes the dialog.
        dialog.findViewById(R.id.listDialog_cancelButton).performClick();
        assertEquals(1, cancelled[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loadingDialogShowsDoneThenClosesAndCallsBack() throws Exception {
        LoadingDialog dialog = new LoadingDialog(activity(), "Applying");
        dialog.show();
        final int[] completed = {0};
        // Completion is due 200 ms later; waitFor advances the looper in 20 ms steps until it
        // runs.
        dialog.completeAfter(200, () -> completed[0]++);
        assertTrue(Views.waitFor(() -> completed[0] == 1));
        assertFalse(dialog.isShowing());
        // The done mark stays visible after the dialog closes.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_complete).getVisibility());
    }

    @Test
    public void reportMailsTheReasonToTheRightDesk() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // as the wallpaper detail's more button builds it
        ReportDialogFragment report = new ReportDialogFragment();
        Bundle extras = new Bundle();
        extras.putString("title", "Blue Sea");
        extras.putInt("itemSeq", 301);
        extras.putInt("itemType", CellItemType.WALLPAPER.getItemTypeNo());
        report.setArguments(extras);
        report.show(activity.getSupportFragmentManager(), "report");
        // Runs the pending show transaction now, so getDialog() returns the created dialog.
        activity.getSupportFragmentManager().executePendingTransactions();

        ListView reasons = (ListView) report.getDialog().findViewById(R.id.report_reason_list);
        // Position 3, the fourth reason row, is sent with no row view.
        reasons.performItemClick(null, 3, 3);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("copyright@contact.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT), mail.getStringExtra(Intent.EXTRA_TEXT).contains("Blue Sea"));
    }
}
