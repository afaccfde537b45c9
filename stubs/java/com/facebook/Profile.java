// Stand-in for the Facebook SDK's Profile: the local account's id and name; setting the current
// profile tells the ProfileTrackers on the main thread.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class Profile {

    private static Profile current;
    static final List<ProfileTracker> trackers = new ArrayList<ProfileTracker>();

    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    public static void setCurrentProfile(final Profile profile) {
        final Profile old = current;
        current = profile;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (ProfileTracker tracker : new ArrayList<ProfileTracker>(trackers)) {
                    tracker.onCurrentProfileChanged(old, profile);
                }
            }
        });
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
