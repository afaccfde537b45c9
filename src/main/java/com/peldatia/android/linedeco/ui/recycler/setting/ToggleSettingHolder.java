package com.peldatia.android.linedeco.ui.recycler.setting;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.recycler.spec.mypage.MypageToggleSpec;
import com.peldatia.android.linedeco.ui.recycler.holder.BaseHolder;

/**
 * Setting Toggle Holder
 */
public class ToggleSettingHolder extends BaseHolder {
    private static final String TAG = ToggleSettingHolder.class.getSimpleName();
    private FontTextView titleView = null;
    private SwitchCompat toggleButton = null;

    public ToggleSettingHolder(View v) {
        super(v);
        titleView = (FontTextView) v.findViewById(R.id.title_textview);
        toggleButton = (SwitchCompat) v.findViewById(R.id.toggle_button);
    }

    @Override
    public void bind(Object model) {
        setClickInfo((MypageToggleSpec) model);
    }

    public void setClickInfo(MypageToggleSpec model) {
        titleView.setText(model.getText());
        toggleButton.setOnCheckedChangeListener(null);
        toggleButton.setChecked(model.isSelected());
        // Each bind attaches a new listener that replaces the previous one. The previous listener
        // is cleared before setChecked, so on a reused holder restoring the state reports no
        // change.
        toggleButton.setOnCheckedChangeListener(new ToggleListener(this));
    }
}
