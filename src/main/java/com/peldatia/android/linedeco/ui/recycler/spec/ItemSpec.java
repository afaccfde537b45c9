package com.peldatia.android.linedeco.ui.recycler.spec;

import com.peldatia.android.linedeco.ui.recycler.spec.common.SizeMode;

/**
 * 목록 아이템 값 컨테이너
 */
public interface ItemSpec {

    /**
     * The meaning depends on the implementation: 0, -1, or the ordinal of a menu type.
     */
    public int getLength();

    // 사이즈 자동(Item View 크기) or 채움(Parent View 크기)
    public SizeMode getSizeMode();
}
