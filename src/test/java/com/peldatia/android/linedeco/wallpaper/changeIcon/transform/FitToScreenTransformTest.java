package com.peldatia.android.linedeco.wallpaper.changeIcon.transform;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.peldatia.android.linedeco.util.ScreenUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** The changer fits each wallpaper to the screen before it sets it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FitToScreenTransformTest {

    @Test
    public void wallpaperIsCutFromTheMiddleOfItsScaledCopy() {
        int width = ScreenUtil.getScreenWidth(), height = ScreenUtil.getScreenHeight();
        // Half the screen wide and twice as tall, then twice as wide and four times as tall: both
        // scale to the screen's width and keep its middle, red above and blue below. Twice as wide
        // and less than twice as tall overflows more in pixels below, yet must scale to the height.
        for (Bitmap wallpaper : List.of(redOverBlue(width / 2, height * 2), redOverBlue(width * 2, height * 4),
                redOverBlue(width * 2, (width + 3 * height) / 2))) {
            Bitmap fitted = new FitToScreenTransform().transform(wallpaper);

            assertEquals(width, fitted.getWidth());
            assertEquals(height, fitted.getHeight());
            assertEquals(Color.RED, fitted.getPixel(width / 2, 0));
            assertEquals(Color.BLUE, fitted.getPixel(width / 2, height - 1));
        }
    }

    private static Bitmap redOverBlue(int width, int height) {
        Bitmap wallpaper = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(Color.BLUE);
        Canvas top = new Canvas(wallpaper);
        top.clipRect(0, 0, width, height / 2);
        top.drawColor(Color.RED);
        return wallpaper;
    }
}
