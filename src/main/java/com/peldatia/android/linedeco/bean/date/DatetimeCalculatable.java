package com.peldatia.android.linedeco.bean.date;

/**
 * 날짜 더하기/빼기/비교에 대한 인터페이스
 */
public interface DatetimeCalculatable {
	/**
	 * 기준 시간과의 시간 차이 <br/>
	 * @param origin 기준 시간
	 * @return long : 시간 차이
	 */
	public long getTimeDiff(Datetime origin);
	/**
	 * Day-level counterpart of getTimeDiff, measured against origin. The interface fixes neither
	 * the sign nor how a partial day is counted. Check the implementation before relying on a
	 * negative result or on two times a few hours apart on different dates.
	 */
	public int getDayDiff(Datetime origin);
	/**
	 * 날짜를 더하기 <br/>
	 * - 출력 타입 : Datetime
	 * @param year : 더할 년수
	 * @param month : 더할 개월수
	 * @param day : 더할 일자
	 * @param hour : 더할 시간
	 * @param minute : 더할 분
	 * @param second : 더할 초
	 * @return Datetime : 추가된 결과
	 */
	public Datetime add(int year, int month, int day, int hour, int minute, int second);
	/**
	 * 년수를 더하기 <br/>
	 * - 출력 타입 : Datetime
	 * @param year 더할 년수
	 * @return Datetime : 년수 더한 Datetime
	 */
	public Datetime addYear(int year) ;
	/**
	 * 월수를 더하기 <br/>
	 * - 출력 타입 : Datetime
	 * @param month 더할 월수
	 * @return Datetime : 월수 더한 Datetime
	 */
	public Datetime addMonth(int month) ;
	/**
	 * 날수를 더하기 <br/>
	 * - 출력 타입 : Datetime
	 * @param day 더할 날수
	 * @return Datetime : 날수 더한 Datetime
	 */
	public Datetime addDay(int day) ;
	/**
	 * 시간수를 더하기 <br/>
	 * - 출력 타입 : Datetime
	 * @param hour 더할 시간수
	 * @return Datetime : 시간수 더한 Datetime
	 */
	public Datetime addHour(int hour) ;
	/**
	 * 분수를 더하기 <br/>
	 * - 출력 타입 : Datetime
	 * @param minute 더할 분수
	 * @return Datetime : 분수 더한 Datetime
	 */
	public Datetime addMinute(int minute) ;
	/**
	 * 초수를 더하기 <br/>
	 * - 출력 타입 : Datetime
	 * @param second 더할 초수
	 * @return Datetime : 초수 더한 Datetime
	 */
	public Datetime addSecond(int second) ;
	/**
	 * 날짜를 더하기 <br/>
	 * @param year 더할 년수
	 * @param month 더할 개월수
	 * @param day 더할 일자
	 * @param hour 더할 시간
	 * @param minute 더할 분
	 * @param second 더할 초
	 * @return Datetime : 추가된 결과
	 */
	public Datetime increase(int year, int month, int day, int hour, int minute, int second);
	/**
	 * 년수를 더하기
	 * @param year 더할 년수
	 * @return Datetime : 년수 더한 Datetime
	 */
	public Datetime increaseYear(int year);
	/**
	 * 월수를 더하기
	 * @param month 더할 월수
	 * @return Datetime : 월수 더한 Datetime
	 */
	public Datetime increaseMonth(int month) ;
	/**
	 * 날수를 더하기
	 * @param day 더할 날수
	 * @return Datetime : 날수 더한 Datetime
	 */
	public Datetime increaseDay(int day) ;
	/**
	 * 시간수를 더하기
	 * @param hour 더할 시간수
	 * @return Datetime : 시간수 더한 Datetime
	 */
	public Datetime increaseHour(int hour);
	
	/**
	 * 분수를 더하기
	 * @param minute 더할 분수
	 * @return Datetime : 분수 더한 Datetime
	 */
	public Datetime increaseMinute(int minute);
	/**
	 * 초수를 더하기
	 * @param second 더할 초수
	 * @return Datetime : 초수 더한 Datetime
	 */
	public Datetime increaseSecond(int second);
	/**
	 * 같거나 작은값을 제거하고 더 큰값만 남기기
	 * @param origin 비교 시간
	 * @return Datetime : 큰값만 있는 Datetime
	 */
	public Datetime max(Datetime origin);
	/**
	 * 작은값만 남기기
	 * @param origin 비교 시간
	 * @return Datetime : 작은값만 있는 Datetime
	 */
	public Datetime min(Datetime origin);
	/**
	 * 시,분,초를 0으로...
	 * @return Datetime : 날짜정보만 있는 Datetime
	 */
	public Datetime flatten();
}
