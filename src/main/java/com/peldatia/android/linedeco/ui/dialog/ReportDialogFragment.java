/*
 * Dialog fragment listing report reasons, with a cancel button. Its argument bundle supplies
 * "title", "itemSeq" and "itemType", and getReportText turns them into the title followed by a
 * share link in parentheses. Tapping a reason goes to ReportReasonClickListener, which reads this
 * fragment's adapter and report text, mails the report and dismisses the fragment.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.share.ShareType;
import com.peldatia.android.linedeco.share.ShareUrls;

public class ReportDialogFragment extends DialogFragment implements View.OnClickListener{
    
    ReportReasonAdapter adapter;
    
    private ListView reasonList;
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        
        // Runs before the view is returned, so the feature applies before content is added. The
        // transparent background leaves only the inflated layout visible.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        
        View view = inflater.inflate(R.layout.fragment_report_dialog, container);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        view.findViewById(R.id.report_cancel_button).setOnClickListener(this);
        
        reasonList = (ListView)view.findViewById(R.id.report_reason_list);
        
        // The adapter field is assigned before the click listener is attached, because
        // ReportReasonClickListener reads fragment.adapter on each tap.
        adapter = new ReportReasonAdapter(this, getActivity());
        reasonList.setAdapter(adapter);
        reasonList.setOnItemClickListener(new ReportReasonClickListener(this));
    }

    /**
     * Without arguments this returns an empty string. Otherwise, title "Sky" with itemSeq 7 gives
     * "Sky", a newline, then the URL that ShareUrls.buildUrl builds for 7, in parentheses. A
     * missing "title" key appends the text "null".
     */
    public String getReportText() {
        StringBuilder result = new StringBuilder();
        
        Bundle arguments = getArguments();
        if(arguments!=null) {
            result.append(arguments.getString("title"));
            result.append("\n");
            result.append("(");
            result.append(ShareUrls.buildUrl(getShareTarget(), arguments.getInt("itemSeq")));
            result.append(")");
        }
        
        return result.toString();
    }

    /**
     * WALLPAPER and ICON map to their own ShareType and THEME maps to PACK. Any other item type,
     * or having no arguments, leaves the result null.
     */
    private ShareType getShareTarget() {
        ShareType shareTarget = null;
        
        Bundle arguments = getArguments();
        if(arguments!=null) {
            int itemType = arguments.getInt("itemType");
            
            switch(CellItemType.find(itemType)) {
                case WALLPAPER:
                    shareTarget = ShareType.WALLPAPER;
                    break;
                case ICON:
                    shareTarget = ShareType.ICON;
                    break;
                case THEME:
                    shareTarget = ShareType.PACK;
                    break;
            }
        }
        
        return shareTarget;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.report_cancel_button:
                dismiss();
                break;
        }
    }


    
}
