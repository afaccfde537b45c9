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

/** The changer fits each wallpaper to the screen before it sets it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FitToScreenTransformTest {

    @Test
    public void narrowTallWallpaperIsCutFromItsScaledCopy() {
        int width = ScreenUtil.getScreenWidth(), height = ScreenUtil.getScreenHeight();
        // Half the screen wide, twice as tall: red above, blue below.
        Bitmap wallpaper = Bitmap.createBitmap(width / 2, height * 2, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(Color.BLUE);
        Canvas top = new Canvas(wallpaper);
        top.clipRect(0, 0, width / 2, height);
        top.drawColor(Color.RED);

        Bitmap fitted = new FitToScreenTransform().transform(wallpaper);

        assertEquals(width, fitted.getWidth());
        assertEquals(height, fitted.getHeight());
        assertEquals(Color.RED, fitted.getPixel(width / 2, height / 2));
    }
}
