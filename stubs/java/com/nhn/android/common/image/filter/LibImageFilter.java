// Stand-in for the native libImageFilter behind ImageFilter: plain Java for the two entry points
// the app calls. filter32 applies a simple version of each filter it knows by id (grey, sepia,
// negative, blur, brightness, contrast, saturation, colour tints, vignette) at the strength
// param4 within param2..param3; other ids answer FILTER_ERR_NOT_SUPPORT.
package com.nhn.android.common.image.filter;

/**
 * Filter ids that share an operation give the same image here: the sketch, pencil and engraving
 * ids all come out as plain greyscale, and the bokeh and tilt-shift ids as one even box blur over
 * the whole picture, where a full filter library gives each id a look of its own. Each result is
 * either a per-pixel colour change or that blur, mixed back with the source at the given strength.
 */
public final class LibImageFilter {

    private static final int GREY = 1;
    private static final int SEPIA = 2;
    private static final int NEGATIVE = 3;
    private static final int BLUR = 4;
    private static final int BRIGHT = 5;
    private static final int CONTRAST = 6;
    private static final int SATURATE = 7;
    private static final int DESATURATE = 8;
    private static final int COOL = 9;
    private static final int WARM = 10;
    private static final int GREEN = 11;
    private static final int VIOLET = 12;
    private static final int VIGNETTE = 13;

    private LibImageFilter() {
    }

    /**
     * The app's name only matters to the native library; the stand-in just checks one is given.
     */
    public static boolean setAppName(byte[] buffer) {
        return buffer != null && buffer.length > 0;
    }

    /**
     * srcImg and dstImg hold ARGB pixels, nWidthStep and param1 being the source and destination
     * row sizes in bytes. The filtered pixels are mixed with the source by the strength.
     */
    public static int filter32(int nFilterType, int[] srcImg, int[] dstImg, int nImgWidth, int nImgHeight,
            int nWidthStep, int param1, int param2, int param3, int param4) {
        int operation = operationOf(nFilterType);
        if (operation == 0) {
            return ImageFilter.FILTER_ERR_NOT_SUPPORT;
        }
        int srcStride = nWidthStep / 4;
        int dstStride = param1 / 4;
        if (srcImg == null || dstImg == null || nImgWidth <= 0 || nImgHeight <= 0
                || srcStride < nImgWidth || dstStride < nImgWidth
                || srcImg.length < srcStride * (nImgHeight - 1) + nImgWidth
                || dstImg.length < dstStride * (nImgHeight - 1) + nImgWidth) {
            return ImageFilter.FILTER_ERR_INVALID_PARAM;
        }
        float strength = param3 > param2 ? Math.min(Math.max((param4 - param2) / (float) (param3 - param2), 0f), 1f) : 1f;

        int[] filtered = new int[nImgWidth * nImgHeight];
        for (int y = 0; y < nImgHeight; y++) {
            System.arraycopy(srcImg, y * srcStride, filtered, y * nImgWidth, nImgWidth);
        }
        if (operation == BLUR) {
            blur(filtered, nImgWidth, nImgHeight, Math.max(1, Math.min(nImgWidth, nImgHeight) / 100));
        } else {
            for (int y = 0; y < nImgHeight; y++) {
                for (int x = 0; x < nImgWidth; x++) {
                    int i = y * nImgWidth + x;
                    filtered[i] = apply(operation, filtered[i], x, y, nImgWidth, nImgHeight);
                }
            }
        }
        for (int y = 0; y < nImgHeight; y++) {
            for (int x = 0; x < nImgWidth; x++) {
                dstImg[y * dstStride + x] = mix(srcImg[y * srcStride + x], filtered[y * nImgWidth + x], strength);
            }
        }
        return ImageFilter.FILTER_ERR_OK;
    }

    private static int operationOf(int filterType) {
        switch (filterType) {
            case ImageFilter.FILTER_INKWELL:
            case ImageFilter.FILTER_PENCIL:
            case ImageFilter.FILTER_SKETCH:
            case ImageFilter.FILTER_PENCIL2:
            case ImageFilter.FILTER_BLACKANDWHITE:
            case ImageFilter.FILTER_SKETCH2:
            case ImageFilter.FILTER_ENGRAVING:
            case ImageFilter.FILTER_BLACKCAT:
            case ImageFilter.FILTER_NY:
                return GREY;
            case ImageFilter.FILTER_VINTAGE:
            case ImageFilter.FILTER_NASHVILLE:
            case ImageFilter.FILTER_BRANNAN:
            case ImageFilter.FILTER_SIESTA:
            case ImageFilter.FILTER_SEPIA:
            case ImageFilter.FILTER_MOCHACHOKO:
            case ImageFilter.FILTER_AMARO:
            case ImageFilter.FILTER_RISE:
            case ImageFilter.FILTER_LATTE:
                return SEPIA;
            case ImageFilter.FILTER_NEGATIVE:
                return NEGATIVE;
            case ImageFilter.FILTER_BOKEH1:
            case ImageFilter.FILTER_BOKEH2:
            case ImageFilter.FILTER_TILT_SHIFT:
            case ImageFilter.FILTER_LINEBOKEH:
            case ImageFilter.FILTER_SOFT:
            case ImageFilter.FILTER_GBLUR:
                return BLUR;
            case ImageFilter.FILTER_BRICONSAT:
            case ImageFilter.FILTER_SNOW:
            case ImageFilter.FILTER_MAGICSKIN:
            case ImageFilter.FILTER_SKINLIGHTENING:
            case ImageFilter.FILTER_WHITE:
                return BRIGHT;
            case ImageFilter.FILTER_CLEAR:
            case ImageFilter.FILTER_PHOTOGENIC:
            case ImageFilter.FILTER_AUTOLEVEL:
            case ImageFilter.FILTER_WHITEBALANCE:
            case ImageFilter.FILTER_AUTOENHANCE:
                return CONTRAST;
            case ImageFilter.FILTER_VIVID:
            case ImageFilter.FILTER_TOY:
            case ImageFilter.FILTER_SPLASH:
            case ImageFilter.FILTER_CANDY:
            case ImageFilter.FILTER_BRIHUESAT:
            case ImageFilter.FILTER_COLORPOINT:
            case ImageFilter.FILTER_DELICIOUS:
                return SATURATE;
            case ImageFilter.FILTER_CALM:
            case ImageFilter.FILTER_TENDER:
            case ImageFilter.FILTER_NERVOUS:
            case ImageFilter.FILTER_TONEDOWN:
            case ImageFilter.FILTER_GRUNGE:
                return DESATURATE;
            case ImageFilter.FILTER_BLUE_VINTAGE:
            case ImageFilter.FILTER_COOL:
            case ImageFilter.FILTER_MINTBLUE:
                return COOL;
            case ImageFilter.FILTER_WARM:
            case ImageFilter.FILTER_CORALRED:
            case ImageFilter.FILTER_MANGOYELLOW:
                return WARM;
            case ImageFilter.FILTER_ZEN:
            case ImageFilter.FILTER_LIMEGREEN:
            case ImageFilter.FILTER_EMERALD:
            case ImageFilter.FILTER_EVERGREEN:
                return GREEN;
            case ImageFilter.FILTER_CHIC:
            case ImageFilter.FILTER_VIOLET:
                return VIOLET;
            case ImageFilter.FILTER_LOMO:
            case ImageFilter.FILTER_BBOSHASI:
                return VIGNETTE;
            default:
                return 0;
        }
    }

    private static int apply(int operation, int pixel, int x, int y, int width, int height) {
        float r = (pixel >> 16) & 0xff;
        float g = (pixel >> 8) & 0xff;
        float b = pixel & 0xff;
        float grey = 0.299f * r + 0.587f * g + 0.114f * b;
        switch (operation) {
            case GREY:
                return argb(pixel, grey, grey, grey);
            case SEPIA:
                return argb(pixel, 0.393f * r + 0.769f * g + 0.189f * b, 0.349f * r + 0.686f * g + 0.168f * b,
                        0.272f * r + 0.534f * g + 0.131f * b);
            case NEGATIVE:
                return argb(pixel, 255 - r, 255 - g, 255 - b);
            case BRIGHT:
                return argb(pixel, r + (255 - r) * 0.3f, g + (255 - g) * 0.3f, b + (255 - b) * 0.3f);
            case CONTRAST:
                return argb(pixel, (r - 128) * 1.3f + 128, (g - 128) * 1.3f + 128, (b - 128) * 1.3f + 128);
            case SATURATE:
                return argb(pixel, grey + (r - grey) * 1.6f, grey + (g - grey) * 1.6f, grey + (b - grey) * 1.6f);
            case DESATURATE:
                return argb(pixel, grey + (r - grey) * 0.5f, grey + (g - grey) * 0.5f, grey + (b - grey) * 0.5f);
            case COOL:
                return argb(pixel, r * 0.85f, g * 0.95f, b * 1.15f + 10);
            case WARM:
                return argb(pixel, r * 1.15f + 10, g * 1.02f, b * 0.85f);
            case GREEN:
                return argb(pixel, r * 0.9f, g * 1.12f + 8, b * 0.9f);
            case VIOLET:
                return argb(pixel, r * 1.08f + 6, g * 0.88f, b * 1.15f + 8);
            case VIGNETTE:
                float dx = (x - width / 2f) / (width / 2f);
                float dy = (y - height / 2f) / (height / 2f);
                float shade = Math.max(0f, 1f - 0.6f * (dx * dx + dy * dy));
                return argb(pixel, (grey + (r - grey) * 1.3f) * shade, (grey + (g - grey) * 1.3f) * shade,
                        (grey + (b - grey) * 1.3f) * shade);
            default:
                return pixel;
        }
    }

    /**
     * Box blur, along the rows and then along the columns.
     */
    private static void blur(int[] pixels, int width, int height, int radius) {
        int[] line = new int[Math.max(width, height)];
        for (int y = 0; y < height; y++) {
            blurLine(pixels, y * width, 1, width, radius, line);
        }
        for (int x = 0; x < width; x++) {
            blurLine(pixels, x, width, height, radius, line);
        }
    }

    private static void blurLine(int[] pixels, int start, int step, int length, int radius, int[] line) {
        for (int i = 0; i < length; i++) {
            line[i] = pixels[start + i * step];
        }
        for (int i = 0; i < length; i++) {
            int from = Math.max(i - radius, 0);
            int to = Math.min(i + radius, length - 1);
            int r = 0;
            int g = 0;
            int b = 0;
            for (int k = from; k <= to; k++) {
                r += (line[k] >> 16) & 0xff;
                g += (line[k] >> 8) & 0xff;
                b += line[k] & 0xff;
            }
            int n = to - from + 1;
            pixels[start + i * step] = (line[i] & 0xff000000) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
        }
    }

    private static int argb(int pixel, float r, float g, float b) {
        return (pixel & 0xff000000) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
    }

    private static int mix(int source, int filtered, float strength) {
        int r = (source >> 16) & 0xff;
        int g = (source >> 8) & 0xff;
        int b = source & 0xff;
        return argb(source, r + (((filtered >> 16) & 0xff) - r) * strength,
                g + (((filtered >> 8) & 0xff) - g) * strength, b + ((filtered & 0xff) - b) * strength);
    }

    private static int clamp(float value) {
        return value < 0 ? 0 : value > 255 ? 255 : Math.round(value);
    }
}
