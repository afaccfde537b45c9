/*
 * Wrap-sized settings row holding a label and a SettingMenuItem, with its length taken from that
 * item's ordinal.
 */
package com.peldatia.android.linedeco.ui.recycler.spec.mypage;

import com.peldatia.android.linedeco.ui.mypage.menu.SettingMenuItem;
import com.peldatia.android.linedeco.ui.recycler.spec.ItemSpec;
import com.peldatia.android.linedeco.ui.recycler.spec.common.SizeMode;

public class MypageTextSpec implements ItemSpec {
    private String text;

    private SettingMenuItem state = SettingMenuItem.None;

    /**
     * @param state           타입
     * @param text            값
     */
    public MypageTextSpec(SettingMenuItem state, String text) {
        this.state = state;
        this.text = text;
    }

    /**
     * Leaves state at SettingMenuItem.None and text null, so getLength returns the ordinal of
     * None.
     */
    public MypageTextSpec() {
    }

    public String getText() {
        return text;
    }

    @Override
    public int getLength() {
        return state.ordinal();
    }

    @Override
    public SizeMode getSizeMode() {
        return SizeMode.Wrap;
    }
}
