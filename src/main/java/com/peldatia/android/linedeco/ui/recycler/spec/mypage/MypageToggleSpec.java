/*
 * Wrap-sized settings row with a label, a SettingMenuItem and an on/off flag. The flag starts at
 * the constructor's initSelected value and changes only through setSelected.
 */
package com.peldatia.android.linedeco.ui.recycler.spec.mypage;

import com.peldatia.android.linedeco.ui.mypage.menu.SettingMenuItem;
import com.peldatia.android.linedeco.ui.recycler.spec.ItemSpec;
import com.peldatia.android.linedeco.ui.recycler.spec.common.SizeMode;

public class MypageToggleSpec implements ItemSpec {
    private String text;
    private SettingMenuItem state = SettingMenuItem.None;
    private boolean selected = false;

    /**
     * @param state           타입
     * @param text            값
     * @param initSelected   초기 선택 여부
     */
    public MypageToggleSpec(SettingMenuItem state, String text, boolean initSelected) {
        this.state = state;
        this.text = text;
        this.selected = initSelected;
    }

    /**
     * Leaves state at SettingMenuItem.None, text null and selected false, so getLength returns the
     * ordinal of None.
     */
    public MypageToggleSpec() {
    }

    public String getText() {
        return text;
    }

    @Override
    public int getLength() {
        // Ordinal of state, so reordering SettingMenuItem changes it.
        return state.ordinal();
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Updates only this spec; nothing here redraws the row.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public SizeMode getSizeMode() {
        return SizeMode.Wrap;
    }
}
