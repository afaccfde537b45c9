package com.peldatia.android.linedeco.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.Mobile.wallpaper.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Remembers the share activities the user picked, most recent first, and the share button image
 * that shows the user has shared.
 */
public class BackgroundLoader {

    private static final String PREFERENCES = "share_history";
    private static final String KEY_ACTIVITIES = "last_activities";
    private static final int MAX_ACTIVITIES = 5;

    /**
     * Moves the activity to the front of the remembered list.
     */
    public static void setLastActivity(Context context, String activityName) {
        ArrayList<String> names = getSharePackageNames(context);
        names.remove(activityName);
        names.add(0, activityName);
        while (names.size() > MAX_ACTIVITIES) {
            names.remove(names.size() - 1);
        }
        getPreferences(context).edit().putString(KEY_ACTIVITIES, TextUtils.join(",", names)).apply();
    }

    /**
     * The remembered share activity names, most recent first.
     */
    public static ArrayList<String> getSharePackageNames(Context context) {
        String saved = getPreferences(context).getString(KEY_ACTIVITIES, "");
        ArrayList<String> names = new ArrayList<String>();
        if (!TextUtils.isEmpty(saved)) {
            names.addAll(Arrays.asList(saved.split(",")));
        }
        return names;
    }

    public static boolean isShared(Context context) {
        return !getSharePackageNames(context).isEmpty();
    }

    /**
     * The changed share button image once the user has shared, else null (the layout's image
     * stays).
     */
    public static Drawable getShareDrawable(Context context) {
        return isShared(context) ? context.getResources().getDrawable(R.drawable.btn_share_changed) : null;
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
