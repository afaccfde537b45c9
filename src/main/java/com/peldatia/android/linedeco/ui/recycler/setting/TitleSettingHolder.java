/*
 * Settings row that shows one line of text: the constructor looks up the title view once, and each
 * bind copies the MypageTextSpec text into it.
 */
package com.peldatia.android.linedeco.ui.recycler.setting;

import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.recycler.spec.mypage.MypageTextSpec;
import com.peldatia.android.linedeco.ui.recycler.holder.BaseHolder;

/**
 * Setting Text Holder
 */
public class TitleSettingHolder extends BaseHolder {
    private FontTextView titleView = null;
    public TitleSettingHolder(View v) {
        super(v);
        titleView = (FontTextView) v.findViewById(R.id.title_textview);
    }

    @Override
    public void bind(Object model) {
        // A model that is not a MypageTextSpec throws ClassCastException.
        bindSetting((MypageTextSpec) model);
    }

    public void bindSetting(MypageTextSpec model) {
        titleView.setText(model.getText());
    }
}
