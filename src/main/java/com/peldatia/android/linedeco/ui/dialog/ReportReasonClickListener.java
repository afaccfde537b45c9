/*
 * Handles a tap on a report reason by composing a feedback mail with the fragment's report text
 * and the chosen reason, then dismissing the dialog.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.mypage.about.ContactType;
import com.peldatia.android.linedeco.ui.mypage.about.FeedbackMailComposer;

class ReportReasonClickListener implements AdapterView.OnItemClickListener{
    
    final ReportDialogFragment fragment;
    
    ReportReasonClickListener(ReportDialogFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        
        FeedbackMailComposer composer = new FeedbackMailComposer(fragment.getActivity());
        String title = (String)fragment.adapter.getItem(position);
        composer.setReportDetails(fragment.getReportText(), title );
        if(title.equals(fragment.getActivity().getResources().getString(R.string.android_report_reason4))){
            composer.sendContact(ContactType.COPYRIGHT);
        }
        else {
            composer.sendContact(ContactType.REPORT);
        }
        fragment.dismiss();
    }

}
