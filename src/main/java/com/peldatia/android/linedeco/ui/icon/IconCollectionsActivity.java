/*
 * Shows one icon collection by placing a CollectionIconFragment in R.id.content, with the starting
 * intent's extras passed on unchanged as its arguments. It reports a site visit on every resume.
 * Callers build those extras with createArguments.
 */
package com.peldatia.android.linedeco.ui.icon;

import android.os.Bundle;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;

/**
 * Hosts CollectionIconFragment for one icon collection.
 */
public class IconCollectionsActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearContentView();

        CollectionIconFragment fragment = new CollectionIconFragment();
        fragment.setArguments(getIntent().getExtras());
        // savedInstanceState is not checked, so after a recreation replace swaps any restored
        // fragment for a fresh one.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so returning to the screen is reported again.
        super.trackSite(IconCollectionsActivity.class.getSimpleName());
    }

    /**
     * Create arguments to start this activity; CollectionIconFragment reads the same keys.
     */
    public static Bundle createArguments(int collectionSeq, boolean checkUpdate) {
        Bundle arguments = new Bundle();
        arguments.putInt("collection_seq", collectionSeq);
        arguments.putBoolean("check_update", checkUpdate);
        return arguments;
    }
}
