/*
 * Holds the helpers used by the widget code: finding placed widget instances by WidgetType through
 * AppWidgetManager, matching a type to its saved pack sequence, checking screen size and screen
 * state, expanding bracketed date patterns in clock text, copying a file into app-private storage,
 * and showing toasts built from one inflated layout. hasAnyWidget, hasWidget and hasWidgetWithId
 * loop over LineDecoApplication.widgetTypes and go through getWidgetIdsByType, which maps each
 * type to a provider class and asks getWidgetIds. showToast and showSpannableToast fill the image
 * and text views of the layout, then hand it to CancelableToast or to a platform Toast.
 */
package com.peldatia.android.linedeco.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.PowerManager;
import android.text.SpannableStringBuilder;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.BufferType;
import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.bean.WidgetType;
import com.peldatia.android.linedeco.ui.widget.CancelableToast;
import com.peldatia.android.linedeco.util.FileUtils;
import com.peldatia.android.linedeco.util.StringUtils;
import com.peldatia.android.linedeco.widget.clockdata.BaseWidgetData;
import com.peldatia.android.linedeco.widget.clockdata.ClockWidgetData;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WidgetUtils {

    /**
     * 아무 위젯이라도 설치 되었는가
     */
    public static boolean hasAnyWidget() {
    	// Stops at the first type that has at least one placed instance; an empty widgetTypes list
    	// gives false.
    	for (WidgetType widget : LineDecoApplication.widgetTypes) {
    		if ( hasWidget(widget) ) {
    			return true;
    		}
    	}
    	
    	return false;
    }
    
    public static boolean hasWidget(WidgetType widgetType) {
    	// Always queries with the application context, not a caller's context.
    	return getWidgetIdsByType(LineDecoApplication.getAppContext(), widgetType).length > 0;
    }
    
    /**
     * 설치된 해당 위젯 목록
     */
    public static int[] getWidgetIds(Context context, Class<?> widgetClass) {
    	int[] widgetIds;
    	
        // Any exception and any null answer both become an empty array, so callers can read length
        // without a null check.
        try{
	        AppWidgetManager wm = AppWidgetManager.getInstance(context);
			ComponentName cn = new ComponentName(context, widgetClass);
			widgetIds = wm.getAppWidgetIds(cn);
			if ( widgetIds == null ) {
				widgetIds = new int[0];
			}
        } catch(Exception e) {
        	widgetIds = new int[0];
        }
        
        return widgetIds;
    }
    
    /**
     * 설치된 해당 위젯 목록
     */
    public static int[] getWidgetIdsByType(Context context, WidgetType widgetType) {
    	int[] widgetIds;
    	
    	// Types not listed here get an empty array. CALENDAR and SKIN_CALENDAR both query
    	// CalendarWidgetProvider, so they report the same instances.
    	if (widgetType == WidgetType.CLOCK) {
			widgetIds = getWidgetIds(context, ClockWidgetProvider.class);
		} else if (widgetType == WidgetType.CALENDAR) {
			widgetIds = getWidgetIds(context, CalendarWidgetProvider.class);
		} else if (widgetType == WidgetType.BATTERY) {
			widgetIds = getWidgetIds(context, BatteryWidgetProvider.class);
		} else if (widgetType == WidgetType.SKIN_CALENDAR) {
			widgetIds = getWidgetIds(context, CalendarWidgetProvider.class);
		} else if (widgetType == WidgetType.MEMORY_CLEANER) {
			widgetIds = getWidgetIds(context, CleanerWidgetProvider.class);
		} else if (widgetType == WidgetType.WEATHER) {
	        widgetIds = getWidgetIds(context, WeatherWidgetProvider.class);
		} else {
			widgetIds = new int[0];
		}
    	return widgetIds;
    }
    
    
    /**
     * 이 위젯 아이디를 사용하고있는 위젯이 있는지 (widgetId 는 팩 id)
     */
    public static boolean hasWidgetWithId( int widgetId ) {
    	// widgetId here is a pack sequence as stored by PreferenceHelper, not an id handed out by
    	// AppWidgetManager.
    	for (WidgetType widget : LineDecoApplication.widgetTypes) {
    		if ( hasWidgetOfTypeWithId(widget, widgetId) ) {
    			return true;
    		}
    	}
    	return false;
    }
    
    /**
     * 이 위젯 아이디를 사용하고있는 위젯 타입
     */
    public static boolean hasWidgetOfTypeWithId( WidgetType widgetType, int widgetId ) {
    	// True only when the type has at least one placed instance and its saved pack sequence
    	// equals widgetId; the && short-circuits, so the preference is not read when no instance
    	// exists.
    	return getWidgetIdsByType(LineDecoApplication.getAppContext(), widgetType).length != 0 
    			&& PreferenceHelper.getWidgetPackSeq(widgetType) == widgetId;
    }

    public static boolean isWidgetLargerThanScreen(Context context, BaseWidgetData widgetData) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int h = display.getHeight();
        int w = display.getWidth();
        // The limit is 1.5 screens of 4-byte pixels. A 1080x1920 screen gives 1080*1920*4*3/2 =
        // 12,441,600, and a 2000x1600 widget gives 12,800,000, so it counts as larger.
        int limitSize = w * h * 4 * 3 / 2;
        int widgetSize = widgetData.getWidth() * widgetData.getHeight() * 4;
        if ( widgetSize > limitSize ) {
           return true;
        } else {
            return false;
        }
    }
	
    /**
     * datetime 포맷으로된 string 을 현재시간날짜로 replace 하여 결과를 돌려준다.
     */
    public static String replaceDatePlaceholders(ClockWidgetData widgetData, String src) {
    	if ( src == null ) {
    		return null;
    	}
    	
    	String dest = src;
    	
    	// 텍스트에 대한 정보를 읽는다.
        Pattern patt = Pattern.compile("\\[(.+?)\\]");
        Matcher matcher = patt.matcher(src);
        
        // Matches are found in src, while replacements go into dest. replace swaps every copy of a
        // token, so a token that repeats is fully replaced on its first match.
        while(matcher.find()) {
        	final String dateTimeFormat = matcher.group(1);
        	
        	// The ordinal suffix comes from the last digit of the day: day 21 gives "st", day 23
        	// gives "rd" and day 17 gives "th".
        	if (dateTimeFormat.equals("th")) {
        		// 1st 2nd 3rd 4th
        		switch(widgetData.getCalendar().get(Calendar.DATE)%10)
        		{
	        		case 1: 
	        			dest = dest.replace("[th]", "st");
	        			// 11일이나 12일 같은 경우는 th 여야한다... but, 편의상 스킵
	        			break;
	        		case 2: 
	        			dest = dest.replace("[th]", "nd");            			
	        		case 3: 
	        			dest = dest.replace("[th]", "rd");
	        			break;
	        		default:
	        			dest = dest.replace("[th]", "th");
	        			break;
        		}
        	} else {
        		// Any other bracket content is used as a SimpleDateFormat pattern in the US
        		// locale, so "[EEE]" gives an English day name whatever the device language. An
        		// invalid pattern throws IllegalArgumentException out of this method.
        		final SimpleDateFormat sdf = new SimpleDateFormat(dateTimeFormat, Locale.US);
        		dest = dest.replace( "[" + dateTimeFormat + "]", sdf.format(widgetData.getCalendar().getTime()) );
        	}
        }
        
        return dest;
    }

	public static void copyFile(Context context, File srFile, File dtFile) throws IOException {
		// Only dtFile's name is used below, so the copy always lands in the app's private files
		// directory, whatever dtFile's parent is.
		FileUtils.deleteIfExists(dtFile);

	    InputStream in = null;
	    OutputStream out = null;
	    try {
	      in = new FileInputStream(srFile);
	      out = context.openFileOutput(dtFile.getName(), Context.MODE_PRIVATE);
	      byte[] buf = new byte[1024];
	      int len;
	      // Copies in chunks of up to 1 KB until read returns -1 at the end of the file.
	      while ((len = in.read(buf)) > 0) {
	        out.write(buf, 0, len);
	      }
	    } finally {
	      // Both streams are closed in finally, so they are released even when the copy throws.
	      if (in != null)
	        in.close();
	      if (out != null)
	        out.close();
	    }
	}
	
	public static boolean isScreenOn(Context context) {
		PowerManager powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
		// A missing PowerManager service is reported as screen on.
		if (powerManager != null) {
			return powerManager.isScreenOn();	
		} else {
			return true;
		}
	}
	
	public static void showToast(String text1, String text2, Bitmap image, int color) {
		
		// The first line's text color is fixed at this green.
		int textColor = Color.rgb(16, 194, 87);
		
		LayoutInflater inflater = LayoutInflater.from(LineDecoApplication.getAppContext());
		
		// Inflated with no parent because the view becomes the content of a toast.
		View layout = inflater.inflate(R.layout.memorycleaner_toast_layout, null);
		// The image view is filled and made visible only when a bitmap is given.
		if (image != null) {
			ImageView imageView = (ImageView) layout.findViewById(R.id.image);
			imageView.setImageBitmap(image);
			imageView.setVisibility(View.VISIBLE);
		}
		
		TextView textView = (TextView) layout.findViewById(R.id.text1);
		textView.setTextColor(textColor);
		textView.setText(text1);
		
		// The second line is shown only when text2 is non-empty.
		if (StringUtils.isNotEmpty(text2)) {
			textView = (TextView) layout.findViewById(R.id.text2);
			textView.setText(text2);
			textView.setVisibility(View.VISIBLE);	
		}
		
		// This path always shows through CancelableToast.
		showCustomToast(layout);
	}

	public static void showSpannableToast(SpannableStringBuilder text1, SpannableStringBuilder text2, Bitmap image, boolean useCustomToast) {
		
		int backgroundColor = Color.rgb(83, 111, 216);
		
		LayoutInflater inflater = LayoutInflater.from(LineDecoApplication.getAppContext());
		View layout = inflater.inflate(R.layout.memorycleaner_toast_layout, null);
			
		if (image != null) {
			ImageView imageView = (ImageView) layout.findViewById(R.id.image);
			imageView.setImageBitmap(image);
			imageView.setVisibility(View.VISIBLE);
		}
		
		TextView textView = (TextView) layout.findViewById(R.id.text1);
		// Despite its name, this blue is applied as the first line's text color.
		textView.setTextColor(backgroundColor);
		textView.setText(text1, BufferType.SPANNABLE);
		
		// Unlike showToast, an empty but non-null builder still makes the second line visible.
		if (text2 != null) {
			textView = (TextView) layout.findViewById(R.id.text2);
			textView.setText(text2, BufferType.SPANNABLE);
			textView.setVisibility(View.VISIBLE);	
		}

		if (useCustomToast) {
			showCustomToast(layout);
		} else {
			showSystemToast(layout);
		}

	}
	
	private static void showSystemToast(View layout) {
		// 0 is the value of Toast.LENGTH_SHORT.
		int toastDuration = 0;
		Toast toast = new Toast(LineDecoApplication.getAppContext());
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(toastDuration);
		toast.setView(layout);
		toast.show();		
	}
	
	private static void showCustomToast(View layout) {
		CancelableToast cancelableToast = new CancelableToast(LineDecoApplication.getAppContext());
		cancelableToast.addView(layout);
		cancelableToast.show();		
	}
}
