package com.peldatia.android.linedeco.bean.date;

/**
 * <pre>
 * #1.데이터가 해당 시간 이후임을 확인한다.
 * #2.데이터가 해당 시간 이전임을 확인한다.
 * #3.데이터가 해당 시간 이후이거나 같음을 확인한다.
 * #4.데이터가 해당 시간 이전이거나 같음을 확인한다.
 * #5.데이터가 해당 시간과 같은지 확인한다.
 * #6.데이터가 해당 두 시간사이임을 확인한다.
 * #7.데이터가 해당 두 시간바깥임을 확인한다.
 * </pre>
 */
public interface DatetimeComparable {
	/**
	 * 현재 시간이 기준일 이후인지 판별
	 * @return <pre>
	 * true : 해당일 이후임.
	 * false : 해당일 그 이전임
	 * </pre>
	 */
	public boolean after();
	/**
	 * Inclusive form of after(). It is also true when the value equals the base time.
	 */
	public boolean afterOrEquals();
	
	/**
	 * 현재 시간이 기준일 이후인지 판별
	 * @param flatten : 시분초를 제거할지 여부
	 * @return <pre>
	 * true : 기준일 이후임.
	 * false : 기준일 그 이전임
	 * </pre>
	 */
	public boolean after(boolean flatten);
	/**
	 * Inclusive form of after(flatten). With flatten true, hours, minutes and seconds are dropped
	 * first, so two times on the same day count as equal here.
	 */
	public boolean afterOrEquals(boolean flatten);
	
	/**
	 * Same test as after(), but against the given origin instead of the implicit base time.
	 */
	public boolean after(Datetime origin);
	/**
	 * Inclusive form of after(origin). It is also true when the value equals origin.
	 */
	public boolean afterOrEquals(Datetime origin);
	/**
	 * 현재 시간이 기준일 이후인지 판별
	 * @param origin : 기준일
	 * @param flatten : 시분초를 제거할지 여부
	 * @return <pre>
	 * true : 기준일 이후임.
	 * false : 기준일 그 이전임
	 * </pre>
	 */
	public boolean after(Datetime origin, boolean flatten);
	/**
	 * Inclusive form of after(origin, flatten). With flatten true, any two times on the same date
	 * as origin satisfy it.
	 */
	public boolean afterOrEquals(Datetime origin, boolean flatten);
	
	/**
	 * 현재 시간이 기준일 이전인지 판별
	 * @return <pre>
	 * true : 기준일 이전임.
	 * false : 기준일 그 이후임
	 * </pre>
	 */
	public boolean before();
	/**
	 * Inclusive form of before(). It is also true when the value equals the base time.
	 */
	public boolean beforeOrEquals();
	
	/**
	 * 현재 시간이 기준일 이전인지 판별
	 * @param flatten : 시분초를 제거할지 여부
	 * @return <pre>
	 * true : 기준일 이전임.
	 * false : 기준일 그 이후임
	 * </pre>
	 */
	public boolean before(boolean flatten);
	/**
	 * Inclusive form of before(flatten). With flatten, only the date parts are compared.
	 */
	public boolean beforeOrEquals(boolean flatten);
	
	/**
	 * 현재 시간이 기준일 이전인지 판별
	 * @param origin : 기준일
	 * @return <pre>
	 * true : 기준일 이전임.
	 * false : 기준일 그 이후임
	 * </pre>
	 */
	public boolean before(Datetime origin);
	/**
	 * Inclusive form of before(origin). It is also true when the value equals origin.
	 */
	public boolean beforeOrEquals(Datetime origin);
	/**
	 * 현재 시간이 기준일 이전인지 판별
	 * @param origin : 기준일
	 * @param flatten : 시분초를 제거할지 여부
	 * @return <pre>
	 * true : 기준일 이전임.
	 * false : 기준일 그 이후임
	 * </pre>
	 */
	public boolean before(Datetime origin, boolean flatten);
	/**
	 * Inclusive form of before(origin, flatten). With flatten true, any time on the same date as
	 * origin satisfies it.
	 */
	public boolean beforeOrEquals(Datetime origin, boolean flatten);
	/**
	 * 현재 시간이 비교 두시간 사이인걸 판별
	 * @param start : 시작 비교 시간
	 * @param end : 종료 비교 시간
	 * @return <pre>
	 * true : start 이후이면서 end 이전인 경우
	 * false : 그 이외의 경우
	 * </pre>
	 */
	public boolean between(Datetime start,Datetime end);
	/**
	 * 현재 시간이 비교 두시간 사이인 것을 판별
	 * @param start : 시작 비교 시간
	 * @param end : 종료 비교 시간
	 * @param flatten : 시분초를 제거할지 여부
	 * @return <pre>
	 * true : start 이후이면서 end 이전인 경우
	 * false : 그 이외의 경우
	 * </pre>
	 */
	public boolean between(Datetime start,Datetime end, boolean flatten );
	/**
	 * 현재 시간이 비교 두시간 바깥인 것을 판별
	 * @param start : 시작 비교 시간
	 * @param end : 종료 비교 시간
	 * @return <pre>
	 * true : start 이전이거나 end 이후인 경우
	 * false : 그 이외의 경우
	 * </pre>
	 */
	public boolean outOf(Datetime start,Datetime end);
	/**
	 * 현재 시간이 비교 두시간 바깥인 것을 판별
	 * @param start : 시작 비교 시간
	 * @param end : 종료 비교 시간
	 * @param flatten : 시분초를 제거할지 여부
	 * @return <pre>
	 * true : start 이전이거나 end 이후인 경우
	 * false : 그 이외의 경우
	 * </pre>
	 */
	public boolean outOf(Datetime start,Datetime end, boolean flatten );
	/**
	 * 기준 시간과 현재 시간 비교
	 * @param to : 비교할 기준 시간
	 * @param flatten : 시분초를 제거할지 여부
	 * @return <pre>
	 * 현재 시간이 기준 시간 이전인 경우 : 음수
	 * 현재 시간이 기준 시간과 같은 경우 : 0
	 * 현재 시간이 기준 시간 이후인 경우 : 양수
	 * </pre>
	 */
	public int compareTo(Datetime to, boolean flatten);
	/** 기준시간과 현재 시간 비교
	 * 현재 시간이 기준시간과 같은지 확인한다.
	 * @param origin : 비교 대상시간
	 * @param flatten : 시분초를 제거할지 여부
	 * @return boolean 
	 */
	public boolean equals(Datetime origin, boolean flatten);
	
	/**
	 * 이번 주에 포함되는 날짜인지 판별
	 * @return boolean
	 */
	public boolean isThisWeek();
	

}
