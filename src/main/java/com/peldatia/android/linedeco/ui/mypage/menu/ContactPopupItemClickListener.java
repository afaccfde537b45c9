/*
 * Handles a tap on one of the four contact dialog rows. The tapped row either opens help or starts
 * a feedback mail of the matching contact type, and logs an analytics event. The dialog is
 * dismissed afterwards.
 */
package com.peldatia.android.linedeco.ui.mypage.menu;

import android.view.View;
import android.widget.AdapterView;

import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.dialog.ContactDialog;
import com.peldatia.android.linedeco.ui.mypage.about.ContactType;
import com.peldatia.android.linedeco.ui.mypage.about.FeedbackMailComposer;

class ContactPopupItemClickListener implements AdapterView.OnItemClickListener {
    final SettingFragment settingFragment;
    final FeedbackMailComposer contactHelper;
    final ContactDialog contactDialog;

    ContactPopupItemClickListener(SettingFragment settingFragment, FeedbackMailComposer contactHelper, ContactDialog contactDialog) {
        this.settingFragment = settingFragment;
        this.contactHelper = contactHelper;
        this.contactDialog = contactDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the order in which showContactDialog adds rows: 0 is FAQ, 1 general, 2
        // purchase and 3 free-point inquiry. Reordering those rows requires changing these cases
        // too.
        switch (position) {
            case 0:
                settingFragment.openHelp();
                FlurryTracker.logTypedEvent(EventCode.CONTACT_POPUP_FAQ);
                break;
            case 1:
                contactHelper.sendContact(ContactType.GENERAL);
                FlurryTracker.logTypedEvent(EventCode.CONTACT_POPUP_GENERAL);
                break;
            case 2:
                contactHelper.sendContact(ContactType.PURCHASE);
                FlurryTracker.logTypedEvent(EventCode.CONTACT_POPUP_PURCHASE);
                break;
            case 3:
                // This case sends the offerwall contact type and logs no event.
                contactHelper.sendContact(ContactType.OFFERWALL);
                break;
        }
        // Runs for every position, including any outside 0 to 3, so the dialog closes after each
        // tap.
        contactDialog.dismiss();
    }
}
