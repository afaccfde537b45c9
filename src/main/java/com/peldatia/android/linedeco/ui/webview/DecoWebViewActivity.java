/*
 * Hosts a DecoWebViewFragment that shows the page named by the intent's "url" extra, with the
 * "title" extra as the action bar title. onCreate installs the fragment synchronously, and the
 * fragment then calls back into onDismissed for the URL to load, so that fragment relies on being
 * hosted by this activity.
 */
package com.peldatia.android.linedeco.ui.webview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;
import com.peldatia.android.linedeco.util.StringUtils;

/**
 * Web view activity for deco.
 */
public class DecoWebViewActivity extends BaseActionBarActivity {

    DecoWebViewFragment contentFragment;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        clearContentView();

        String pageTitle = getPageTitle();
        // A null or empty title hides the action bar view instead of showing a blank title.
        if (StringUtils.isEmpty(pageTitle)) {
            getActionBarView().setVisibility(View.GONE);
        } else {
            setTitle(getPageTitle());
        }

        FragmentManager manager = getSupportFragmentManager();
        contentFragment = new DecoWebViewFragment();
        manager.beginTransaction().replace(R.id.content, contentFragment).commit();
        // Runs the commit at once, so the fragment is attached before onCreate returns.
        manager.executePendingTransactions();
    }

    /**
     * Returns the URL passed in the intent extras.
     */
    final String onDismissed() {
        return getIntent() != null ? getIntent().getStringExtra("url") : null;
    }

    private String getPageTitle() {
        return getIntent() != null ? getIntent().getStringExtra("title") : null;
    }

    public static Bundle buildArguments(String title, String url) {
        Bundle args = new Bundle();

        args.putString("title", title);
        args.putString("url", url);

        return args;
    }

}
