/*
 * Hosts a ThemeCollectionFragment in the content area and passes the launching intent's extras on
 * as the fragment's arguments, which createArguments builds.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.os.Bundle;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;

public class ThemeCollectionsActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        clearContentView();

        ThemeCollectionFragment fragment = new ThemeCollectionFragment();
        // The extras are handed over unchanged, so the fragment receives the collection_seq and
        // check_update keys set by createArguments.
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The simple class name is reported each time the activity returns to the foreground.
        super.trackSite(ThemeCollectionsActivity.class.getSimpleName());
    }

    /**
     * Create arguments to start this activity.
     */
    public static Bundle createArguments(int collectionSeq, boolean checkUpdate) {
        Bundle arguments = new Bundle();
        arguments.putInt("collection_seq", collectionSeq);
        arguments.putBoolean("check_update", checkUpdate);
        return arguments;
    }
}
