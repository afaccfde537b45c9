package com.peldatia.android.linedeco.ui.icon;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.ui.deco.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IconListActivityTest extends WithContentServer {

    @Test
    public void listsTheIconsMadeForOneApp() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), IconListActivity.class)
                .putExtras(IconListActivity.createArguments("Camera", 1));
        IconListActivity activity = Robolectric.buildActivity(IconListActivity.class, start).setup().get();
        View screen = activity.getWindow().getDecorView();
        assertTrue(Screens.waitFor(() -> Screens.texts(screen).contains("Leaf Camera")));
        List<String> texts = Screens.texts(screen);
        assertTrue(texts.toString(), texts.contains("Camera") && texts.contains("TOP") && texts.contains("Cat Camera"));
        assertTrue(texts.toString(), !texts.contains("Cat Phone"));
    }
}
