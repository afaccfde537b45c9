/*
 * Maps each license number to the string and drawable resource ids used to show that license, and
 * builds a number-to-constant index once at class load so get can look a license up from a stored
 * number. Each constant carries its number, a name resource, an ordered list of icon drawables
 * (null for the first two) and a second string resource that is 0 when absent.
 */
package com.peldatia.android.linedeco.bean;

import android.util.SparseArray;

import com.Mobile.wallpaper.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum LicenseType {

	LICENSE_CA(1, R.string.android_license_ca, null, 0),
	LICENSE_LINE(2, R.string.android_license_line, null, 0),
	/**
	 * The six constants from here on share one name resource and differ only in their icon lists
	 * and second string; each icon list starts with R.drawable.ic_cc_by and is kept in display
	 * order.
	 */
	LICENSE_CCL_BY(3, R.string.android_license_ccl, new ArrayList<>(Arrays.asList(R.drawable.ic_cc_by)), R.string.android_license_type_1),
	LICENSE_CCL_BY_NC(4, R.string.android_license_ccl, new ArrayList<>(Arrays.asList(R.drawable.ic_cc_by, R.drawable.ic_cc_nc)), R.string.android_license_type_2),
	LICENSE_CCL_BY_ND(5, R.string.android_license_ccl, new ArrayList<>(Arrays.asList(R.drawable.ic_cc_by, R.drawable.ic_cc_nd)), R.string.android_license_type_3),
	LICENSE_CCL_BY_SA(6, R.string.android_license_ccl, new ArrayList<>(Arrays.asList(R.drawable.ic_cc_by, R.drawable.ic_cc_sa)), R.string.android_license_type_4),
	LICENSE_CCL_BY_NC_SA(7, R.string.android_license_ccl, new ArrayList<>(Arrays.asList(R.drawable.ic_cc_by, R.drawable.ic_cc_nc, R.drawable.ic_cc_sa)), R.string.android_license_type_5),
	LICENSE_CCL_BY_NC_ND(8, R.string.android_license_ccl, new ArrayList<>(Arrays.asList(R.drawable.ic_cc_by, R.drawable.ic_cc_nc, R.drawable.ic_cc_nd)), R.string.android_license_type_6);

	private final int typeNo;
	private final int typeNameResourceId;
	private final List<Integer> typeImageResourceId;
	private final int typeUrlResourceId;

    /**
     * Filled by the static block below, which runs after all constants are built; keys are typeNo,
     * so two constants sharing a number would leave only the later one.
     */
    private static final SparseArray<LicenseType> sMap = new SparseArray<LicenseType>();

    static {
        for (LicenseType type : LicenseType.values()) {
            sMap.put(type.getTypeNo(), type);
        }
    }

    LicenseType(int typeNo, int typeNameResourceId, ArrayList<Integer> typeImageResourceId, int typeUrlResourceId) {
		this.typeNo = typeNo;
		this.typeNameResourceId = typeNameResourceId;
		this.typeImageResourceId = typeImageResourceId;
		this.typeUrlResourceId = typeUrlResourceId;
	}

	public int getTypeNo() {
		return this.typeNo;
	}

	public int getTypeNameResourceId() {
		return typeNameResourceId;
	}

	public int getTypeUrlResourceId() {
		return this.typeUrlResourceId;
	}

	/**
	 * Returns the stored list itself, so a change made by one caller is seen by every later
	 * caller; null for LICENSE_CA and LICENSE_LINE.
	 */
	public List<Integer> getTypeImageResourceId() {
		return this.typeImageResourceId;
	}

    /**
     * Returns null for a number no constant carries, e.g. 9; a null typeID is unboxed to int for
     * the SparseArray lookup and throws NullPointerException.
     */
    public static LicenseType get(Integer typeID) {
        return sMap.get(typeID);
    }
}
