package com.peldatia.android.linedeco;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.main.MainActivity;
import com.peldatia.android.linedeco.ui.push.PushAgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: does the host's part and no more. It starts the content server replacement on 127.0.0.1 and points
 * the app's LOCAL server mode at it (system property linedeco.server). Robolectric creates the application class that the manifest
 * names; this starts the manifest's MAIN/LAUNCHER activity as Android would, follows the activities it starts,
 * lets the main looper run until the screen settles, prints the visible texts of the screen it reaches and
 * saves a PNG of it as target/start.png (and prints the screens it opens over, and the guide and pop-ups that the
 * main screen opens over itself, each closed in turn). Each run is a fresh install: the
 * first start's push agreement is printed, then ticked and agreed as a new user would. Run: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class Start extends WithContentServer {

    @Test
    public void start() throws Exception {
        System.out.println("The content server replacement listens on 127.0.0.1:" + server.port());
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(main, 0);
        if (launchers.isEmpty()) {
            System.out.println("The start: the manifest has no launcher activity yet; it comes in with the main screen's files."
                    + " README.md says what is still out of the build.");
            return;
        }
        main.setClassName(context, launchers.get(0).activityInfo.name);
        Activity screen = launch(main);
        for (int hop = 0; hop < 12; hop++) {
            settle();
            if (screen instanceof PushAgreementActivity && !screen.isFinishing()) {
                // a first start asks for the push agreement: the user ticks it and agrees, as a new user does
                printTexts(screen);
                screen.findViewById(R.id.agreement_check_textview).performClick();
                screen.findViewById(R.id.start_button).performClick();
                System.out.println("  (ticked and agreed)");
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            Activity started = launch(next);
            settle();
            if (started.isFinishing()) continue;
            if (screen instanceof MainActivity && !screen.isFinishing()) {
                // the guide and the start-up pop-ups open over the main screen one after another: each is printed,
                // then closed as the user closes it, and its result goes back to the main screen, which opens the next
                printTexts(started);
                started.onBackPressed();
                shadowOf(screen).receiveResult(next, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
                System.out.println("  (closed)");
            } else {
                // the screen it opens over is printed too
                if (!screen.isFinishing()) printTexts(screen);
                screen = started;
            }
        }
        settle();
        printTexts(screen);
        View root = screen.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(Activity screen) {
        System.out.println("The start reached " + screen.getClass().getName() + "; its visible texts:");
        List<String> texts = new ArrayList<>();
        collectTexts(screen.getWindow().getDecorView(), texts);
        for (String t : texts) System.out.println("  " + t);
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}
