/*
 * Shared helpers for deco items: network checks, manufacturer tests, spannable price and login
 * labels, mapping of item beans to their sequence numbers and type codes, and Gson conversion. The
 * price builders share one pattern: an optional struck-through original price, a space, then a
 * status or sale text that applySpans styles with a colour, an sp size and the Roboto medium
 * typeface. The type helpers test the same bean classes with instanceof in a fixed order and fall
 * back to theme values.
 */
package com.peldatia.android.linedeco.util;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.DecoPriceType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.ThemeType;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.bean.serverapi.BaseGallery;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.bean.serverapi.BaseWidget;
import com.peldatia.android.linedeco.bean.serverapi.BaseWidgetPack;
import com.peldatia.android.linedeco.ui.common.CustomTypefaceSpan;
import com.peldatia.android.linedeco.ui.common.FontManager;
import com.google.gson.Gson;

import java.io.Reader;
import java.lang.reflect.Type;

public class DecoUtils {

	/**
	 * One Gson instance serves every toJson, fromJson and fromReader call.
	 */
	private static final Gson gson = new Gson();

	/** 네이버에 네트워크가 연결되었는가? (dns등록이 되어있는가?) **/
	public static boolean isNetworkAvailable() {
		// Reachability is judged only by whether a fixed host name resolves: a non-null result
		// from DnsResolver means true.
		DnsResolver resolver = new DnsResolver();

		if (resolver.resolve("www.naver.com") != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 네트워크 연결 체크
	 */
	public static boolean isNetworkConnected(Context context) {
		// Any missing piece yields false: a null context, a null manager or an empty network list.
		if(context == null) {
			return false;
		}

		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(cm == null) {
			return false;
		}

		NetworkInfo[] arrNi = cm.getAllNetworkInfo();
		if (arrNi == null || arrNi.length <= 0) {
			return false;
		}

		// Returns true at the first non-null entry of one of the listed types that reports
		// connected. Types outside the list never count, and a disconnected match falls out of the
		// switch to the next entry.
		for (NetworkInfo ni : arrNi) {
			if (ni == null) {
				continue;
			}

			switch(ni.getType()) {
			case ConnectivityManager.TYPE_MOBILE:
			case ConnectivityManager.TYPE_WIFI:
			case ConnectivityManager.TYPE_MOBILE_MMS:
			case ConnectivityManager.TYPE_MOBILE_SUPL:
			case ConnectivityManager.TYPE_MOBILE_DUN:
			case ConnectivityManager.TYPE_MOBILE_HIPRI:
			case ConnectivityManager.TYPE_WIMAX:
			case ConnectivityManager.TYPE_BLUETOOTH:
			case ConnectivityManager.TYPE_ETHERNET:
			case 17: // VPN
				if (ni.isConnected()) {
					return true;
				}
			}
		}

		return false;
	}

	public static boolean isSamsungDevice() {
		return LineDecoApplication.manufacturer.equalsIgnoreCase("samsung");
	}

	public static boolean isSonyDevice() {
		// Matches either manufacturer literal, ignoring case; a null manufacturer gives false.
		return (LineDecoApplication.manufacturer != null && (LineDecoApplication.manufacturer.equalsIgnoreCase("Sony") || LineDecoApplication.manufacturer.equalsIgnoreCase("Sony Ericsson")));
	}

	/** 유료인가? **/
	public static boolean isPaid(BaseDeco decoItem) {
		return decoItem.getPriceType() == DecoPriceType.PAID;
	}

	/** 가격 상태 문구 (Paid, Free) */
	public static SpannableStringBuilder getPriceText(DecoPriceType priceType, CellItemType itemType, int orgPrice, int defaultTextSizeSp) {
		SpannableStringBuilder priceText = null;
		// FREE gives the status string alone. PAID puts the struck original price before that same
		// string. Any other type returns null.
		switch (priceType) {
		case FREE:
			priceText = DecoUtils.buildTextSpan(LineDecoApplication.getStringById(R.string.android_recommendedApp_list_price_state), defaultTextSizeSp);
			break;
		case PAID:
			priceText = buildPaidPriceSpan(orgPrice, LineDecoApplication.getStringById(R.string.android_recommendedApp_list_price_state), defaultTextSizeSp);
			break;
		default:
			break;
		}
		return priceText;
	}

	private static SpannableStringBuilder buildPaidPriceSpan(int orgPrice, String suffix, int defaultTextSizeSp) {
		// The original price is gray, struck through, one sp smaller than the given size and set
		// in Roboto regular. For example, orgPrice 100 with size 14 gives "100P" at 13 sp.
		String orgPriceLabelStr = String.valueOf(orgPrice) + "P";
		SpannableStringBuilder priceSpan = new SpannableStringBuilder(orgPriceLabelStr);
		AbsoluteSizeSpan spanSizeSmall = new AbsoluteSizeSpan(defaultTextSizeSp - 1, true); // Original Price는 Price 글자 크기 -1
		priceSpan.setSpan(new ForegroundColorSpan(0x66333333), 0, priceSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		priceSpan.setSpan(new StrikethroughSpan(), 0, priceSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		priceSpan.setSpan(spanSizeSmall, 0, priceSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		priceSpan.setSpan(new CustomTypefaceSpan(FontManager.getRobotoRegular(LineDecoApplication.getAppContext())), 0, priceSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// 상태 문구 추가
		priceSpan.append(" ");
		// start is taken after the space, so the space carries no spans; for "100P " it is 5.
		int start = priceSpan.length();
		priceSpan.append(suffix);
		// applySpans styles only the suffix range, from start to the end.
		priceSpan = applySpans(priceSpan, start, priceSpan.length(), 0xFF15C35A, defaultTextSizeSp);

		return priceSpan;
	}

	/** 가격라벨 */
	public static SpannableStringBuilder getPriceLabel(DecoPriceType priceType, CellItemType itemType, int orgPrice, int sellPrice, int defaultTextSizeSp) {
		SpannableStringBuilder priceText = null;
		// PAID wallpapers show the paid string. Other PAID items show a plain "<orgPrice>P" when
		// sellPrice is -1, and otherwise the struck original beside the sale price.
		// LIMITED_PERIOD_FREE passes sellPrice 0, so the free string appears beside the struck
		// price. Other types return null.
		switch (priceType) {
		case FREE:
			priceText = buildFreePriceSpan(defaultTextSizeSp);
			break;
		case PAID:
			// 월페이퍼 유료일 때 문구를 "유료"로 보여준다.
			if (itemType == CellItemType.WALLPAPER) {
				priceText = DecoUtils.buildTextSpan(LineDecoApplication.getStringById(R.string.android_paid), defaultTextSizeSp);
			} else {
				if (sellPrice == -1) {
					priceText = DecoUtils.buildTextSpan(String.valueOf(orgPrice) + "P", defaultTextSizeSp);
				} else {
					priceText = buildPriceSpan(orgPrice, sellPrice, defaultTextSizeSp);
				}
			}
			break;
		case LIMITED_PERIOD_FREE:
			priceText = buildPriceSpan(orgPrice, 0, defaultTextSizeSp);
			break;
		default:
			break;
		}
		return priceText;
	}

	private static SpannableStringBuilder buildFreePriceSpan(int defaultTextSizeSp) {
		return DecoUtils.buildTextSpan(LineDecoApplication.getStringById(R.string.android_free), defaultTextSizeSp);
	}

	private static SpannableStringBuilder buildPriceSpan(int orgPrice, int sellPrice, int defaultTextSizeSp) {
		String orgPriceLabelStr = String.valueOf(orgPrice) + "P";
		SpannableStringBuilder priceSpan = new SpannableStringBuilder(orgPriceLabelStr);
		AbsoluteSizeSpan spanSizeSmall = new AbsoluteSizeSpan(defaultTextSizeSp - 1, true); // Original Price는 Price 글자 크기 -1
		priceSpan.setSpan(new ForegroundColorSpan(0x66333333), 0, priceSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		priceSpan.setSpan(new StrikethroughSpan(), 0, priceSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		priceSpan.setSpan(spanSizeSmall, 0, priceSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		priceSpan.setSpan(new CustomTypefaceSpan(FontManager.getRobotoRegular(LineDecoApplication.getAppContext())), 0, priceSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		String displaySellPriceStr = LineDecoApplication.getStringById(R.string.android_free);
		int shade = 0xFF15C35A; //Green
		// Only a positive sellPrice replaces the free string with a red "<sellPrice>P"; 0 or a
		// negative value keeps the green free text. Example: 300 and 200 give "300P 200P" with
		// 300P struck through.
		if (sellPrice > 0) {
			displaySellPriceStr = String.valueOf(sellPrice) + "P";
			shade = 0xFFF83447; //SalePrice Color is RED
		}

		priceSpan.append(" ");
		int start = priceSpan.length();
		priceSpan.append(displaySellPriceStr);
		priceSpan = applySpans(priceSpan, start, priceSpan.length(), shade, defaultTextSizeSp);
		return priceSpan;
	}

	public static SpannableStringBuilder buildTextSpan(String text, int defaultTextSizeSp) {
		SpannableStringBuilder priceSpan = new SpannableStringBuilder(text);
		priceSpan = applySpans(priceSpan, 0, priceSpan.length(), 0xFF15C35A, defaultTextSizeSp);
		return priceSpan;
	}

	/**
	 * 문구 스타일 (색상 / 크기 / medium 폰트)
	 */
	private static SpannableStringBuilder applySpans(SpannableStringBuilder sb, int start, int end, int defaultTextColor, int textSize) {
		// Adds colour, size and typeface spans to [start, end) of sb in place and returns the same
		// builder; the true flag makes the size density-independent.
		sb.setSpan(new ForegroundColorSpan(defaultTextColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sb.setSpan(new AbsoluteSizeSpan(textSize, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sb.setSpan(new CustomTypefaceSpan(FontManager.getRobotoMedium(LineDecoApplication.getAppContext())), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sb;
	}

	/** Seq Key Name */
	public static String getSeqKey(DecoType decoType) {
		// Widget packs share the theme key, so both give the THEME tag plus "Seq".
		if (decoType.equals(DecoType.WIDGETPACK)) {
			return DecoType.THEME.getTag() + "Seq";
		}
		return decoType.getTag() + "Seq";
	}

	/** Deco Seq */
	public static <T> int getDecoSeq(T baseDeco) {
		int seq;
		// Checks run in this order and the first match wins. Any other object is cast to
		// BaseTheme, which throws ClassCastException for an unrelated class, and null ends in a
		// NullPointerException.
		if (baseDeco instanceof BaseIcon) {
			seq = ((BaseIcon) baseDeco).getIconSeq();
		} else if (baseDeco instanceof BaseWallpaper) {
			seq = ((BaseWallpaper) baseDeco).getWallpaperSeq();
		} else if (baseDeco instanceof BaseGallery) {
			seq = ((BaseGallery) baseDeco).getGallerySeq();
		} else if (baseDeco instanceof BaseWidget) {
			seq = ((BaseWidget) baseDeco).getWidgetSeq();
		} else if (baseDeco instanceof BaseWidgetPack) {
			seq = ((BaseWidgetPack) baseDeco).getThemeSeq();
		} else {
			seq = ((BaseTheme) baseDeco).getThemeSeq();
		}
		
		return seq;
	}

	/** Deco Type(Seq) */
	public static <T> DecoType getDecoType(T baseDeco) {
		// Starts at THEME, so any object outside the four checked classes, including null, maps to
		// THEME.
		DecoType type = DecoType.THEME;
		if (baseDeco instanceof BaseIcon) {
			type = DecoType.ICON;
		} else if (baseDeco instanceof BaseWallpaper) {
			type = DecoType.WALLPAPER;
		} else if (baseDeco instanceof BaseGallery) {
			type = DecoType.GALLERY;
		} else if (baseDeco instanceof BaseWidgetPack) {
			type = DecoType.WIDGETPACK;
		}

		return type;
	}

	/** Theme Seq */
	public static <T> int getThemeSeq(T baseDeco) {
		int result = 0;
		// Reads the theme sequence from any BaseDeco; other objects and null give 0.
		if (baseDeco instanceof BaseDeco) {
			result = ((BaseDeco) baseDeco).getThemeSeq();
		}
		return result;
	}

	/** Deco Type(No) */
	public static <T> int getDecoTypeNo(T baseDeco) {
		int typeno = -1;
		// Mirrors getDecoType but returns the type number. The -1 start is always overwritten
		// because the last branch takes every remaining case.
		if (baseDeco instanceof BaseIcon) {
			typeno = DecoType.ICON.getTypeNo();
		} else if (baseDeco instanceof BaseWallpaper) {
			typeno = DecoType.WALLPAPER.getTypeNo();
		} else if (baseDeco instanceof BaseGallery) {
			typeno = DecoType.GALLERY.getTypeNo();
		} else if (baseDeco instanceof BaseWidgetPack) {
			typeno = DecoType.WIDGETPACK.getTypeNo();
		} else {
			typeno = DecoType.THEME.getTypeNo();
		}
		return typeno;
	}

	/** 로그인 */
	public static SpannableStringBuilder buildLoginText(Context context, String opterName) {
		// An empty name gives an empty builder. Otherwise the result is the name, a space and the
		// login string, with only the name set in the semibold typeface.
		if (StringUtils.isEmpty(opterName))
			return new SpannableStringBuilder("");

		String originStr = opterName + " " + context.getString(R.string.android_login_button);
		Typeface typeface = FontManager.getLineSemiBold(context);
		return buildHighlightedText(originStr, opterName, typeface);
	}

	/** Highlight the keyword in the text */
	public static SpannableStringBuilder buildHighlightedText(String orgText, String keyword, Typeface typeface) {
		if (TextUtils.isEmpty(orgText))
			return null;

		SpannableStringBuilder builder = new SpannableStringBuilder(orgText);
		// Only the first occurrence of keyword is styled, and text without it comes back unstyled.
		// SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at the span's end take the typeface.
		if (orgText.contains(keyword)) {
			int startIndex = orgText.indexOf(keyword);
			builder.setSpan(new CustomTypefaceSpan(typeface), startIndex, startIndex + keyword.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		return builder;
	}

	/**
	 * Class To Json
	 */
	public static <T> String toJson(T object) {
		return gson.toJson(object);
	}

	/**
	 * Json To Class
	 */
	public static <T> T fromJson(String json, Class classOfT) {
		// The raw Class is cast unchecked to T, so a mismatched target type fails only where the
		// caller uses the result.
		return (T) gson.fromJson(json, classOfT);
	}

	public static <T> T fromJson(String json, Type typeOfT) {
		return gson.fromJson(json, typeOfT);
	}
	
	/**
	 * Reader Json To Class
	 */
	public static <T> T fromReader(Reader reader, Class classOfT) {
		return (T) gson.fromJson(reader, classOfT);
	}

	/**
	 * 위젯팩 월페파 구분
	 */
	public static boolean isWidgetPackWallpaper(BaseWallpaper baseWallpaper) {
		// True only for a non-null wallpaper whose related theme exists and has type WIDGETPACK.
		boolean isWidgetPack = false;

		if (baseWallpaper != null) {
			BaseTheme baseTheme = baseWallpaper.getRelatedTheme();
			if (baseTheme != null && baseTheme.getThemeType() != null) {
				if (baseTheme.getThemeType() == ThemeType.WIDGETPACK) {
					isWidgetPack = true;
				}
			}
		}
		return isWidgetPack;
	}
}
