package com.peldatia.android.linedeco.ui.icon;

import android.os.Bundle;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;

/**
 * Hosts BrowseByAppFragment, the list of apps to browse icons by.
 */
public class IconBrowseByAppsActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearContentView();

        BrowseByAppFragment fragment = new BrowseByAppFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        super.trackSite(IconBrowseByAppsActivity.class.getSimpleName());
    }

    /**
     * Create arguments to start this activity; BrowseByAppFragment reads the same key.
     */
    public static Bundle createArguments(boolean checkUpdate) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("check_update", checkUpdate);
        return arguments;
    }
}
