/*
 * Declares integer codes for filter types, blending modes and error states, and exposes a JNI
 * bridge to a native image library that works on pixel buffers held as byte arrays, int arrays or
 * Bitmaps. loadLibrary must run before any native method is called. If the library cannot be
 * found, it only prints a message, and a later native call then throws UnsatisfiedLinkError.
 * filter32 and setAppName are plain Java and forward to static methods of LibImageFilter instead.
 * The convert methods move pixels between an int array and a byte array in either direction, and
 * resizeBilinear32 works on int arrays only.
 */
package com.nhn.android.common.image.filter;

import android.graphics.Bitmap;

/**
 * The native methods are instance methods, so callers need an ImageFilter object. Their JNI symbol
 * names are derived from this package and class name, so moving or renaming the class breaks the
 * link to the library.
 */
public class ImageFilter {
   
    /**
     * Error state values, numbered 0 to 5; they reuse the same small integers as the filter and
     * blending codes below, so a bare number alone does not tell which set it belongs to.
     */
    public static final int FILTER_ERR_OK = 0;
    public static final int FILTER_ERR_INVALID_PARAM = 1;
    public static final int FILTER_ERR_NOT_SUPPORT = 2;
    public static final int FILTER_ERR_BITMAP_INFO = 3;
    public static final int FILTER_ERR_BITMAP_FORMAT = 4;
    public static final int FILTER_ERR_GET_BITMAP_PIXEL = 5;
    
    /**
     * Filter type codes are passed unchanged as nFilterType, so each value must match what the
     * native side expects, and renumbering one changes which filter runs. The numbering runs 0 to
     * 37 and then resumes at 40, so 38 and 39 have no constant here.
     */
    public static final int FILTER_SIPZASU = 0;
    public static final int FILTER_LOMO = 1;
    public static final int FILTER_BBOSHASI = 2;
    public static final int FILTER_INKWELL = 3;
    public static final int FILTER_VIVID = 4;
    public static final int FILTER_VINTAGE = 5;
    public static final int FILTER_PENCIL = 6;
    public static final int FILTER_PAINT = 7;
    public static final int FILTER_CARTOON = 8;
    public static final int FILTER_NASHVILLE = 9;
    public static final int FILTER_SKETCH = 10;
    public static final int FILTER_PENCIL2 = 11;
    public static final int FILTER_CLEAR = 12;
    public static final int FILTER_PHOTOGENIC = 13;
    public static final int FILTER_CALM =14;
    public static final int FILTER_BLUE_VINTAGE = 15;
    public static final int FILTER_BRANNAN = 16;
    public static final int FILTER_WARM = 17;
    public static final int FILTER_BLACKANDWHITE = 18;
    public static final int FILTER_TOY = 19;
    public static final int FILTER_TENDER = 20;
    public static final int FILTER_NERVOUS = 21;
    public static final int FILTER_TONEDOWN = 22;
    public static final int FILTER_GRUNGE = 23;
    public static final int FILTER_SPLASH = 24;
    public static final int FILTER_BOKEH1 = 25;
    public static final int FILTER_BOKEH2 = 26;
    public static final int FILTER_BRICONSAT = 27;
    public static final int FILTER_AUTOLEVEL = 28;
    public static final int FILTER_WHITEBALANCE = 29;
    public static final int FILTER_FISHEYE1 = 30;
    public static final int FILTER_SKETCH2 = 31;
    public static final int FILTER_ENGRAVING = 32;
    public static final int FILTER_SOLE = 33;
    public static final int FILTER_SIESTA = 34;
    public static final int FILTER_CANDY = 35;
    public static final int FILTER_ZEN = 36;
    public static final int FILTER_CHIC = 37;
    
    public static final int FILTER_NEGATIVE = 40;
    public static final int FILTER_TILT_SHIFT = 41;
    public static final int FILTER_PAPER = 42;
    public static final int FILTER_FISHEYE2 = 43;
    public static final int FILTER_COOL = 44;
    public static final int FILTER_SEPIA = 45;
    public static final int FILTER_BRIHUESAT = 46;
    public static final int FILTER_FLOWER = 47;
    public static final int FILTER_AUTOENHANCE = 48;
    public static final int FILTER_LINEBOKEH = 49;
    public static final int FILTER_SOFT =50;
    public static final int FILTER_LIMEGREEN = 51;
    public static final int FILTER_VIOLET = 52;
    public static final int FILTER_MOCHACHOKO = 53;
    public static final int FILTER_MINTBLUE = 54;
    public static final int FILTER_CORALRED = 55;
    
    public static final int FILTER_MANGOYELLOW = 56;
    public static final int FILTER_COLORPOINT = 57;
    public static final int FILTER_SNOW = 58;
    public static final int FILTER_MAGICSKIN = 59;
    public static final int FILTER_AMARO = 60;
    public static final int FILTER_RISE = 61;
    public static final int FILTER_TILEMOSAIC = 62;
    public static final int FILTER_CUTOUT = 63;
    public static final int FILTER_BLACKCAT = 64;
    public static final int FILTER_EMERALD = 65;
    public static final int FILTER_SKINLIGHTENING = 66;
    public static final int FILTER_NAVERSKIN = 67;
    public static final int FILTER_NAVERSKINSWEET = 68;
    public static final int FILTER_BLENDING = 69;

    public static final int FILTER_EVERGREEN = 70;
    public static final int FILTER_LATTE = 71;
    public static final int FILTER_WHITE = 72;
    public static final int FILTER_DELICIOUS = 73;
    public static final int FILTER_NY = 74;
    public static final int FILTER_GBLUR = 75;
    public static final int FILTER_DOT = 76;
    
    //BLENDING MODE
    public static final int BLENDING_NORMAL = 0;
    /**
     * Blending mode codes run from BLENDING_NORMAL at 0 up to 10 and overlap the filter codes, for
     * example 1 is both FILTER_LOMO and BLENDING_OVERLAY, so the two sets must not be mixed up.
     */
    public static final int BLENDING_OVERLAY = 1;
    public static final int BLENDING_LINEARDODGE = 2;
    public static final int BLENDING_LINEARCOLORBURN = 3;
    public static final int BLENDING_COLORBURN = 4;
    public static final int BLENDING_MULTIPLE = 5;
    public static final int BLENDING_SOFTLIGHT = 6;
    public static final int BLENDING_EXCLUSION = 7;
    public static final int BLENDING_SCREEN = 8;
    public static final int BLENDING_PINLIGHT = 9;
    public static final int BLENDING_SATURATION = 10;

    /**
     * On Android, System.loadLibrary resolves the name "ImageFilter" to libImageFilter.so. Only
     * UnsatisfiedLinkError is caught, and repeating the call in the same class loader has no
     * further effect.
     */
    static public void loadLibrary() {
        try {
            System.loadLibrary("ImageFilter");
        } catch(UnsatisfiedLinkError e) {
            System.out.println("JNI Can't load libImageFilter.so");  
        }    
    }

    /**
     * The array lengths are not checked in Java. Only the width, height, bytes-per-pixel and step
     * arguments describe srcImg and dstImg to the native code, so they must agree with the arrays
     * the caller allocated.
     */
    public native int filter(int nFilterType, byte[] srcImg, byte[] dstImg, int nBytesPerPixel, int nImgWidth, int nImgHeight, int nWidthStep, int param1, int param2, int param3); 
    /**
     * Passes all ten arguments to LibImageFilter.filter32 unchanged and returns its int result as
     * is. Unlike filter, it takes no bytes-per-pixel value and adds a fourth parameter.
     */
    public int filter32(int nFilterType, int[] srcImg, int[] dstImg, int nImgWidth, int nImgHeight, int nWidthStep, int param1, int param2, int param3, int param4) { return LibImageFilter.filter32(nFilterType, srcImg, dstImg, nImgWidth, nImgHeight, nWidthStep, param1, param2, param3, param4); }
    /**
     * Returns whatever LibImageFilter.setAppName reports for the given buffer.
     */
    public boolean setAppName(byte[] buffer) { return LibImageFilter.setAppName(buffer); }
    
    /**
     * Unlike filter, this has no width-step argument and only one int parameter, but it takes two
     * blend buffers and up to eight extra effect buffers alongside the source and destination.
     */
    public native int filter2(int nFilterType, byte[] srcImg, byte[] dstImg, int nBytesPerPixel, int nImgWidth, int nImgHeight, int param1, 
                              byte[] blendOrigImg, byte[] blendimg, 
                              byte[] effectimg0, 
                              byte[] effectimg1, 
                              byte[] effectimg2,
                              byte[] effectimg3,
                              byte[] effectimg4,
                              byte[] effectimg5,
                              byte[] effectimg6,
                              byte[] effectimg7);
    
    /**
     * Hands the two Bitmap objects straight to native code, with no conversion to arrays in Java.
     */
    public native int filter32bitmap(int nFilterType, Bitmap bmpSrc, Bitmap bmpDest, int nImgWidth, int nImgHeight, int nWidthStep, 
            int param1, int param2, int param3, int param4);
    
    /**
     * These converters return nothing, so there is no status to check; their only output is what
     * they write into the destination array.
     */
    public native void convertARGBtoRGB24(int[] srcImg, byte[] dstImg, int nBytesPerPixel, int nImgWidth, int nImgHeight);
    public native void convertRGB24toARGB(byte[] srcImg, int[] dstImg, int nBytesPerPixel, int nImgWidth, int nImgHeight);
    public native void convertRGB24toRGB32(byte[] srcImg, int[] dstImg, int nBytesPerPixel, int nImgWidth, int nImgHeight);
    public native void convertRGB32toRGB24(int[] srcImg, byte[] dstImg, int nBytesPerPixel, int nImgWidth, int nImgHeight);
    /**
     * Source and destination sizes are given separately, and the caller owns and sizes dstImg for
     * nDestWidth by nDestHeight.
     */
    public native void resizeBilinear32(int[] srcImg, int[] dstImg, int nSrcImgWidth, int nSrcImgHeight, int nDestWidth, int nDestHeight);
}
