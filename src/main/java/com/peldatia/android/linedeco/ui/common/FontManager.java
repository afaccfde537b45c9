/*
 * Loads bundled TrueType fonts from the app's assets and caches each Typeface in a static field
 * for every caller to reuse. Each getter checks its own field, creates the typeface from its asset
 * path on the first call and returns that same instance afterwards. The Context therefore matters
 * only on that first call.
 */
package com.peldatia.android.linedeco.ui.common;

import android.content.Context;
import android.graphics.Typeface;

public class FontManager {

	/**
	 * Null until the matching getter first runs. Being static, each loaded typeface lives as long
	 * as the class stays loaded.
	 */
	private static Typeface lineBold = null;
	private static Typeface lineSemiBold = null;
	private static Typeface lineRegular = null;
	private static Typeface robotoLight = null;
	private static Typeface robotoRegular = null;
	private static Typeface robotoMedium = null;
	private static Typeface robotoBold = null;
	private static Typeface robotoThin = null;

	/**
	 * The Context must be non-null on the first call, because its AssetManager reads the font
	 * file; later calls never touch it.
	 */
	public static Typeface getLineBold(Context context) {
		if (lineBold == null) {
			lineBold = Typeface.createFromAsset(context.getAssets(), "font/LINEBold.ttf");
		}
		return lineBold;
	}

	public static Typeface getLineSemiBold(Context context) {
		if (lineSemiBold == null) {
			lineSemiBold = Typeface.createFromAsset(context.getAssets(), "font/LINESemiBold.ttf");
		}
		return lineSemiBold;
	}

	public static Typeface getLineRegular(Context context) {
		if (lineRegular == null) {
			lineRegular = Typeface.createFromAsset(context.getAssets(), "font/LINERegular.ttf");
		}
		return lineRegular;
	}

	public static Typeface getRobotoLight(Context context) {
		if (robotoLight == null) {
			robotoLight = Typeface.createFromAsset(context.getAssets(), "font/Roboto-Light.ttf");
		}
		return robotoLight;
	}

	public static Typeface getRobotoRegular(Context context) {
		if (robotoRegular == null) {
			robotoRegular = Typeface.createFromAsset(context.getAssets(), "font/Roboto-Regular.ttf");
		}
		return robotoRegular;
	}

	public static Typeface getRobotoMedium(Context context) {
		if (robotoMedium == null) {
			robotoMedium = Typeface.createFromAsset(context.getAssets(), "font/Roboto-Medium.ttf");
		}
		return robotoMedium;
	}

	public static Typeface getRobotoBold(Context context) {
		if (robotoBold == null) {
			robotoBold = Typeface.createFromAsset(context.getAssets(), "font/Roboto-Bold.ttf");
		}
		return robotoBold;
	}

	public static Typeface getRobotoThin(Context context) {
		if (robotoThin == null) {
			robotoThin = Typeface.createFromAsset(context.getAssets(), "font/Roboto-Thin.ttf");
		}
		return robotoThin;
    }
}
