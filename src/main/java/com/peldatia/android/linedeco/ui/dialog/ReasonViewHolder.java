/*
 * Holds the text view of one report-reason row and is stored as the row's tag, so
 * ReportReasonAdapter can rebind recycled rows.
 */
package com.peldatia.android.linedeco.ui.dialog;

import com.peldatia.android.linedeco.ui.customview.FontTextView;

public class ReasonViewHolder {
    
    FontTextView textView;

    final ReportDialogFragment fragment;
    
    public ReasonViewHolder(ReportDialogFragment fragment) {
        this.fragment = fragment;
    }
}
