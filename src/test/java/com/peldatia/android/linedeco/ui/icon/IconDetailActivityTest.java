/*
 * Opens IconDetailActivity for icon seq 201, with the content server answering, and follows its
 * use flow. The test waits until the pack and icon names are shown, taps the download button, and
 * expects ShortcutAppChooserDialog to be started for a result with the icon's BaseIcon in its
 * extras. It then returns RESULT_OK to the activity and expects a showing dialog whose text
 * mentions that the icon was added.
 */
package com.peldatia.android.linedeco.ui.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.ui.applier.iconapplier.ShortcutAppChooserDialog;
import com.peldatia.android.linedeco.ui.deco.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IconDetailActivityTest extends WithContentServer {

    @Test
    public void showsTheIconAndItsPackAndUseAddsItToTheHomeScreen() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), IconDetailActivity.class)
                .putExtras(IconDetailActivity.createIconArgs(201, 0, false));
        IconDetailActivity activity = Robolectric.buildActivity(IconDetailActivity.class, start).setup().get();
        // waitFor returns whether the condition came true, so the outer assertTrue is what fails
        // the test on a timeout.
        assertTrue(Screens.waitFor(() -> Screens.texts(activity.getWindow().getDecorView()).contains("Pink Cats")));
        assertTrue(Screens.texts(activity.getWindow().getDecorView()).contains("Cat Camera"));

        activity.buttonSet.getDownloadButton().performClick();
        ShadowActivity shadow = shadowOf(activity);
        // peek checks for the chooser without consuming it, so the following getNext call still
        // finds it once the wait ends.
        assertTrue(Screens.waitFor(() -> shadow.peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(ShortcutAppChooserDialog.class.getName(), chooser.intent.getComponent().getClassName());
        assertEquals(201, ((BaseIcon) chooser.intent.getSerializableExtra("icon_baseicon")).getIconSeq());

        // The chooser's own intent is passed back so the result is matched to the request that
        // started it; an empty data intent is all the activity gets with RESULT_OK.
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent());
        Dialog added = ShadowDialog.getLatestDialog();
        assertTrue(added.isShowing());
        assertTrue(Screens.texts(added.getWindow().getDecorView()).toString().contains("added"));
    }
}
