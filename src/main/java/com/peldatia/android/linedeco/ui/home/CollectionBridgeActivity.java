/*
 * Hosts a CollectionFragment built from the intent's groupSeq and itemOrder extras. The collection
 * title, which the fragment reports through StringCallback, appears in a custom action bar text
 * view, and the shadow is hidden. createArguments builds a bundle with the same two keys this
 * activity reads.
 */
package com.peldatia.android.linedeco.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewStub;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;
import com.peldatia.android.linedeco.ui.common.StringCallback;
import com.peldatia.android.linedeco.ui.customview.FontFamily;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.customview.FontWeight;

public class CollectionBridgeActivity extends BaseActionBarActivity implements StringCallback {

    private FontTextView collectionTitleView;
    private View actionBarShadow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearContentView();
        // Inflating replaces the stub with the title view, so this lookup succeeds only once per
        // activity instance.
        collectionTitleView = (FontTextView) ((ViewStub) findViewById(R.id.aa_textView_title_viewStub)).inflate();
        actionBarShadow = findViewById(R.id.action_bar_shadow);
        setShadowVisibility2(View.GONE);

        Fragment fragment = new CollectionFragment();
        Intent intent = getIntent();
        if (intent != null) {
            // Without an intent the fragment gets no arguments and keeps its defaults of 0.
            fragment.setArguments(CollectionFragment.createArguments(intent.getIntExtra("groupSeq", 0), intent.getIntExtra("itemOrder", 0)));
        }
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        fm.replace(R.id.content, fragment);
        // commitAllowingStateLoss lets the transaction go through even after state was saved, at
        // the cost of losing it on restore.
        fm.commitAllowingStateLoss();

    }


    @Override
    public void onValue(String title) {
        setTitleWithFont(title, FontFamily.ROBOTO, FontWeight.REGULAR);
    }


    public void setTitleWithFont(String titleText, FontFamily family, FontWeight weight) {
        // The null checks cover calls made before onCreate has bound the views.
        if (collectionTitleView != null) {
            collectionTitleView.setFont(family, weight);
            collectionTitleView.setText(titleText);
        }
    }

    public void setShadowVisibility2(int visibility) {
        if (actionBarShadow != null) {
            actionBarShadow.setVisibility(visibility);
        }
    }

    public static Bundle createArguments(int groupSeq, int baseItemId) {
        Bundle args = new Bundle();
        args.putInt("groupSeq", groupSeq);
        args.putInt("itemOrder", baseItemId);
        return args;
    }
}
