/*
 * Draws one clock or calendar element of a widget onto a canvas, driven by a calendar taken from
 * the widget data. draw() saves the canvas and rotates it through rotateCanvas(), whose angle
 * depends on the hand kind. It then lays out a month grid with the nested CalendarUtil, or draws
 * text, an image or both through the base class. Text first passes through getFormattedText(),
 * which replaces bracketed date patterns with the current time. The grid routines overwrite the
 * shared position, textSize and color fields for each cell and put them back after the loop.
 */
package com.peldatia.android.linedeco.widget.clockdata;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.peldatia.android.linedeco.util.logging.AppLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 시간대로 움직이는 오브젝트.
 * 
 * @see BaseObject
 * 
 */
public class ClockObject extends BaseObject<ClockWidgetData> {

	// 달력 타입 :
	// grid_days(달력의 기능만을 하는 textview, 이번 달 날짜만 출력되고, 오늘날짜만 이미지 그려주고 나머지날은 텍스트만 그려주는 타입)
	// image_days(날짜마다 해당 이미지를 그려주는 타입)
	public enum CalendarType {
	    grid_days,
	    image_days
	};

	public enum CalendarButtonType {
	    toplayout,
	    middlelayout,
	    bottomlayout
	}
	
	
	public enum ClockHand {
		hour, // 일반 시침
		min, // 일반 분침
		week, // 요일 달력
		hour_strict, // 시침 초단위 안떨림
		min_strict, // 분침 초단위 안떨림
		week_strict, // 요일 달력 초단위 안떨림
		sec_strict, // 초침 
	}

	/**
	 * 오늘 날짜 색상
	 */
	public String todayColor;

	/**
	 * 오늘 날짜 이미지
	 */
	public transient String todayImage = "todayimage";

	/**
	 * 시계바늘 회전 각도의 배수
	 */
	public float clockHandMulti;

	/**
	 * 시계바늘 종류
	 */
	public ClockHand hand;

	/**
	 * 달력의 타입
	 */
	public CalendarType calendarType;
	
	public CalendarButtonType calendarButton;
	

	
	/**
	 * Binds the widget data at construction, because rotateCanvas() and the text formatting both
	 * read the calendar from it.
	 */
	public ClockObject(ClockWidgetData widgetData) {
		version = 1;
		setWidgetData(widgetData);
	}

	/**
	 * With no hand set, the angle starts at 0, so only the fixed rotation applies. When
	 * clockHandMulti is non-zero it scales the angle, which is then offset by rotation and reduced
	 * modulo 360 around center.
	 */
	@Override
	protected void rotateCanvas(Canvas canvas) {
		int ro = 0;
		if (hand != null) {
			Calendar cal = widgetData.getCalendar();
			switch (hand) {
			case hour:
				float hour = cal.get(Calendar.HOUR_OF_DAY);
				// Adds the fraction of the current hour at 30 degrees per hour, so the hand moves
				// within the hour. 14:30 gives 14.5 * 30 = 435, which the final modulo folds to 75
				// when there is no multiplier and no extra rotation.
				ro = (int) ((hour + (cal.get(Calendar.MINUTE) / 60f)) * 360 / 12);
				break;
			case min:
				// Takes whole minutes of the local time, at 6 degrees per minute.
				// Twenty-five minutes gives 150.
				ro = cal.get(Calendar.MINUTE) * 360 / 60;
				break;
			case sec_strict:
				// Uses 6 degrees per second, so 45 seconds gives 270.
				ro = (int) (cal.get(Calendar.SECOND) * 360 / 60f);
				break;
			case hour_strict:
				// Moves only on the hour change, at 30 degrees per hour, so 15:59 gives 450, which
				// folds to 90.
				ro = (int) (cal.get(Calendar.HOUR_OF_DAY) * 360 / 12f);
				break;
			case min_strict:
				ro = (int) (cal.get(Calendar.MINUTE) * 360 / 60f);
				break;
			case week:
				// Sunday becomes 0 and Saturday 6, giving about 51.4 degrees per day. The time of
				// day then adds up to 51 more degrees. Tuesday at 12:00 gives (int)(720 / 7) =
				// 102, plus (int)(0.5 * 51) = 25, for 127.
				int day = cal.get(Calendar.DAY_OF_WEEK) - 1;
				int mi = cal.get(Calendar.MINUTE);
				int min = cal.get(Calendar.HOUR_OF_DAY) * 60 + mi;
				int timeOfDayDegrees = (int) ((min / (float) (24 * 60)) * 51);
				ro = ((int) (day * 360 / 7.0f) + timeOfDayDegrees);
				break;
			case week_strict:
				// Steps once per day with no time-of-day part, so Tuesday gives 102.
				ro = (int) ((cal.get(Calendar.DAY_OF_WEEK) - 1) * 360 / 7.0f);
				break;
			}
		}
		// The rect center is computed on the first rotation and then kept.
		if (center == null)
			center = new int[] { getRect().centerX(), getRect().centerY() };
		if (clockHandMulti != 0)
			ro = (int) (ro * clockHandMulti);
		canvas.rotate((ro + rotation) % 360, center[0], center[1]);
	}

	/**
	 * A null text passes through as null. Otherwise bracketed fields are filled in first, and the
	 * base class text-type adjustment is applied to the result.
	 */
	@Override
	protected String getFormattedText(String text) {
		if (text == null) {
			return null;
		}
		return getTextAdjustTextType(getTimeTextFrom(text));
	}

	/**
	 * 텍스트 안의 [포맷] 부분을 현재 시간에 맞춘 텍스트로 바꿔줍니다.
	 */
	private String getTimeTextFrom(String text) {
		if (text == null) {
			return null;
		}
		// The non-greedy group makes each bracket pair a separate field, so "[HH]:[mm]" yields HH
		// and then mm. The matcher keeps scanning the original string while text is rebuilt, and
		// replace() substitutes every copy of a field at once.
		Pattern r = Pattern.compile("\\[(.+?)\\]");
		Matcher m = r.matcher(text);
		while (m.find()) {
			String fmt = m.group(1);
			// "[th]" becomes the English ordinal suffix for the day of the month: day 12 takes the
			// teens branch and gives "th", and day 21 gives "st".
			if (fmt.equals("th")) {
				int day = widgetData.getCalendar().get(Calendar.DAY_OF_MONTH);
				// 11~19일은 항상 th
				if (day / 10 == 1) {
					text = text.replace("[th]", "th");
					continue;
				}
				switch (day % 10) {
				case 1:
					text = text.replace("[th]", "st");
					continue;
				case 2:
					text = text.replace("[th]", "nd");
				case 3:
					text = text.replace("[th]", "rd");
				default:
					text = text.replace("[th]", "th");
				}
			} else {
				// Any other field is treated as a SimpleDateFormat pattern in the US locale, so
				// "[EEE]" becomes an English weekday abbreviation such as "Mon".
				SimpleDateFormat sdf = new SimpleDateFormat(fmt, Locale.US);
				text = text.replace("[" + fmt + "]", sdf.format((widgetData.getCalendar()).getTime()));
			}
		}
		return text;
	}

	/**
	 * A set calendarType takes precedence over the element type. The grid helpers restore the
	 * canvas themselves, while the plain branch restores it at the end.
	 */
	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		rotateCanvas(canvas);

		// The custom paint settings are applied before text is formatted or drawn, so every branch
		// below uses them.
		settingPaintIfHasCustom();
		String text = getFormattedText(this.text);

		if (calendarType != null) {
			if (calendarType.equals(CalendarType.grid_days)) {
				drawCalendarDate(canvas, new DrawTextTrigger() {

					@Override
					public void fireDrawText(Canvas canvas, String text) {
						drawText(canvas, text);
					}
				});
			} else if (calendarType.equals(CalendarType.image_days)) {
				drawCalendarDateByImage(canvas);
			}
		} else {
			switch (type) {
			case text:
				if (calendarType != null && calendarType.equals(CalendarType.grid_days)) {
					drawCalendarDate(canvas, new DrawTextTrigger() {

						@Override
						public void fireDrawText(Canvas canvas, String text) {
							drawText(canvas, text);
						}
					});
					return;
				} else {
					drawText(canvas, text);
				}
				break;
			case image:
				drawImage(canvas);
				break;
			case image_text:
				drawImageText(canvas, text);
				break;
			}
			canvas.restore();
		}

	}

	/**
	 * Lays the month out in 7 columns and draws, for each day of the current month, the bitmap
	 * named after its day number. Cells from the neighbouring months get no date from getDate()
	 * and are skipped.
	 */
	private void drawCalendarDateByImage(Canvas canvas) {
		// backup position
		int w = position.width();
		int h = position.height();
		int ls = position.left;
		int tt = position.top;
		
		Calendar c = getCalendar();
		CalendarUtil cu = new CalendarUtil(c);
		int day = cu.getElementCount();
		// Cells are the element's size split by rows and 7 columns, truncated. A 700x300 area with
		// 5 rows gives 100x60 cells.
		int hei = (int) (h / (float) cu.getRowCount());
		int wid = (int) (w / 7f);
		
		// backup textSize and color
		int ts = textSize;
		String cl = color;

		for (int i = 0; i < day; i++) {
			position.left = ls + (i % 7) * wid;
			position.top = tt + (i / 7) * hei;
			position.right = position.left + wid;
			position.bottom = position.top + hei;
			// The text size is 80% of the row height, capped by a configured textSize; 0 counts as
			// unset. A 60-pixel row gives 48, while a textSize of 40 keeps 40.
			int newTextSize = (int) (hei * 0.8f);
			if (ts == 0 || newTextSize <= ts) {
				textSize = newTextSize;
			} else {
				textSize = ts;
			}
			int[] date = cu.getDate(i);
			if (date == null) {
				continue;
			}
			AppLog.debug("drawDate", "START");
			AppLog.debug("drawDate", "date0:" + date[0] + "date1:" + date[1] + "date3:" + date[2]);
			// The key is reset for every cell, so the today lookup in resources always uses
			// "todayimage".
			todayImage = "todayimage"; 
			
			AppLog.debug("drawDate", "todayImage:" + todayImage + "isToday:" + cu.isToday(date[0], date[1], date[2]));
			
			if (todayImage != null && cu.isToday(date[0], date[1], date[2])) {
				AppLog.debug("drawDate", "DRAW Today");
				// Today's highlight is drawn before the day bitmap, so the number image lands on
				// top. Both are centred in the cell.
				Bitmap image = widgetData.getImage(resources.get(todayImage));
				AppLog.debug("drawDate", "image:"+image);
				if (image != null) {
					int wid2 = image.getWidth();
					int hei2 = image.getHeight();
					canvas.drawBitmap(image, position.centerX() - (wid2 / 2), position.centerY() - (hei2 / 2), paint);
				}
			}
			
			// Day 7 looks up "7.png".
			Bitmap image = widgetData.getImage(Integer.toString(date[0])+".png");
			if(image != null){
				int wid2 = image.getWidth();
				int hei2 = image.getHeight();
				canvas.drawBitmap(image, position.centerX() - (wid2 / 2), position.centerY() - (hei2 / 2), paint);
			}
			
			AppLog.debug("drawDate", "END");									
		}
		// restore
		position.left = ls;
		position.top = tt;
		position.right = ls + w;
		position.bottom = tt + h;
		textSize = ts;
		color = cl;
		canvas.restore();
	}
	
	/**
	 * Uses the same grid as the image variant but draws each day number as text through the
	 * trigger. The base drawText picks up this cell's position, textSize and color.
	 */
	private void drawCalendarDate(Canvas canvas, DrawTextTrigger trigger) {
		
		// backup position
		int w = position.width();
		int h = position.height();
		int ls = position.left;
		int tt = position.top;
		
		Calendar c = getCalendar();
		CalendarUtil cu = new CalendarUtil(c);
		int day = cu.getElementCount();
		int hei = (int) (h / (float) cu.getRowCount());
		int wid = (int) (w / 7f);
		
		// backup textSize and color
		int ts = textSize;
		String cl = color;

		for (int i = 0; i < day; i++) {
			position.left = ls + (i % 7) * wid;
			position.top = tt + (i / 7) * hei;
			position.right = position.left + wid;
			position.bottom = position.top + hei;
			int newTextSize = (int) (hei * 0.8f);
			if (ts == 0 || newTextSize <= ts) {
				textSize = newTextSize;
			} else {
				textSize = ts;
			}
			int[] date = cu.getDate(i);
			if (date == null) {
				continue;
			}
			todayImage = "todayimage"; 
			
			AppLog.debug("drawDate", "todayImage:" + todayImage + "isToday:" + cu.isToday(date[0], date[1], date[2]));
			if (todayImage != null && cu.isToday(date[0], date[1], date[2])) {
				AppLog.debug("drawDate", "DRAW Today");
				Bitmap image = widgetData.getImage(resources.get(todayImage));
				if (image != null) {
					AppLog.debug("drawDate", "image:"+image);
					int wid2 = image.getWidth();
					int hei2 = image.getHeight();
					canvas.drawBitmap(image, position.centerX() - (wid2 / 2), position.centerY() - (hei2 / 2), paint);
				}
			}
			// The colour is set for every cell, so today's colour does not carry over to the days
			// after it.
			if(todayColor != null && cu.isToday(date[0], date[1], date[2])) {
				this.color = todayColor;
			}else {
				this.color = cl;
			}
			
			trigger.fireDrawText(canvas, Integer.toString(date[0]));			
		}
		// restore
		position.left = ls;
		position.top = tt;
		position.right = ls + w;
		position.bottom = tt + h;
		textSize = ts;
		color = cl;
		canvas.restore();

	}
	

	/**
	 * Callback through which drawCalendarDate hands each cell's label to the code that renders it.
	 */
	interface DrawTextTrigger {
		void fireDrawText(Canvas canvas, String text);
	}
	

	/**
	 * 달력 생성시 필요한 시간 관련 유틸
	 */
	static class CalendarUtil {

	    private static final String[] mDays = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };
	    /**
	     * Month lengths from January to December with February at 28. daysInMonth() adds the leap
	     * day.
	     */
	    private static final int[] mDaysInMonth = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
	    private GregorianCalendar mFirstDayInMonthCalendar;
	    private int mMonth;
	    private int mYear;
	    private int mDaysLastMonth;
	    private int mDaysNextMonth;
	    private int mDaysShown;
	    private List<String> mItems;
	    private Calendar mCalendarToday;
	    
	    /**
	     * Builds the grid for the month of the given calendar.
	     */
	    public CalendarUtil(Calendar today){
	    	mCalendarToday = today;
	        settingDefaultValues(mCalendarToday.get(Calendar.MONTH), mCalendarToday.get(Calendar.YEAR));
	    }
	    
	    /**
	     * Returns the row count, rounded up. populateMonth pads the cells to a multiple of 7, so
	     * 35 cells give 5 rows.
	     */
	    public int getRowCount(){
	    	if(mDaysShown % 7 > 0){
	    		return (mDaysShown / 7) + 1;
	    	}
	    	return (mDaysShown / 7);
	    }
	    
	    public int getElementCount(){
	    	return mDaysShown;
	    }

	    private void settingDefaultValues(int month, int year) {
	        mMonth = month;
	        mYear = year;
	        mFirstDayInMonthCalendar = new GregorianCalendar(mYear, mMonth, 1);

	        populateMonth();
	    }

	    /**
	     * The cells are filled in order: trailing days of the previous month up to the first
	     * weekday, then this month, then next-month days until the last week is full. A 31-day
	     * month starting on Wednesday gives 3 + 31 + 1 = 35 cells.
	     */
	    private void populateMonth() {

	        // 초기화
	        if (mItems == null) {
	            mItems = new ArrayList<String>();
	        } else {
	            mItems.clear();
	        }
	        mDaysShown = 0;
	        mDaysLastMonth = 0;
	        mDaysNextMonth = 0;

	        // 이전달의 날짜수
	        int first = mFirstDayInMonthCalendar.get(Calendar.DAY_OF_WEEK);
	        int firstDay = getDay(first);

	        // 이전 달 바꾸기
	        int prevMonth;
	        if (mMonth == 0) {
	            prevMonth = 11;
	        } else {
	            prevMonth = mMonth - 1;
	        }
	        // 처음에 보여줄 이전달 날짜의 숫자
	        int dateToShow = daysInMonth(prevMonth) - firstDay + 1;

	        // 이전달의 날짜 보여주기
	        for (int i = 0; i < firstDay; i++) {
	            mItems.add(String.valueOf(dateToShow + i));
	            mDaysLastMonth++;
	            mDaysShown++;
	        }

	        // 날짜채워넣기
	        int numDays = daysInMonth(mMonth);
	        for (int i = 1; i <= numDays; i++) {
	            mItems.add(String.valueOf(i));
	            mDaysShown++;
	        }

	        // 다음달의 보여질 숫자
	        mDaysNextMonth = 1;
	        while (mDaysShown % 7 != 0) {
	            mItems.add(String.valueOf(mDaysNextMonth));
	            mDaysShown++;
	            mDaysNextMonth++;
	        }
	    }

	    /**
	     * 요청한 달의 이틀수 알려주기
	     * 
	     * @param month 이번달 0-11
	     * 
	     * @return 해당 월의 일수.
	     */
	    private int daysInMonth(int month) {
	        int daysInMonth = mDaysInMonth[month];
	        if (month == 1 && mFirstDayInMonthCalendar.isLeapYear(mYear)) {
	            daysInMonth++;
	        }
	        return daysInMonth;
	    }


	    /**
	     * Maps a Calendar weekday constant to a Sunday-first column from 0 to 6. Unknown values
	     * give 0.
	     */
	    private int getDay(int dayOfWeek) {
	        int ret = 0;

	        switch (dayOfWeek) {
	        case Calendar.MONDAY:
	            ret = 1;
	            break;
	        case Calendar.TUESDAY:
	            ret = 2;
	            break;
	        case Calendar.WEDNESDAY:
	            ret = 3;
	            break;
	        case Calendar.THURSDAY:
	            ret = 4;
	            break;
	        case Calendar.FRIDAY:
	            ret = 5;
	            break;
	        case Calendar.SATURDAY:
	            ret = 6;
	            break;
	        case Calendar.SUNDAY:
	            ret = 0;
	            break;

	        default:
	            break;
	        }
	        return ret;
	    }
	    

	    /**
	     * Compares against the device clock, not tempCalendar, using a 0-based month.
	     */
	    final boolean isToday(int day, int month, int year) {
	        final Calendar today = Calendar.getInstance();
	        return today.get(Calendar.MONTH) == month && today.get(Calendar.YEAR) == year && today.get(Calendar.DATE) == day;
	    }

	    
	    /**
	     * Maps a grid index to {day, 0-based month, year} for cells of this month, and to null for
	     * padding cells. With 3 leading cells, index 3 gives day 1.
	     */
	    public int[] getDate(int position){
	    	int[] res = null;
	    	if(position >= mDaysLastMonth && position <= mDaysShown - mDaysNextMonth){
		    	int[] dd = new int[3];
		        dd[0] = position - (mDaysLastMonth - 1);
		        dd[1] = mMonth;
		        dd[2] = mYear;
		        res = dd;
	    	}
	    	return res;
	    }

	}

	/**
	 * Prefers the widget's tempCalendar and otherwise uses a fresh instance at the current time.
	 */
	public Calendar getCalendar() {
		return widgetData.tempCalendar != null ? widgetData.tempCalendar : Calendar.getInstance();
	}
	
}
