package com.peldatia.android.linedeco.ui.customview;

/**
 * Which corners a BaseRoundedDrawable rounds; the value is the roundedCornerType attribute's.
 */
public enum CornerType {
    ALL_CORNER(0),
    BOTTOM_ONlY(1);

    private final int value;

    CornerType(int value) {
        this.value = value;
    }

    /**
     * An unknown value rounds all corners.
     */
    public static CornerType fromValue(int value) {
        for (CornerType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return ALL_CORNER;
    }
}
