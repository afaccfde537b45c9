package com.peldatia.android.linedeco.bean.date;

import android.content.Context;
import android.util.Log;

import com.peldatia.android.linedeco.util.LocaleHelper;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * 날짜를 저장, 관리하기 위한 데이터 bean class 입니다.<br/>
 * Android 에서 사용하는 Calendar 인스턴스에 시간 계산을 직접하지 말고 가능하면 Datetime 을 사용하는 것을 권장합니다.<br/>
 * Datetime 관련하여 별도 라이브러리를 추가하지 않더라도, 최소한의 계산 및 출력 기능을 지원합니다.
 */
public class Datetime implements DatetimeCalculatable, DatetimeComparable, Cloneable, Comparable<Datetime> {
	
	/** 기본적으로 사용하는 날짜시간 형식입니다. */
	public static final String DEFAULT_DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
	/** 기본적으로 사용하는 날짜 형식입니다. */
	public static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd";
	/** 기본적으로 사용하는 시간 형식입니다. */
	public static final String DEFAULT_TIME_PATTERN = "HH:mm:ss";

	/** SIMPLE 기본적으로 사용하는 날짜시간 형식입니다. */
	public static final String SIMPLE_DATETIME_PATTERN = "yyyyMMddHHmmss";
	/** SIMPLE 기본적으로 사용하는 날짜 형식입니다. */
	public static final String SIMPLE_DATE_PATTERN = "yyyyMMdd";

	/** 화면에서 보이는 날짜 형식입니다. */
	public static final String VIEW_DATE_PATTERN = "yyyy.MM.dd(E)";
    /** 앱에서 사용하는 날짜형식 */
    public static final String APP_VIEW_DATE_PATTERN = "yyyy.MM.dd (E)";
    /** 앱에서 사용하는 날짜형식 */
    public static final String APP_LIST_DATE_PATTERN = "yyyy. MM. dd";

    /** 화면에서 보이는 년월 정보 형식입니다. */
	public static final String VIEW_YEAR_MONTH_PATTERN = "yyyy.M";
	public static final String VIEW_YEAR_MONTH_WEEK_PATTERN = "yyyy.M (E)";

    /** 화면에서 보이는 날짜 형식입니다. [M.d (E)] */
	public static final String VIEW_SIMPLE_DATE_PATTERN = "M.d (E)";
	/** 화면에서 보이는 날짜 형식입니다. [MM.dd] */
	public static final String VIEW_SIMPLE_DATE_PATTERN_WITHOUT_YEAR="MM.dd";

	/** 화면에서 보이는 시간 형식입니다. */
	public static final String VIEW_TIME_PATTERN = "a hh:mm";
	/** 화면에서 보이는 시간 형식입니다. (한자리수 시, ex. 9:30) */
	public static final String VIEW_TIME_SINGLE_PATTERN = "a h:mm";

	/** 화면에서 보이는 날짜시간 형식입니다. */
	public static final String VIEW_DATETIME_PATTERN = "yyyy.MM.dd(E) a hh:mm";

	/** 시간값만 필요한 형식입니다. [HH:mm] */
	public static final String HOUR_MINUTE_TIME_PATTERN = "HH:mm";
	/** 시간값만 필요한 형식입니다. [hh:mm] */
	public static final String HOUR_MINUTE_HALF_TIME_PATTERN = "hh:mm";
	/** 시간값만 필요한 형식입니다. [h:mm] */
	public static final String HOUR_MINUTE_SINGLE_TIME_PATTERN = "h:mm";
	
	public static final String VIEW_HOUR_MINUTE_PATTERN	= "HHmm";
	
	public static final String DOT_DATE_PATTERN = "yyyy.MM.dd";
	
	public static final String DOT_DATE_PATTERN_EXCEPT_YEAR = "MM.dd";
	
	public static final String KOR_DATE_ONE_PATTERN = "M월 d일";
	public static final String ENG_DATE_PATTERN = "MMM d";
	public static final String JP_DATE_PATTERN = "M月 d日";

	/**
	 * Values match Calendar's DAY_OF_WEEK numbering, so they compare directly with getDayOfWeek().
	 */
	public static final int SUNDAY 		= 1;
	public static final int MONDAY 		= 2;
	public static final int TUESDAY 		= 3;
	public static final int THURSDAY 	= 5;
	public static final int FRIDAY		= 6;
	public static final int SATURDAY 	= 7;

	public static final Map<String, Integer> TIME_SIMVOL;
	
	static {
		TIME_SIMVOL = new HashMap<String, Integer>();
		TIME_SIMVOL.put("M", 1);
		TIME_SIMVOL.put("H", 60);
		// Values are in minutes: M=1, H=60, D=1440, W=10080.
		TIME_SIMVOL.put("D", 1 * 24 * 60);
		TIME_SIMVOL.put("W", 7 * 24 * 60);
	}

	/** Wrapping 대상 Calendar 객체입니다. */
	protected final Calendar calendar = Calendar.getInstance(mTimezone);
	private boolean mutable = true;

	/** 1시간을 나타내는 milliseconds 값입니다. */
	public static final long ONEHOUR = 1000 * 60 * 60;
	/** 24시간을 나타내는 milliseconds 값입니다. */
	public static final long ONEDAY = 1000 * 60 * 60 * 24;
	/** 1분을 나타내는 milliseconds 값입니다. */
	public static final long ONEMIN = 1000 * 60;

	/**
	 * The static block further down overwrites this with the device's offset at class load, so
	 * GMT+9 survives only if that block throws. Instance calendars read the field at construction,
	 * after class init, so every Datetime gets the final value.
	 */
	private static TimeZone mTimezone = TimeZone.getTimeZone("GMT+9");
	
	/**
	 * Returns the live calendar; changes made through it skip check_mutable.
	 */
	public Calendar getCalendar(){
		return calendar;
	}
	
	public Datetime(){
		this.mutable = true;
		// Every constructor zeroes milliseconds, so instants built within the same second compare
		// equal.
		flattenMilliSecond(this.calendar);
	}

	/**
	 * Month is 0-based. Hour, minute and second keep the current clock values.
	 */
	public Datetime(int year, int month, int day) {
		this.calendar.set(year, month, day);
		flattenMilliSecond(this.calendar);
	}

	/**
	 * Copies the instant only; the new instance starts mutable.
	 */
	public Datetime(Datetime datetime) {
		setDateValue(datetime.calendar.getTime());
	}

	public Datetime(Timestamp timestamp) {
		setDateValue(timestamp);
	}

	public Datetime(Date date) {
		setDateValue(date);
	}
	
	public Datetime(boolean mutable) {
		// The argument only chooses whether milliseconds are cleared; the instance is mutable
		// either way.
		this.mutable = true;
		if(mutable){
			flattenMilliSecond(this.calendar);
		}
	}

	private void setDateValue(Date date) {
		calendar.setTime(date);
		flattenMilliSecond(calendar);
	}
	
	/*
	 * 기본 TimeZone 은 device 에 설정된 GMT 오프셋(분 단위)을 따르고,
	 * 얻어오지 못하면 GMT+9 를 그대로 사용합니다.
	 */
	static {
		try {
			// Offset in minutes at class load, daylight saving included, as in
			// ThreadLocalSimpleDateFormat. For example, +5:30 (19,800,000 ms) gives GMT+5:30.
			int offset_minutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
			if(offset_minutes < 0){
				// ex. -3:30 (GMT-3:30)
				mTimezone = TimeZone.getTimeZone(String.format(Locale.US, "GMT-%d:%02d", -offset_minutes / 60, -offset_minutes % 60));
			} else {
				// ex. 0 (GMT+0:00), 9 (GMT+9:00)
				mTimezone = TimeZone.getTimeZone(String.format(Locale.US, "GMT+%d:%02d", offset_minutes / 60, offset_minutes % 60));
			}
		} catch(Exception err) {
			// On failure mTimezone keeps its GMT+9 value.
			Log.e("TEST","GMT를 얻어오지 못해 기본 값으로 설정 합니다.", err);
		}
	}

	/**
	 * Milliseconds are cleared via the Date constructor, so new Datetime(1500) holds 1000.
	 */
	public Datetime(long millis) {
		this(new Date(millis));
	}
	
	/**
	 * 특정 SimpleDateFormat 형식에 의해 새로운 Datetime instance 를 생성합니다.
	 * 
	 * @param datetime	입력 날짜시간 정보
	 * @param format	날짜시간 형식
	 */
	public Datetime(String datetime, SimpleDateFormat format){
		// If the given format fails, the string is retried as yyyy-MM-dd. If that also fails,
		// IllegalArgumentException is thrown carrying the input text.
		try {
			setDateValue(format.parse(datetime));
		} catch (ParseException err) {
			try{
				SimpleDateFormat default_format = ThreadLocalSimpleDateFormat.getFormatter(Datetime.DEFAULT_DATE_PATTERN);
				setDateValue(default_format.parse(datetime));
			} catch(ParseException err2){
				throw new IllegalArgumentException("["+datetime+"] is wrong datetime format.");
			}
		}
	}
	
	/**
	 * 새로운 Datetime instance 를 생성합니다.
	 * @param datetime 입력 날짜시간 정보
	 */
	public Datetime(String datetime){
		this(datetime, ThreadLocalSimpleDateFormat.getFormatter(DEFAULT_DATETIME_PATTERN));
	}

	/**
	 * 새로운 Datetime instance 를 생성합니다.
	 * @param datetime 입력 날짜시간 정보
	 */
	public Datetime(String datetime, boolean mutable){
		this(datetime);
        // Set after construction, so passing false makes later calls to check_mutable throw.
        this.mutable = mutable;
	}
	
	/**
	 * 특정 입력 String 및 SimpleDateFormat 형식에 의해 새로운 Datetime instance 를 생성합니다.
	 * 
	 * @param datetime	입력 날짜시간 정보
	 * @param format	날짜시간 형식
	 */
	public Datetime(String datetime, String format){
		this(datetime, ThreadLocalSimpleDateFormat.getFormatter(format));
	}

	/** 현재 날짜시간 값에 대한 SimpleDateFormat 형식을 적용하여 문자열 값으로 변환합니다.
	 * @param format SimpleDateFormat 객체
	 * @return 변환된 문자열 값
	 */
	public String toString(SimpleDateFormat format){
		return format.format(this.calendar.getTime());
	}

	/**
	 * 현재 날짜시간 값을 String 값으로 반환합니다.
	 * @return (yyyy-MM-dd HH:mm:ss)
	 */
	@Override
	public String toString(){
		return toString(ThreadLocalSimpleDateFormat.getFormatter(DEFAULT_DATETIME_PATTERN));
	}

	/**
	 * 현재 날짜시간 값에 대한 형식을 지정한 값으로 String 을 반환합니다.
	 * @param pattern 변환하기 위한 SimpleDateFormat 형식
	 * @return 변환된 날짜시간 문자열
	 */
	public String toString(Context context, String pattern) {
		// Context variants format with the app locale. The other toString helpers pass no locale.
		return toString(ThreadLocalSimpleDateFormat.getFormatter(pattern, LocaleHelper.getAppLocale(context)));
	}

	/**
	 * 현재의 값을 String 형태로 반환합니다.
	 * 
	 * @return (yyyy-MM-dd HH:mm:ss)형식 String type
	 */
	public String getValue(){
		return toString();
	}
	
    /** 현재 날짜시간 값으로부터 Java Date 객체로 반환합니다 */
    public Date toJavaUtilDate(){
        return calendar.getTime();
    }
	
	/**
	 * @return (yyyy-MM-dd)형식의 String
	 */
	public String getStringDate(){
		return toString(ThreadLocalSimpleDateFormat.getFormatter(DEFAULT_DATE_PATTERN));
	}

    public String getSimpleStringDate() {
        return toString(ThreadLocalSimpleDateFormat.getFormatter(SIMPLE_DATE_PATTERN));
    }

    public String getDotStringDate() {
        return toString(ThreadLocalSimpleDateFormat.getFormatter(DOT_DATE_PATTERN));
    }

    public String getKorStringOneDate() {
        return toString(ThreadLocalSimpleDateFormat.getFormatter(KOR_DATE_ONE_PATTERN));
    }

	/**
	 * @return (HH:mm:ss)형식의 String
	 */
	public String getStringTime(){
		return toString(ThreadLocalSimpleDateFormat.getFormatter(DEFAULT_TIME_PATTERN));
	}
	
	/**
	 * @return (HH:mm)형식의 String
	 */
	public String getStringHourMinute(){
		return toString(ThreadLocalSimpleDateFormat.getFormatter(HOUR_MINUTE_TIME_PATTERN));
	}
	
	/**
	 * @return (hh:mm)형식의 String
	 */
	public String getStringHalfHourMinute(){
		return toString(ThreadLocalSimpleDateFormat.getFormatter(HOUR_MINUTE_HALF_TIME_PATTERN));
	}
	
	/**
	 * @return (yyyy.MM.dd(E) a hh:mm)형식의 String
	 */
	public String getViewStringDatetime(Context context){
		return toString(ThreadLocalSimpleDateFormat.getFormatter(VIEW_DATETIME_PATTERN, LocaleHelper.getAppLocale(context)));
	}
	
	/**
	 * @return (yyyy.MM.dd(E))형식의 String
	 */
	public String getViewStringDate(Context context){
		return toString(ThreadLocalSimpleDateFormat.getFormatter(VIEW_DATE_PATTERN, LocaleHelper.getAppLocale(context)));
	}

	/**
	 * @return (yyyy.MM.dd (E))형식의 String
	 */
	public String getAppViewStringDate(Context context){
		return toString(ThreadLocalSimpleDateFormat.getFormatter(APP_VIEW_DATE_PATTERN, LocaleHelper.getAppLocale(context)));
	}

	/**
	 * @return (yyyy.M)형식의 String
	 */
	public String getViewYearMonthStringDate(){
		return toString(ThreadLocalSimpleDateFormat.getFormatter(VIEW_YEAR_MONTH_PATTERN));
	}
	
	/**
	 * @return (yyyy.M (E))형식의 String
	 */
	public String getViewYearMonthWeekStringDate(Context context){
		return toString(ThreadLocalSimpleDateFormat.getFormatter(VIEW_YEAR_MONTH_WEEK_PATTERN, LocaleHelper.getAppLocale(context)));
	}
	
	/**
	 * @return (M.d (E))형식의 String
	 */
	public String getViewSimpleStringDate(Context context){
		return toString(ThreadLocalSimpleDateFormat.getFormatter(VIEW_SIMPLE_DATE_PATTERN, LocaleHelper.getAppLocale(context)));
	}
	
	/**
	 * @return (a hh:mm)형식의 String
	 */
	public String getViewStringTime(Context context){
		return toString(ThreadLocalSimpleDateFormat.getFormatter(VIEW_TIME_PATTERN, LocaleHelper.getAppLocale(context)));
	}

	/**
	 * @return (M.d (E) a h:mm)형식의 String
	 */
	public String getViewSimpleStringDatetime(Context context) {
		return getViewSimpleStringDate(context) + " " +getViewSingleStringTime(context);
	}

	/**
	 * @return (a h:mm)형식의 String
	 */
	public String getViewSingleStringTime(Context context){
		return toString(ThreadLocalSimpleDateFormat.getFormatter(VIEW_TIME_SINGLE_PATTERN, LocaleHelper.getAppLocale(context)));
	}

	/**
	 * @return (h:mm)형식의 String
	 */
	public String getStringSingleHourMinute(){
		return toString(ThreadLocalSimpleDateFormat.getFormatter(HOUR_MINUTE_SINGLE_TIME_PATTERN));
	}
	
	/**
	 * @return (MM.dd)형식의 String
	 */
	public String getViewSimpleStringDateWithoutYear(){
		return toString(ThreadLocalSimpleDateFormat.getFormatter(VIEW_SIMPLE_DATE_PATTERN_WITHOUT_YEAR));
	}
	
	public String getViewHourMinute(){
		return toString(ThreadLocalSimpleDateFormat.getFormatter(VIEW_HOUR_MINUTE_PATTERN));
	}
	
	public int getYear(){
		return this.calendar.get(Calendar.YEAR);
	}
	/**
	 * 0(1월)부터 시작
	 */
	public int getMonth(){
		return this.calendar.get(Calendar.MONTH);
	}
	public int getDay(){
		return this.calendar.get(Calendar.DATE);
	}
	
	//hour, 분, 초
	public int getHour(){
		return this.calendar.get(Calendar.HOUR_OF_DAY);
	}
	public int getMinute(){
		return this.calendar.get(Calendar.MINUTE);
	}
	public int getSecond(){
		return this.calendar.get(Calendar.SECOND);
	}
	
	/** 해당 월에서 이 요일이 몇 번째인지 구한다 */
	public int getDayOfWeekInMonth() {
		return this.calendar.get(Calendar.DAY_OF_WEEK_IN_MONTH);
	}
	
	/** 해당 년에서 몇 번째 날인지 구한다 */
	public int getDayOfYear() {
		return this.calendar.get(Calendar.DAY_OF_YEAR);
	}

	/** 해당 년에서 몇 번째 주인가? */
	public int getWeekOfYear() {
		// The week numbering depends on the calendar's locale settings for the first day of the
		// week.
		return this.calendar.get(Calendar.WEEK_OF_YEAR);
	}

	public int getDayOfWeek() {
		return this.calendar.get(Calendar.DAY_OF_WEEK);
	}
	
	/**
     * distinct util, get date of week base on monday
	 *
	 * @return between 1~7. 1 is Monday, 2 is Tuesday, ...
     */
    public int getDayOfWeekByBaseMonday() {
        // Sunday (1) maps to 7, and every other day shifts down by one, so Monday becomes 1.
        int day_of_week = getDayOfWeek();

        if(day_of_week==Calendar.SUNDAY) {
            day_of_week = 7;
        } else {
            day_of_week -= 1;
        }

        return day_of_week;
    }
    
    public boolean normalDay() {
    	int dayOfWeek = this.calendar.get(Calendar.DAY_OF_WEEK);
    	if(Calendar.SATURDAY == dayOfWeek
    			|| Calendar.SUNDAY == dayOfWeek){
    		return false;
    	}else{
    		return true;
    	}
    }
	
	/** 이번달의 몇주차 인가? */
	public int getWeekOfMonth() {
		return this.calendar.get(Calendar.WEEK_OF_MONTH);
	}

	private void check_mutable(){
		if (this.mutable == false) {
			throw new RuntimeException("Not allowed action. I am immutable!");
		}
	}

	/** 주어진 {@link Calendar} 객체를 0시 0분 0초 0밀리초 (날짜의 처음)으로 설정한다
	 */
	private void flatten(Calendar calendar) {
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		flush();
	}
	
	/**
	 * 현재 날짜의 시간이 0시 0분 이면 {@code true} 반환<br/>
	 * 
	 * 현재 날짜의 시간을 Flatten 된 date의 경우 주로 3가지 형태로 얻을수 있다.<br/>
	 * 1. 생성시 설정{@code new Datetime(true)}<br/>
	 * 2. 직접 호출{@code datetime.flatten()}<br/> 
	 * 3. milli second까지 0으로 설정됨{@code Datetime.calendar.set(Calendar.MILLISECOND, 0)}
	 */
	public boolean isFlatten() {
		// Only hour and minute are checked, so 00:00:45 also counts as flattened.
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		return hour == 0 && minute == 0;
	}

	/**
	 * 현재 날짜의 시간이 23시 59분 59초 이면 {@code true} 반환
	 */
	public boolean isFill() {
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		int second = calendar.get(Calendar.SECOND);
		return hour == 23 && minute == 59 && second == 59;
	}
	
	/** 날짜시간 값 중 시간을 제거하고 날짜만 사용합니다.
	 * @return 날짜만 설정된 Datetime 인스턴스
	 */
	@Override
	public Datetime flatten() {
		check_mutable();
		flatten(this.calendar);
		return this;
	}

	/**
	 * 하루 최대한으로 설정한다(23시 59분 59초).
	 */
	public Datetime fill() {
		// FIXME: milliseconds 를 999 로 넣어 줘야 하는가?
		check_mutable();
		this.calendar.set(Calendar.HOUR_OF_DAY, 23);
		this.calendar.set(Calendar.MINUTE, 59);
		this.calendar.set(Calendar.SECOND, 59);
		flush();
		return this;
	}
	
	/** 주어진 {@link Calendar} 객체의 milliseconds 값을 지운다
	 */
	private void flattenMilliSecond(Calendar calendar) {
		calendar.set(Calendar.MILLISECOND, 0);
		flush();
	}

	@Override
	public int compareTo(Datetime other, boolean date_only) {
		// A null argument counts as later than anything: before(null) is true and after(null) is
		// false.
		if(other == null) return -1;
		
		if (date_only == true) {
			// Clones are flattened so the originals keep their time. Each side is cut to midnight
			// in its own calendar's zone.
			Calendar c0_flatten = (Calendar) this.calendar.clone();
			Calendar c1_flatten = (Calendar) other.calendar.clone();
			flatten(c0_flatten);
			flatten(c1_flatten);
			return c0_flatten.compareTo(c1_flatten);
		} else {
			return this.calendar.compareTo(other.calendar);
		}
	}

	/** 입력된 Datetime 값과 동일한지 체크합니다.
	 * @param other 	체크하고자 하는 Datetime 객체
	 * @param date_only 날짜만 체크할 지 여부 (true 면, 날짜만 비교한다)
	 * @return 입력 Datetime 과 일치 여부
	 */
	@Override
	public boolean equals(Datetime other, boolean date_only){
		return other != null && 
				(date_only == true 
					? this.getYear() == other.getYear() && 
							this.getMonth() == other.getMonth() && 
							this.getDay() == other.getDay()
					: this.getTimeInMillis() == other.getTimeInMillis()
				);
	}

	@Override
	public boolean equals(Object other){
		// Exact class match is required, so instances of subclasses never equal a Datetime.
		return other != null 
				&& this.getClass().equals(other.getClass()) 
				&& this.equals((Datetime)other, false);
	}

	@Override
	public boolean before(Datetime other, boolean date_only) {
		return compareTo(other, date_only) < 0;
	}
	@Override
	public boolean before(Datetime other) {
		return compareTo(other, false) < 0;
	}
	@Override
	public boolean before(boolean date_only) {
		return compareTo(new Datetime(), date_only) < 0;
	}
	@Override
	public boolean before() {
		return compareTo(new Datetime(), false) < 0;
	}

	@Override
	public boolean beforeOrEquals(Datetime other, boolean date_only) {
		return compareTo(other, date_only) <= 0;
	}

	@Override
	public boolean beforeOrEquals(boolean date_only) {
		return beforeOrEquals(new Datetime(), date_only);
	}
	@Override
	public boolean beforeOrEquals(Datetime other) {
		return beforeOrEquals(other, false);
	}
	@Override
	public boolean beforeOrEquals() {
		return beforeOrEquals(new Datetime(), false);
	}

	@Override
	public boolean after(Datetime other, boolean date_only) {
		return compareTo(other, date_only) > 0;
	}
	@Override
	public boolean after(Datetime other) {
		return compareTo(other, false) > 0;
	}
	@Override
	public boolean after(boolean date_only) {
		return after(new Datetime(), date_only);
	}
	@Override
	public boolean after() {
		return after(new Datetime(), false);
	}

	@Override
	public boolean afterOrEquals(Datetime other, boolean date_only) {
		return compareTo(other, date_only) >= 0;
	}
	@Override
	public boolean afterOrEquals(Datetime other) {
		return afterOrEquals(other, false);
	}
	@Override
	public boolean afterOrEquals(boolean date_only) {
		return afterOrEquals(new Datetime(), date_only);
	}
	@Override
	public boolean afterOrEquals() {
		return afterOrEquals(new Datetime(), false);
	}

	@Override
    public boolean isThisWeek() {
        Datetime base_date = new Datetime();
        // Gives the number of days since Monday: Monday (2) becomes 0, Saturday (7) becomes 5, and
        // Sunday (1) becomes 6.
        int days_from_monday = (base_date.getDayOfWeek() + 5) % 7; // offset while Monday is start day
        // increaseDay moves base_date itself and returns it, so a copy is taken. The copy is
        // flattened, so the window starts on Monday at midnight.
        Datetime monday = new Datetime(base_date.increaseDay(-1 * days_from_monday)).flatten();

        // monday 는 비교 후에 다음 주 월요일로 이동된다
        return this.afterOrEquals(monday)
                && this.before(monday.increaseDay(7));

    }

	@Override
	public boolean between(Datetime other1, Datetime other2, boolean date_only) {
		return afterOrEquals(min(other1, other2), date_only)
				&& beforeOrEquals(max(other1, other2), date_only);
	}

	@Override
	public boolean outOf(Datetime other1, Datetime other2, boolean date_only) {
		return before(min(other1, other2), date_only)
				|| after(max(other1, other2), date_only);
	}
	@Override
	public boolean between(Datetime other1, Datetime other2) {
		return between(other1, other2, false);
	}
	@Override
	public boolean outOf(Datetime other1, Datetime other2) {
		return outOf(other1, other2, false);
	}

	/**
	 * If either argument is null, the second one is returned unchanged. On a tie, date_time1 is
	 * also returned.
	 */
	private Datetime min(Datetime date_time0, Datetime date_time1){
		if(date_time0 == null || date_time1 == null){
			return date_time1;
		}
		
		return (date_time0.before(date_time1)) ? date_time0 : date_time1;
	}
	private Datetime max(Datetime date_time0, Datetime date_time1){
		if(date_time0 == null || date_time1 == null){
			return date_time1;
		}
		
		return (date_time0.after(date_time1)) ? date_time0 : date_time1;
	}

	@Override
	public Datetime increase(int second, int minute, int hour, int day,
			int month, int year) {
		check_mutable();
		// The order, seconds up to years, affects month-end clamping. Jan 30 in a non-leap year
		// plus 1 day and 1 month becomes Jan 31, then Feb 28. With months added first, the result
		// would be Mar 1.
		this.calendar.add(Calendar.SECOND, second);
		this.calendar.add(Calendar.MINUTE, minute);
		this.calendar.add(Calendar.HOUR_OF_DAY, hour);
		this.calendar.add(Calendar.DATE, day);
		this.calendar.add(Calendar.MONTH, month);
		this.calendar.add(Calendar.YEAR, year);
		flush();
		return this;
	}

    public Datetime increaseMilliSecond(long milliSecond){
        check_mutable();
        this.calendar.setTimeInMillis(this.calendar.getTimeInMillis()+milliSecond);
        flush();
        return this;
    }

	@Override
	public Datetime increaseSecond(int second) {
		check_mutable();
		this.calendar.add(Calendar.SECOND, second);
		flush();
		return this;
	}

	@Override
	public Datetime increaseMinute(int minute) {
		check_mutable();
		this.calendar.add(Calendar.MINUTE, minute);
		flush();
		return this;
	}

	@Override
	public Datetime increaseHour(int hour) {
		check_mutable();
		this.calendar.add(Calendar.HOUR_OF_DAY, hour);
		flush();
		return this;
	}

	@Override
	public Datetime increaseDay(int day) {
		check_mutable();
		this.calendar.add(Calendar.DATE, day);
		flush();
		return this;
	}

	@Override
	public Datetime increaseMonth(int month) {
		check_mutable();
		this.calendar.add(Calendar.MONTH, month);
		flush();
		return this;
	}

	@Override
	public Datetime increaseYear(int year) {
		check_mutable();
		this.calendar.add(Calendar.YEAR, year);
		flush();
		return this;
	}

	@Override
	public Datetime add(int second, int minute, int hour, int day, int month, int year) {
		check_mutable();
		// This checks mutability on this instance even though only the clone changes, so add*
		// throws on an immutable instance.
		return clone().increase(second, minute, hour, day, month, year);
	}
	@Override
	public Datetime addSecond(int second) {
		return this.add(second, 0, 0, 0, 0, 0);
	}
	@Override
	public Datetime addMinute(int minute) {
		return this.add(0, minute, 0, 0, 0, 0);
	}
	@Override
	public Datetime addHour(int hour) {
		return this.add(0, 0, hour, 0, 0, 0);
	}
	@Override
	public Datetime addDay(int day) {
		return this.add(0, 0, 0, day, 0, 0);
	}
	@Override
	public Datetime addMonth(int month) {
		return this.add(0, 0, 0, 0, month, 0);
	}
	@Override
	public Datetime addYear(int year) {
		return this.add(0, 0, 0, 0, 0, year);
	}

	@Override
	public int hashCode() {
		// A constant stays consistent with equals, which compares instants; all instances share
		// one hash bucket.
		return 56544321;
	}

	@Override
	public Datetime clone() {
		// Copies the instant into a new calendar in mTimezone. The copy is always mutable,
		// whatever this instance's flag.
		Datetime new_one = new Datetime(this.calendar.getTime());
		new_one.mutable = true;
		return new_one;
	}

	@Override
	public Datetime max(Datetime other) {
		return max(this, other);
	}

	@Override
	public Datetime min(Datetime other) {
		return min(this, other);
	}
	
    @Override
	public int compareTo(Datetime other){
    	return this.compareTo(other, false);
    }

	@Override
	public int getDayDiff(Datetime other) {
		if (other == null) {
			return -1;
		}

		long target = 0;
		long base = 0;

		target = other.calendar.getTimeInMillis();
		base = this.calendar.getTimeInMillis();

		// Integer division truncates before abs. For example, 36 h gives 1 and 23 h 59 m gives 0.
		// The result is never negative, so -1 always means null.
		int diffDay = (int) ((target - base) / ONEDAY);

		return Math.abs(diffDay);
	}

	public int getMonthDiff(Datetime other) {
		if (other == null) {
			return -1;
		}
		// Uses calendar fields only, so Jan 31 to Feb 1 counts as 1 month.
		return (other.getYear() - this.getYear()) * 12 + (other.getMonth() - this.getMonth());
	}

	public int getYearDiff(Datetime other) {
		if (other == null) {
			return -1;
		}
		return other.getYear() - this.getYear();
	}

	/** 현재 날짜시간 값과 입력 Datetime 값의 시간차를 +,- 붙여 얻습니다.<br>
	 * 주의: 두 객체의 시점으로부터 {@link TimeZone}이 달라지면 전혀 다른 시간이 얻어질 수 있음
	 * @param other 비교하고자 하는 Datetime 값
	 * @return 두 객체의 시간차(양수 혹은 음수)
	 */
	@Override
	public long getTimeDiff(Datetime other) {
		if (other == null) {
			return -1;
		}
		
		long this_time_milli = 0;
		{
			this_time_milli += calendar.getTimeInMillis();
			TimeZone this_timezone = calendar.getTimeZone();
			// Adding each zone's offset for its own instant turns both values into wall-clock
			// time. The difference is therefore in local time; with equal offsets it equals the
			// plain millis difference. Null returns -1, which is also a possible real result.
			this_time_milli += this_timezone.getOffset(calendar.getTimeInMillis());
		}
		
		long other_time_milli = 0;
		{
			other_time_milli += other.getCalendar().getTimeInMillis();
			TimeZone other_timezone = other.getCalendar().getTimeZone();
			other_time_milli += other_timezone.getOffset(other.getCalendar().getTimeInMillis());
		}
		
		long milli_diff = other_time_milli - this_time_milli;
		return milli_diff;
	}
	
	/**
	 * 입력된 Datetime 이 현재 Datetime 이후(또는 같음)이고 시간차가 하루 단위로 나누어 떨어지는지 체크합니다.
	 * @param other 비교하고자 하는 Datetime 값
	 * @return 나누어 떨어지면 true, 아니면 false
	 */
	public boolean isAllDay(Datetime other) {
		// True when other is not earlier and the wall-clock gap is a whole number of 24 h periods;
		// equal instants give 0 and so true.
		return !after(other) && (0 == (this.getTimeDiff(other) % ONEDAY));
	}
	
	public int getWeekDiff(Datetime other) {
		if (other == null) {
			return -1;
		}
		
		// Based on WEEK_OF_YEAR, so crossing a year boundary gives e.g. week 52 to week 1 = -51.
		return other.getWeekOfYear() - this.getWeekOfYear();
	}

	/**
	 * Reading the millis forces Calendar to resolve its lazily set fields right away. Each setter
	 * is therefore applied to a normalized value instead of being merged with later set() calls.
	 * For example, setDay(31) in a 30-day month rolls into the next month immediately.
	 */
	private void flush() {
		this.calendar.getTimeInMillis();
	}

	/** 현재 날짜시간 값을 입력 날짜시간 값으로 지정합니다. (시, 분, 초 포함) */
	public Datetime set(Datetime datetime){
		check_mutable();
		setDateValue(datetime.calendar.getTime());
		return this;
	}
	public Datetime setDate(Datetime datetime) {
		
		check_mutable();
		
        // Keeps only this instance's wall-clock seconds and drops milliseconds. For example,
        // 14:30:15 gives 52,215 s, so 52,215,000 ms is added to the other date's midnight. This
        // works because the fixed-offset zone makes every day 24 h.
        long old_current_time_seconds = this.getHour() * 3600 + this.getMinute() * 60 + this.getSecond();
		
		// Works on a flattened clone, so the argument is left unchanged.
		Datetime new_datetime_date = datetime.clone().flatten();
		
        this.calendar.setTimeInMillis(old_current_time_seconds * 1000L + new_datetime_date.getTimeInMillis());
		flush();
		return this;
		
	}
	
	public Datetime setTime(Datetime datetime) {
		
		check_mutable();
		
		// Drops this instance's own time and milliseconds before the argument's clock time is
		// added back.
		this.flatten();
		
		long new_datetime_time_seconds = datetime.getHour() * 3600 + datetime.getMinute() * 60 + datetime.getSecond();
        this.calendar.setTimeInMillis(new_datetime_time_seconds * 1000L + this.getTimeInMillis());
		flush();
		return this;
		
	}

	/** 현재 날짜시간 값의 초에 대해 실제값을 지정합니다.
	 * @param actual_second 지정할 초 값
	 * @return 설정된 날짜시간을 가진 Datetime 인스턴스
	 */
	public Datetime setSecond(int actual_second) {
		check_mutable();
        this.calendar.set(Calendar.SECOND, actual_second);
		flush();
		return this;
	}

	/** 현재 날짜시간 값의 분에 대해 실제값을 지정합니다.
	 * 
	 * @param actual_minute 지정할 분 값
	 * @return 설정된 날짜시간을 가진 Datetime 인스턴스
	 */
	public Datetime setMinute(int actual_minute) {
		check_mutable();
        this.calendar.set(Calendar.MINUTE, actual_minute);
		flush();
		return this;
	}

	/** 현재 날짜시간 값의 시간에 대해 실제값을 지정합니다.
	 * @param actual_hour 지정할 시간 값
	 * @return 설정된 날짜시간을 가진 Datetime 인스턴스
	 */
	public Datetime setHour(int actual_hour) {
		check_mutable();
        this.calendar.set(Calendar.HOUR_OF_DAY, actual_hour);
		flush();
		return this;
	}
	
	
	/** 현재 날짜시간 값의 일에 대해 실제값을 지정합니다.
	 * @param actual_day 지정할 일 값
	 * @return 설정된 날짜시간을 가진 Datetime 인스턴스
	 */
	public Datetime setDay(int actual_day) {
    	check_mutable();
        this.calendar.set(Calendar.DATE, actual_day);
    	flush();
    	return this;
	}
	
	/** 현재 날짜시간 값의 월에 대해 실제값을 지정합니다.
	 * @param actual_month 지정할 월 값
	 * @return 설정된 날짜시간을 가진 Datetime 인스턴스
	 */
	public Datetime setMonth(int actual_month) {
    	check_mutable();
        this.calendar.set(Calendar.MONTH, actual_month);
    	flush();
    	return this;
	}
	
	
	/** 현재 날짜시간 값의 년에 대해 실제값을 지정합니다..
	 * @param actual_year 지정할 년 값
	 * @return 설정된 날짜시간을 가진 Datetime 인스턴스
	 */
	public Datetime setYear(int actual_year) {
		check_mutable();
        this.calendar.set(Calendar.YEAR, actual_year);
        flush();
        return this;
	}
	
	/** 현재 날짜시간 값의 요일에 대해 실제값을 지정합니다.
	 * Calendar.SUNDAY 등 상수를 사용 권장
	 * @param actual_day_of_week	요일값
	 * @return 설정된 날짜시간을 가진 Datetime 인스턴스
	 */
	public Datetime setDayOfWeek(int actual_day_of_week) {
		check_mutable();
        // Moves to that weekday within the current week. The first day of the week follows the
        // calendar's locale.
        this.calendar.set(Calendar.DAY_OF_WEEK, actual_day_of_week);
		flush();
		return this;
	}
	
	
	public Datetime setDayOfWeekInMonth(int day_of_week_in_month) {
		check_mutable();
		this.calendar.set(Calendar.DAY_OF_WEEK_IN_MONTH, day_of_week_in_month);
		flush();
		return this;
	}
	
	/** 해당 월에 대해 최대 일값을 가져옵니다 */
	public int getActualMaximumDay(){
		return this.calendar.getActualMaximum(Calendar.DATE);
	}
	
	/**
	 * 현재 날짜시간 값을 milliseconds 값으로 반환합니다.
	 * @return 시간값
	 */
	public long getTimeInMillis(){
		return calendar.getTimeInMillis();
	}

	/**
	 * With date_only, returns midnight of the same day in this calendar's zone, using a clone.
	 */
	public long getTimeInMillis(boolean date_only){
		if (date_only == true) {
			Calendar c0_flatten = (Calendar) this.calendar.clone();
			flatten(c0_flatten);
			return c0_flatten.getTimeInMillis();
		} else {
			return this.calendar.getTimeInMillis();
		}
	}

	/**
	 * 현재 날짜시간 값을 Date 객체로 반환합니다.
	 * 
	 * @return 변환된 Date 값
	 */
	public Date getDate(){
		return this.calendar.getTime();
	}
	
	/**
	 * 현재 날짜에 대한 Datetime 값을 반환합니다.
	 * @return 현재 날짜에 대한 Datetime 값
	 */
	public static Datetime getToday(){
		return new Datetime();
	}
	
	/** 임의의 년 및 월에 대해 해당하는 전체 일자를 반환합니다.
	 * @param year 확인하고자 하는 년 값
	 * @param month 확인하고자 하는 월 값
	 * @return 입력 날짜(년, 월)에 대한 최대 일자
	 */
	public static int getMaxDay(int year, int month){
		// Here month is 1-based, unlike getMonth(). A value outside 1..12 indexes past MAX_DAYS
		// and throws ArrayIndexOutOfBoundsException.
		return (2 == month
				&& Datetime.isLeapYear(year)
				? MAX_DAYS[month-1]+1
				: MAX_DAYS[month-1]);
	}

	private static final int[] MAX_DAYS = new int[]{31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
	private static boolean isLeapYear(final int year) {
		// Gregorian rule: 1900 is not a leap year, 2000 is.
		return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
	}

	/**
	 * Returns a copy and leaves this unchanged. Minutes above 30 round up to the next hour (10:45
	 * becomes 11:00); 0 to 30 becomes :30 (10:05 becomes 10:30, 10:30 stays). Hour 24 rolls
	 * leniently into the next day's 00:00.
	 */
	public Datetime adjustThirtyMinute() {
		Datetime thirty_minute_first_datetime = this.clone();
		if(thirty_minute_first_datetime.getMinute() > 30){
			thirty_minute_first_datetime.setHour(thirty_minute_first_datetime.getHour() + 1);
			thirty_minute_first_datetime.setMinute(0);
		}else{
			thirty_minute_first_datetime.setMinute(30);
		}
		thirty_minute_first_datetime.setSecond(0);
		
		return thirty_minute_first_datetime;
	}

	/**
	 * 해당 시간 이전인지 판별
	 * @param hour	0~23
	 * @param minute	0~59
	 */
	public boolean beforeTime(int hour, int minute) {
		return this.getHour() < hour || (this.getHour() == hour && this.getMinute() < minute);
	}

	/**
	 * 해당 시간 이후인지 판별
	 * @param hour 0~23
	 * @param minute 0~59
	 */
	public boolean afterTime(int hour, int minute) {
		return this.getHour() > hour || (this.getHour() == hour && this.getMinute() > minute);
	}

	public Datetime addWeek(int week) {
		return add(0, 0, 0, week * 7, 0, 0);
	}

    /**
     * 토요일인지 판별
     */
    public boolean isSaturday() {
        return getDayOfWeek() == SATURDAY;
    }

    /**
     * 일요일인지 판별
     */
    public boolean isSunday() {
        return getDayOfWeek() == SUNDAY;
    }

    /**
     * 평일인지 체크
     */
    public boolean isNormalDay() {
        return !isSaturday() && !isSunday();
    }

    /**
     * 입력값 timezone과 현재 기기의 timezone과의 시간차 계산
     * 
     * @param targetTimeZoneId TimeZone
     * @return 시간차(밀리초)
     */
    public static int gapTimezone(final String targetTimeZoneId) {

        String timeZoneId = null;
        for(String id :TimeZone.getAvailableIDs()) {
            // A null id stops the search, and an unknown id falls through the same way; both fall
            // back to the device's default zone.
            if(targetTimeZoneId == null) break;
            if(id.equals(targetTimeZoneId)) {
                timeZoneId = targetTimeZoneId;
                break;
            }
        }

        if(timeZoneId == null) {
            Calendar calendar = Calendar.getInstance();
            if(calendar!=null) {
                timeZoneId = calendar.getTimeZone().getID();
            }
        }

        TimeZone zone1 = TimeZone.getTimeZone(timeZoneId);
        TimeZone zone2 = mTimezone;

        // Raw offsets in milliseconds, ignoring DST. For example, a +9 h target against a GMT+0
        // mTimezone gives 32,400,000.
        return zone1.getRawOffset() - zone2.getRawOffset();
    }
    
    //현재 날짜-시간을 분단위로 변환
    public int extractMinute() {
	    int hours = getHour();
	    int minutes = getMinute();
	    
	    // For example, 13:05 gives 785.
	    int cal = minutes + (hours * 60);
	    
	    return cal;
    }



}
