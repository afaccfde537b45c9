package com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.media.ExifInterface;
import android.util.Log;

import com.peldatia.android.linedeco.util.logging.AppLog;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Static helpers that decode, scale, crop, rotate and save bitmaps. Most decode and allocation
 * helpers return null instead of throwing when memory runs out.
 */
public class BitmapUtils {

    private static final String TAG = BitmapUtils.class.getSimpleName();

    /**
     * Decodes the whole file at full size, with dithering. Returns null if decoding throws,
     * including OutOfMemoryError.
     */
    public static Bitmap loadBitmap(String filePath) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // readBounds fills outWidth/outHeight and clears inJustDecodeBounds, so the same options
        // can drive the full decode. It returns null for a missing file.
        options = readBounds(filePath, options);
        if (options != null) {
            options.inDither = true;
            options.inPurgeable = true;
        }

        try {
            bitmap = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
        }

        return bitmap;
    }

    /**
     * Returns null instead of throwing when scaling fails, including OutOfMemoryError.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int indexWidth, int indexHeight) {
        Bitmap giantBitmap = null;
        try {
            giantBitmap = Bitmap.createScaledBitmap(bitmap, indexWidth, indexHeight, true);
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
        }
        return giantBitmap;
    }

    /**
     * Null counts as too small, and so does a side under 10 pixels.
     */
    public static boolean isTooSmall(Bitmap b) {
        if (b == null) {
            return true;
        }
        if (b.getWidth() < 10 || b.getHeight() < 10) {
            return true;
        }

        return false;
    }

    /**
     * Returns the sample size that fits the image into the screen size.
     *
     * @param ctx
     * @param path
     */
    public static int calculateSampleSize(Context ctx, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options = BitmapUtils.readBounds(path, options);
        int outputHeight = 0;
        int outputWidth = 0;
        int inSampleSize = 0;
        if (options != null) {
            // Raw height and width of image
            final int height = options.outHeight;
            final int width = options.outWidth;

            outputWidth = getScreenWidth(ctx);
            outputHeight = getScreenHeight(ctx);
            float ssx = (float) width / (float) outputWidth;
            float ssy = (float) height / (float) outputHeight;
            int widthRatio = (int) Math.ceil(ssx);
            int heightRatio = (int) Math.ceil(ssy);
            // The larger rounded-up ratio makes both sides fit the screen. For example, 3000x2000
            // on a 1080x1920 screen gives ceil(2.78)=3 and ceil(1.04)=2, so the result is 3. A
            // missing file gives 0, which BitmapFactory treats like 1.
            inSampleSize = Math.max(widthRatio, heightRatio);
        }
        return inSampleSize;
    }

    /**
     * 원본으로 Decoding 후 이미지를 resampling
     *
     * @param ctx
     *            context for the screen size
     * @param filePath
     *            image file path
     * @return decoded bitmap
     */
    public static Bitmap loadSampledBitmap(Context ctx, String filePath) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options = BitmapUtils.readBounds(filePath, options);
        // Reads the bounds a second time. The result is 0 if the file is missing.
        int inSampleSize = calculateSampleSize(ctx, filePath);
        if (options != null) {
            // RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha channel.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inSampleSize = inSampleSize;
            options.inPurgeable = true;
        }

        try {
            bitmap = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError e) {
        }
        return bitmap;
    }

    /**
     * Uses integer division, so a zero reqWidth or reqHeight throws ArithmeticException.
     * Subtracting one keeps the decoded image at least as large as the target. For example,
     * 4000x3000 to 1000x1000 gives min(4,3)-1=2 and decodes to 2000x1500. Results below 2 become
     * 1.
     */
    public static int computeSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int result = Math.min(width / reqWidth, height / reqHeight) - 1;
        return result <= 1 ? 1 : result;
    }

    /**
     * Decodes, then scales to exactly w x h without keeping the aspect ratio. Each failure of the
     * decode or the scale raises inSampleSize by one and retries, for up to 10 attempts.
     */
    public static Bitmap loadBitmapToSize(Context ctx, final String filePath, int w, int h) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options = BitmapUtils.readBounds(filePath, options);
        if (options == null) {
            return null;
        }
        int loopCnt = 0;
        boolean errorFlag = true;
        Bitmap bitmap = null;

        if (options != null) {
            options.inSampleSize = computeSampleSize(options, w, h);
            options.outWidth = w;
            options.outHeight = h;
            options.inDither = true;
            options.inPurgeable = true;
        }

        while (errorFlag && loopCnt < 10) {
            try {
                bitmap = BitmapFactory.decodeFile(filePath, options);
                errorFlag = false;
            } catch (OutOfMemoryError e) {
                errorFlag = true;
            } catch (Exception e) {
                errorFlag = true;
            }

            if (errorFlag)
                options.inSampleSize++;
            else {
                try {
                    bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
                } catch (OutOfMemoryError e) {
                    errorFlag = true;
                } catch (Exception e) {
                    errorFlag = true;
                }
                if (errorFlag)
                    options.inSampleSize++;
                else
                    break;
            }
            loopCnt++;
        }

        // loopCnt reaches 10 only when every attempt failed, because success leaves through break
        // before the increment.
        return loopCnt == 10 ? null : bitmap;
    }

    /**
     * option만 가져오는 method.
     * @param filePath image file path
     * @return options with the image bounds, or null if the file does not exist
     */
    private static BitmapFactory.Options readBounds(String filePath, BitmapFactory.Options options) {
        // A missing file yields null. Callers check for null before setting decode flags.
        if (!new File(filePath).exists()) {
            options = null;
        } else {
            options.inJustDecodeBounds = true;
            try {
                BitmapFactory.decodeFile(filePath, options);
                // Cleared so the same options can be passed to a real decode.
                options.inJustDecodeBounds = false;
            } catch (Exception e) {
                Log.e("ERROR", "error", e);
            }
        }

        return options;
    }

    /**
     * Close errors are only logged. A null argument also ends in the catch, through its
     * NullPointerException.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (Exception e) {
            AppLog.debug(TAG, "close Err");
        }
    }

    /**
     *
     * @param targetBitmap
     *             Save 대상 bitmap
     * @param filePath
     *             bitmap이 저장될 path
     */
    public static void saveBitmap(Bitmap targetBitmap, String filePath) {
        // 100 is the highest JPEG quality.
        saveBitmapWithQuality(targetBitmap, filePath, 100);
    }

    /**
     *
     * @param targetBitmap
     *             Save 대상 bitmap
     * @param filePath
     *             bitmap이 저장될 path
     */
    public static void saveBitmapWithQuality(Bitmap targetBitmap, String filePath, int quality) {
        // Always writes JPEG, whatever the file extension, so alpha is lost. quality must be
        // between 0 and 100. Any existing file at the path is deleted first.
        File target = new File(filePath);
        if (target.exists()) {
            target.delete();
        }

        try {
            target.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(new File(filePath));
            if (fos != null) {
                targetBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                closeQuietly(fos);
            }
        } catch (IOException ie) {
            Log.e("ERROR", "error", ie);
        }

    }

    /**
     * Draws the srcRect part of src, scaled into copyRect, onto a new transparent targetW x
     * targetH bitmap. Pixels outside copyRect stay transparent. Returns null if the allocation
     * fails.
     */
    public static Bitmap copyRegion(Bitmap src, int targetW, int targetH, Rect srcRect, Rect copyRect) {
        Bitmap region;
        try {
            region = Bitmap.createBitmap(targetW, targetH, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            System.gc();
            return null;
        } catch (Exception e) {
            System.gc();
            return null;
        }

        Canvas canvas = new Canvas(region);
        canvas.drawBitmap(src, srcRect, copyRect, null);

        return region;
    }

    /**
     * draw Pattern on the canvas.
     *
     * @param canvas canvas for draw
     * @param res resource
     * @param resId id for pattern
     */
    public static void drawTiledBackground(Canvas canvas, Resources res, int resId) {
        // The pattern resource is decoded again on every call.
        Bitmap sourceBitmap = BitmapFactory.decodeResource(res, resId);
        Shader shader = new BitmapShader(sourceBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        Paint paintShader = new Paint();
        paintShader.setShader(shader);
        canvas.drawRect(0f, 0f, canvas.getWidth(), canvas.getHeight(), paintShader);
    }

    /**
     * 이미지 내부 1/10 지점의 픽셀 색을 가져옴.
     * @param _bitmap _bitmap
     * @return color in integer
     */
    public static int sampleColor(Bitmap _bitmap) {
        // Reads the pixel at one tenth of each side, for example (108,192) on a 1080x1920 bitmap.
        // It drops alpha, so the result is opaque. A side of 10 pixels or fewer gives white.
        int width = _bitmap.getWidth();
        int height = _bitmap.getHeight();
        if (width > 10 && height > 10) {
            int pixel = _bitmap.getPixel(width / 10, height / 10);
            int red =  Color.red(pixel);
            int green = Color.green(pixel);
            int blue = Color.blue(pixel);
            return Color.rgb(red, green, blue);
        }
        return Color.parseColor("#ffffff");
    }

    /**
     * Returns the size of the image in the given path.
     *
     * @param path path of the image
     * @return image size
     */
    public static ImageSize getImageSize(String path) {
        // Only the file header is read, not the pixels. Returns null when the file is missing.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options = readBounds(path, options);
        if (options == null) {
            return null;
        }

        return new ImageSize(options.outWidth, options.outHeight);
    }

    /**
     * Returns aspect ( height / width ) of the image in the given path.
     *
     * @param path path of the image
     * @return aspect ratio of the image
     */
    public static float getAspectRatio(String path) {
        // 0 means the file is unreadable or has zero width. For example, 1080x1920 gives 1.78.
        ImageSize size = getImageSize(path);
        if ( size == null || size.getWidth() == 0 ) {
            return 0 ;
        } else {
            return (float) size.getHeight() / (float) size.getWidth();
        }
    }

    /**
     * Returns screen width in pixels.
     *
     * @param context android context
     * @return screen width
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Returns screen height in pixels.
     *
     * @param context android context
     * @return screen height
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Scales the image size to cover the given rectangle area, keeping the aspect ratio.
     * One side matches the area, the other side may exceed it.
     *
     * @param path path of the image to fit
     * @param rect area to cover
     * @return scaled size, or null if the image can not be read
     */
    public static ImageSize fitImageSize(String path, Rect rect) {
        ImageSize sourceSize = getImageSize(path);
        ImageSize size;

        if (sourceSize == null) {
            size = null;
        } else {
            // Example: a 2000x1000 image and a 500x500 rect compare 2.0 >= 1.0, so the height is
            // matched at 500 and the width becomes 1000.
            int destinationWidth;
            int destinationHeight;

            // Source image is relatively wider than the rectangle, so match the height
            if ( (float)sourceSize.getWidth() / sourceSize.getHeight() >= (float) rect.width() / rect.height() ) {
                destinationHeight = rect.height();
                destinationWidth = (int) ((double) destinationHeight * sourceSize.getWidth() / sourceSize.getHeight());
            }
            // Source image is relatively taller than the rectangle, so match the width
            else {
                destinationWidth = rect.width();
                destinationHeight = (int) ((double) destinationWidth * sourceSize.getHeight() / sourceSize.getWidth());
            }

            size = new ImageSize(destinationWidth, destinationHeight);
        }

        return size;
    }

    /**
     * Returns rotation degree of image from Exif.
     *
     * @return rotation degree
     */
    public static synchronized int getExifRotation(final String path) {
        // Maps the EXIF orientation to clockwise degrees. Mirrored orientations, a missing tag and
        // an unreadable file all give 0. synchronized makes calls run one at a time.
        ExifInterface exif;
        
        try {
            exif = new ExifInterface(path);
            if ( exif == null ) {
                return 0;
            }
        }
        catch( IOException e ) {
            return 0;
        }
        
        int rotation = exif.getAttributeInt( ExifInterface.TAG_ORIENTATION, -1 );
        int rotationDegree;

        if ( rotation != -1 ) {
            switch ( rotation ) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationDegree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationDegree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationDegree = 270;
                    break;
                default:
                    rotationDegree = 0;
            }
        } else {
            rotationDegree = 0;
        }

        return rotationDegree;
    }


    /**
     * On success the input is recycled, so callers must use only the returned bitmap. Rotation 0
     * returns the input unchanged. On OutOfMemoryError it returns null and leaves the input
     * intact.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
        if ( rotation != 0 ) {
            Matrix matrix = new Matrix();
            matrix.setRotate( rotation, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2 );
            Bitmap bmpResult;
            try {
                bmpResult = Bitmap.createBitmap( bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                bitmap.recycle();
                bitmap = bmpResult;
            } catch (OutOfMemoryError e) {
                return null;
            }
        }
        return bitmap;
    }

    /**
     * Returns circular bitmap from given source bitmap
     *
     * @param bmp source bitmap for circular
     * @param radius stroke width of the border
     * @return circular bitmap
     */
    public static Bitmap makeCircleBitmap(Context ctx, int outsidew, int outsideh, Bitmap bmp, int radius) {
        // The side is the smaller of outsidew and outsideh, and the source is stretched to that
        // square. Returns null for a null bmp, a non-positive size, or a failed allocation.
        Bitmap circledBmp = null;
        if (null != bmp && outsidew > 0 && outsideh > 0) {
            int w, h;
            if (outsidew > outsideh) {
                w = h = outsideh;
            } else {
                w = h = outsidew;
            }

            Bitmap srcBmp = Bitmap.createScaledBitmap(bmp, w, h, false);

            try {
                circledBmp = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                return circledBmp;
            }

            Canvas canvas = new Canvas(circledBmp);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(0xff424242);
            canvas.drawCircle(w / 2, w / 2, w / 2, paint);
            // SRC_IN keeps image pixels only where the circle was painted. The circle's colour
            // serves only as a mask.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(srcBmp, 0, 0, paint);

            paint.setColor(0x19000000);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(radius);
            // Normal compositing again, so the translucent ring draws over the image.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            // The radius (w - radius) / 2 keeps the stroke inside the bitmap. For example, w=100
            // and radius=4 give a circle of radius 48 whose stroke spans 46 to 50.
            canvas.drawCircle(w / 2, w / 2, (w - radius) / 2, paint);

            if (srcBmp != bmp && false == srcBmp.isRecycled()) {
                srcBmp.recycle();
            }
        }
        return circledBmp;
    }

}
