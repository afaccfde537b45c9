/*
 * List adapter over the report_reason_list string array, one reason per row. The reason text is
 * also the item, so ReportReasonClickListener reads the tapped reason back through getItem. Rows
 * are recycled through a ReasonViewHolder tag.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.customview.FontTextView;

public class ReportReasonAdapter extends BaseAdapter {
    
    final ReportDialogFragment fragment;
    
    private String [] reasons;
    
    private LayoutInflater inflater;
    
    public ReportReasonAdapter(ReportDialogFragment fragment, Context context) {
        this.fragment = fragment;
        reasons = context.getResources().getStringArray(R.array.report_reason_list);
        // The inflater comes from the fragment's activity, so the fragment must be attached when
        // the adapter is built.
        this.inflater = fragment.getActivity().getLayoutInflater();
    }
    
    @Override
    public int getCount() {
        return reasons.length;
    }

    @Override
    public Object getItem(int position) {
        return reasons[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReasonViewHolder holder = null;
        // Inflates and tags a new row only when there is none to recycle; otherwise the tag's
        // holder is reused and just rebound.
        if(convertView==null) {
            holder = new ReasonViewHolder(fragment);
            convertView = inflater.inflate(R.layout.report_reason_item, null);
            holder.textView = (FontTextView)convertView.findViewById(R.id.report_reason_text_view);
            convertView.setTag(holder);
        }
        else {
            holder = (ReasonViewHolder)convertView.getTag();
        }
        holder.textView.setText(reasons[position]);
        
        return convertView;
    }

}
