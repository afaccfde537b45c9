package com.peldatia.android.linedeco.ui.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldatia.android.linedeco.WithContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.peldatia.android.linedeco.ui.applier.themeapplier.ApplyThemeActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Themes: the detail page, the lists and collections. */
@RunWith(RobolectricTestRunner.class)
public class ThemesTest extends WithContentServer {

    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a text as a finger would: the nearest clickable view that holds it takes the click. */
    static void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ThemeDetailActivity openDetail(int themeSeq) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeDetailActivity.class);
        intent.putExtras(ThemeDetailActivity.buildArgs(themeSeq, false));
        final ThemeDetailActivity detail = Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.theme != null && find(detail.getWindow().getDecorView(), "Like") != null);
        return detail;
    }

    @Test
    public void detailShowsTheThemeAndDownloadOpensTheApplier() throws Exception {
        final ThemeDetailActivity detail = openDetail(101);
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Pink Cats") && shown.contains("Studio Mint") && shown.contains("Cats on pink, for every screen."));

        tap(find(detail.getWindow().getDecorView(), "Download"));
        waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult toApply = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(105, toApply.requestCode);
        assertEquals(ApplyThemeActivity.class.getName(), toApply.intent.getComponent().getClassName());
        assertTrue(toApply.intent.getStringExtra("baseTheme").contains("Pink Cats"));
    }

    @Test
    public void likeIsCountedByTheServer() throws Exception {
        final ThemeDetailActivity detail = openDetail(103);
        tap(find(detail.getWindow().getDecorView(), "Like"));
        waitFor(() -> server.count("favorite:103") == 1);
    }
}
