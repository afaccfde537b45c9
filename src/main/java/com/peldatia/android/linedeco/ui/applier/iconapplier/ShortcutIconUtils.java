/*
 * Static helpers for shortcut creation. One rescales an icon bitmap for two device-model checks;
 * the other swaps the launch intent for a tel: view intent in debug builds.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.util.DeviceModelChecker;

public class ShortcutIconUtils {
    public static final String TAG = ShortcutIconUtils.class.getSimpleName();


    public static Bitmap scaleIcon(Bitmap icon) {
        if (icon == null) {
            return null;
        }
        // The two checked models get fixed 133 and 94 pixel squares with filtering on; all other
        // devices receive the original bitmap unchanged. A null icon returns null.
        if (DeviceModelChecker.isSpecialModel()) {
            try {
                return Bitmap.createScaledBitmap(icon, 133, 133, true);
            } catch (Exception e) {
                return icon;
            } catch (OutOfMemoryError oom) {
                return icon;
            }
        } else if (DeviceModelChecker.isShvE250Device()) {
            try {
                return Bitmap.createScaledBitmap(icon, 94, 94, true);
            } catch (Exception e) {
                return icon;
            } catch (OutOfMemoryError oom) {
                return icon;
            }
        } else {
            return icon;
        }
    }


    /**
     * Debug 버전일 때, 실제 실행시키고자 하는 인텐트 대신 전화걸기로 실행하도록 한다
     */
    public static Intent resolveLaunchIntent(Intent intent) {
        // In debug builds every input, even null, is replaced by an ACTION_VIEW intent on a bare
        // tel: URI.
        if (LineDecoApplication.isDebugBuild) {
            return new Intent(Intent.ACTION_VIEW,
                    Uri.parse("tel:"));
        } else {
            return intent;
        }
    }

}
