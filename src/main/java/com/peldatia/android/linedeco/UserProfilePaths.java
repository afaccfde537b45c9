package com.peldatia.android.linedeco;

import android.os.Environment;

/**
 * The LINE profile image file: LineProfileImageCropActivity writes the cropped image there and
 * LineProfileApplier sends it.
 */
public class UserProfilePaths {

    public static final String profileTempPath = Environment.getExternalStorageDirectory() + "/LINEDECO/user/line_profile.tmp";
}
