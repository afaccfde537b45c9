/*
 * Drives the clock preview's font picker: row 0 is the system default font, and each later row
 * previews one entry of ClockWidgetPreviewActivity.fontList, whose pairs hold a display name
 * (first) and an asset file name (second). All typefaces are loaded from the font/ asset folder
 * once, at construction, so getView only binds them. A click moves the check mark, stores the
 * chosen file name (or null for the default) in the activity's widgetData.customFont, and calls
 * onDismissed to redraw the preview.
 */
package com.peldatia.android.linedeco.ui.widget.clock;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Mobile.wallpaper.R;

import java.util.ArrayList;

public class CustomFontAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    ArrayList<Typeface> typefaces = new ArrayList<Typeface>();
    final ClockWidgetPreviewActivity activity;
    private Context context;
    private ColorStateList textColors;
    private int selectedPosition = 0;

    @Override
    public Object getItem(int position) {
        return getTypeface(position);
    }

    public CustomFontAdapter(ClockWidgetPreviewActivity activity, Context context, int selectIndex) {
        super();
        this.activity = activity;
        this.context = context;
        selectedPosition = selectIndex;
        textColors = activity.getResources().getColorStateList(R.color.widget_clock_custom_font_item_text_color);
        loadTypefaces();
    }

    private void loadTypefaces() {
        for (int i = 0; i < ClockWidgetPreviewActivity.fontList.size(); i++) {
            // List index i matches adapter position i + 1, which getTypeface and getView rely on.
            typefaces.add(Typeface.createFromAsset(context.getAssets(), "font/" + (String) ((Pair) ClockWidgetPreviewActivity.fontList.get(i)).second));
        }
    }

    // +++ Adapter methods.
    @Override
    public int getCount() {
        return typefaces.size() + 1;
    }

    public Typeface getTypeface(int pos) {
        // Position 0 maps to null, which TextView.setTypeface treats as the default typeface;
        // position n maps to the entry at n - 1.
        return pos == 0 ? null : typefaces.get(pos - 1);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewgroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_widgetpreview_font, null);
        }
        TextView fontNameView = (TextView) view.findViewById(R.id.text);
        if (pos == 0) {
            fontNameView.setText("Default Font");
            fontNameView.setTypeface(null);
        } else {
            fontNameView.setText((String) ((Pair) ClockWidgetPreviewActivity.fontList.get(pos - 1)).first + " 0123");
            fontNameView.setTypeface(typefaces.get(pos - 1));
        }

        ImageView checkView = (ImageView) view.findViewById(R.id.check);
        // Only the row at selectedPosition gets the check icon and the fixed highlight color;
        // other rows clear the icon and fall back to the color state list, which matters because
        // rows are recycled.
        if (pos == selectedPosition) {
            checkView.setImageResource(R.drawable.ic_select);
            fontNameView.setTextColor(0xFF10C257);
        } else {
            checkView.setImageBitmap(null);
            fontNameView.setTextColor(textColors);
        }

        view.setTag(pos);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int pos, long l) {
        selectedPosition = pos;
        notifyDataSetChanged();
        if (pos == 0) {
            activity.widgetData.customFont = null;
        } else {
            activity.widgetData.customFont = (String) ((Pair) ClockWidgetPreviewActivity.fontList.get(pos - 1)).second;
        }
        activity.onDismissed();
    }

}
